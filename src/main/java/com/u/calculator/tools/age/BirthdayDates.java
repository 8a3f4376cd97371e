/*
 * Works out ages, display labels and day counts for a birthday given as a year, a month counted
 * from zero and a day, in either the solar or the lunar calendar. getAge and getAgeAfterDays both
 * go through getAgeOn, which compares the birthday with a reference date, while
 * getDaysToNextBirthday and getAgeAfterDays use DayCounter for the days left. A year of zero means
 * the year is not known: getBirthdayLabel then picks the format without a year, and getAgeOn
 * returns Integer.MIN_VALUE.
 */
package com.u.calculator.tools.age;

import android.content.Context;

import com.u.calculator.R;
import com.u.calculator.tools.birthday.CalendarDate;
import com.u.calculator.tools.birthday.DayCounter;
import com.calculator.tools.datepicker.LunarDate;
import com.calculator.tools.datepicker.TwoDigitFormatter;
import com.calculator.theme.DateUtils;

import java.util.Calendar;

public class BirthdayDates {

    /**
     * Age reached at the next birthday, counted from now.
     */
    public static int getAge(Context context, int year, int monthOfYear,
                             int dayOfMonth, boolean lunar) {
        return getAgeOn(context, Calendar.getInstance(), year, monthOfYear, dayOfMonth, lunar);
    }

    /**
     * Age reached at the next birthday on or after the given date.
     */
    public static int getAgeOn(Context context, Calendar cal, int year, int monthOfYear,
                               int dayOfMonth, boolean lunar) {
        // A year of zero or below has no age, so Integer.MIN_VALUE is returned as the marker
        // value.
        if (year <= 0) {
            return Integer.MIN_VALUE;
        }
        // The reference date is moved to the last second of its day, which changes the caller's
        // Calendar, so the time of day does not decide the comparison below.
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        Calendar today = Calendar.getInstance();
        if (!lunar) {
            // Calendar is lenient, so an out-of-range day such as the 31st of a 30-day month rolls
            // into the next month, and the year is read back after that normalisation.
            today.set(year, monthOfYear, dayOfMonth);
            year = today.get(Calendar.YEAR);
            today.set(Calendar.YEAR, cal.get(Calendar.YEAR));
            // Example: born 2000-06-10 (month 5) with a reference of 2024-03-01, the birthday
            // 2024-06-10 is still ahead, giving 24; with a reference of 2024-07-01 it has passed,
            // giving 25, the age at the 2025 birthday.
            if (DateUtils.isSameDay(cal, today) || today.after(cal)) {
                return cal.get(Calendar.YEAR) - year;
            } else {
                return cal.get(Calendar.YEAR) - year + 1;
            }
        } else {
            // The lunar branch compares month and day against the lunar date of the reference day
            // instead, with the same rule: a birthday not yet past in the lunar year gives that
            // year's age, otherwise one more.
            LunarDate lunarDay = new LunarDate(cal);
            if ((monthOfYear == lunarDay.getMonth() && dayOfMonth >= lunarDay.getDay())
                    || monthOfYear > lunarDay.getMonth()) {
                return lunarDay.getYear() - year;
            } else {
                return lunarDay.getYear() - year + 1;
            }
        }
    }

    /**
     * Get a label description for a birthday.
     */
    public static String getBirthdayLabel(
            Context context, int year, int monthOfYear, int dayOfMonth, boolean lunar) {
        String birthdayLabel;
        // Year zero selects the resource format without a year; the lunar forms pass month + 1 to
        // LunarDate.getMonthName and the day as is, while the full solar date pads month and day
        // to two digits through TwoDigitFormatter.
        if (lunar) {
            if (year == 0) {
                birthdayLabel = String.format(
                        context.getString(R.string.birthday_lunar_date_ignore_year),
                        LunarDate.getMonthName(monthOfYear + 1),
                        LunarDate.getDayName(dayOfMonth));
            } else {
                birthdayLabel = String.format(
                        context.getString(R.string.birthday_lunar_date),
                        year + "",
                        LunarDate.getMonthName(monthOfYear + 1),
                        LunarDate.getDayName(dayOfMonth));
            }
        } else {
            if (year == 0) {
                birthdayLabel = String.format(
                        context.getString(R.string.birthday_solar_date_ignore_year),
                        (monthOfYear + 1) + "",
                        dayOfMonth + "");
            } else {
                birthdayLabel = String.format(
                        context.getString(R.string.birthday_solar_date),
                        year + "",
                        TwoDigitFormatter.format(monthOfYear + 1) + "",
                        TwoDigitFormatter.format(dayOfMonth) + "");
            }
        }
        return birthdayLabel;
    }

    public static int getDaysToNextBirthday(Context context, CalendarDate birthday) {
        // Set the calendar date to today
        Calendar today = Calendar.getInstance();
        DayCounter dc = new DayCounter(context, today, birthday);
        int numDaysLeft = dc.getDaysLeft();
        // A birthday falling today gives zero days, so the count restarts from tomorrow and the
        // skipped day is added back; if tomorrow's counter gives 364, the result is 365.
        if (numDaysLeft == 0) {
            // The birthday is today, so count to the following one starting from tomorrow
            today.add(Calendar.DATE, 1);
            DayCounter tomorrowDC = new DayCounter(context, today, birthday);
            numDaysLeft = tomorrowDC.getDaysLeft();
            // Add the day between today and tomorrow.
            numDaysLeft += 1;
        }
        return numDaysLeft;
    }

    public static int getAgeAfterDays(Context context, int year, int month, int day,
                                      boolean lunar) {
        // The birthday is wrapped for DayCounter with type L for lunar and S for solar.
        CalendarDate birthday = new CalendarDate();
        birthday.setYear(year);
        birthday.setMonth(month);
        birthday.setDay(day);
        birthday.setType(lunar ? "L" : "S");

        Calendar today = Calendar.getInstance();

        DayCounter dc = new DayCounter(context, today, birthday);
        int numDaysLeft = dc.getDaysLeft();
        Calendar.getInstance().add(Calendar.DATE, numDaysLeft);

        // The age is taken against the current date, which getAgeOn moves to 23:59:59.
        return getAgeOn(context, today, year, month, day, lunar);
    }
}
