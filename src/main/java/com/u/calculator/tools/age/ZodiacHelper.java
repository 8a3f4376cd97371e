/*
 * Maps a date to a Chinese zodiac animal and to a western star sign, each first as an index from 0
 * to 11 and then as a string resource. The animal index comes from the year branch of
 * SolarTermCalculator. The sign index comes from a fixed table of date ranges checked against the
 * current year. The ResId methods only turn those indexes into strings.
 */
package com.u.calculator.tools.age;

import android.content.Context;

import com.u.calculator.R;
import com.calculator.tools.datepicker.SolarTermCalculator;

import java.util.Calendar;

public class ZodiacHelper {

    public static int getZodiacIndex(Context context, int year, int month, int day) {
        // A new SolarTermCalculator is built on each call, and the year branch it returns picks
        // the animal.
        return new SolarTermCalculator(context).getYearBranch(year, month, day);
    }

    public static int getZodiacResId(Context context, int year, int month, int day) {
        int index = getZodiacIndex(context, year, month, day);
        int resId;
        // Indexes 0 to 11 run from mouse to pig; any other value gets the default horoscope text.
        switch (index) {
            case 0:
                resId = R.string.birthday_mouse;
                break;
            case 1:
                resId = R.string.birthday_cow;
                break;
            case 2:
                resId = R.string.birthday_tiger;
                break;
            case 3:
                resId = R.string.birthday_rabbit;
                break;
            case 4:
                resId = R.string.birthday_dragon;
                break;
            case 5:
                resId = R.string.birthday_snake;
                break;
            case 6:
                resId = R.string.birthday_horse;
                break;
            case 7:
                resId = R.string.birthday_sheep;
                break;
            case 8:
                resId = R.string.birthday_monkey;
                break;
            case 9:
                resId = R.string.birthday_cock;
                break;
            case 10:
                resId = R.string.birthday_dog;
                break;
            case 11:
                resId = R.string.birthday_pig;
                break;
            default:
                resId = R.string.birthday_chinese_horoscope_default;
                break;
        }
        return resId;
    }

    public static int getConstellationIndex(int month, int day) {
        int index = 0;
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Each row holds the start and end of one sign as month and day pairs, in the order the
        // switch in getConstellationResId expects, with Capricorn as 0.
        int[][][] constellationDurations = new int[][][]{
                {{12, 22}, {1, 19}}, // Capricorn
                {{1, 20}, {2, 18}}, // Aquarius
                {{2, 19}, {3, 20}}, // Pisces
                {{3, 21}, {4, 19}}, // Aries
                {{4, 20}, {5, 20}}, // Taurus
                {{5, 21}, {6, 21}}, // Gemini
                {{6, 22}, {7, 22}}, // Cancer
                {{7, 23}, {8, 22}}, // Leo
                {{8, 23}, {9, 22}}, // Virgo
                {{9, 23}, {10, 23}}, // Libra
                {{10, 24}, {11, 22}}, // Scorpio
                {{11, 23}, {12, 21}}  // Sagittarius
        };

        Calendar tmpNow = (Calendar) now.clone();
        Calendar start = (Calendar) now.clone();
        Calendar end = (Calendar) now.clone();
        // The date is pinned to midnight in the current year, so only month and day matter; the
        // month argument and the table months go into Calendar.set unchanged, so both are read on
        // the same scale.
        tmpNow.set(year, month, day, 0, 0, 0);

        for (int i = 0; i < 12; i++) {
            int startMonth = constellationDurations[i][0][0];
            int startDate = constellationDurations[i][0][1];
            int endMonth = constellationDurations[i][1][0];
            int endDate = constellationDurations[i][1][1];

            // Ranges run from 00:00:00 on the start day to 23:59:59 on the end day, so both end
            // days count as inside.
            start.set(year, startMonth, startDate, 0, 0, 0);
            end.set(year, endMonth, endDate, 23, 59, 59);

            // The first row that contains the date wins; if none does, index stays 0 and Capricorn
            // is returned.
            if (tmpNow.compareTo(start) >= 0 && tmpNow.compareTo(end) <= 0) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static int getConstellationResId(int month, int day) {
        int index = getConstellationIndex(month, day);

        int resId;
        // Index order follows the table rows in getConstellationIndex, so reordering one means
        // reordering the other.
        switch (index) {
            case 0:
                resId = R.string.birthday_capricorn;
                break;
            case 1:
                resId = R.string.birthday_aquarius;
                break;
            case 2:
                resId = R.string.birthday_pisces;
                break;
            case 3:
                resId = R.string.birthday_aries;
                break;
            case 4:
                resId = R.string.birthday_taurus;
                break;
            case 5:
                resId = R.string.birthday_gemini;
                break;
            case 6:
                resId = R.string.birthday_cancer;
                break;
            case 7:
                resId = R.string.birthday_leo;
                break;
            case 8:
                resId = R.string.birthday_virgo;
                break;
            case 9:
                resId = R.string.birthday_libra;
                break;
            case 10:
                resId = R.string.birthday_scorpio;
                break;
            case 11:
                resId = R.string.birthday_sagittarius;
                break;
            default:
                resId = R.string.birthday_horoscope_default;
                break;
        }

        return resId;
    }
}
