package com.calculator.tools.datepicker;

import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lunar (Chinese) date of a Gregorian day, and the month tables of a lunar year that the
 * pickers list. The lunar calendar itself is worked out astronomically by ICU4J's ChineseCalendar
 * (new moons and solar terms at 120°E); this class reads its months in the app's terms: the lunar
 * year numbered like the Gregorian year it mostly falls in, a 0-based month, a 1-based day, and
 * a leap month numbered after the month it repeats.
 */
public class LunarDate {

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * Months of one lunar year, in order: {month 1..12, leap 0/1, days, first day as days since
     * 1970-01-01}.
     */
    private static final Map<Integer, List<int[]>> YEARS = new HashMap<>();

    private int year;
    private int month;
    private int day;
    private boolean leapMonth;

    public LunarDate(Calendar cal) {
        ChineseCalendar cc = chinese();
        cc.setTimeInMillis(epochDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)) * DAY_MILLIS);
        month = cc.get(ChineseCalendar.MONTH);
        // A day of January or February in 冬月 or 腊月 still belongs to the previous lunar year.
        year = cal.get(Calendar.YEAR) - (cal.get(Calendar.MONTH) <= Calendar.FEBRUARY && month >= 10 ? 1 : 0);
        day = cc.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    public int getYear() {
        return year;
    }

    /**
     * 0-based: 0 is 正月. A leap month reads as the month it repeats.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isLeapMonth() {
        return leapMonth;
    }

    /**
     * For example 2024年正月初一, or 2023年闰二月初一.
     */
    public String getLunarDate() {
        return year + "年" + getMonthName(month + 1, leapMonth) + getDayName(day);
    }

    /**
     * The leap month of the lunar year (1..12), or 0 when the year has none.
     */
    public static int getLeapMonth(int year) {
        for (int[] m : months(year)) {
            if (m[1] == 1) {
                return m[0];
            }
        }
        return 0;
    }

    public static int getLeapMonthDays(int year) {
        for (int[] m : months(year)) {
            if (m[1] == 1) {
                return m[2];
            }
        }
        return 0;
    }

    /**
     * Days (29 or 30) of the regular month (1..12) of the lunar year.
     */
    public static int getMonthDays(int year, int month) {
        return find(year, month, false)[2];
    }

    public static String getMonthName(int month) {
        return getMonthName(month, false);
    }

    /**
     * month is 1..12: 正月 ... 冬月, 腊月; a leap month gets 闰 in front.
     */
    public static String getMonthName(int month, boolean leap) {
        return (leap ? "闰" : "") + MONTH_NAMES[month - 1] + "月";
    }

    /**
     * 初一 ... 初十, 十一 ... 二十, 廿一 ... 廿九, 三十.
     */
    public static String getDayName(int day) {
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[(day - 1) / 10] + DIGITS[(day - 1) % 10];
    }

    /**
     * Gregorian {year, month 1..12, day} of a lunar day; the day may run past the month's end
     * into the next month.
     */
    static int[] toSolar(int year, int month, boolean leap, int day) {
        long epochDay = find(year, month, leap)[3] + day - 1;
        Calendar g = new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
        g.setTimeInMillis(epochDay * DAY_MILLIS);
        return new int[]{g.get(Calendar.YEAR), g.get(Calendar.MONTH) + 1, g.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The given month, or the regular month when a leap month is asked for in a year without it.
     */
    private static int[] find(int year, int month, boolean leap) {
        for (int[] m : months(year)) {
            if (m[0] == month && (m[1] == 1) == leap) {
                return m;
            }
        }
        return find(year, month, false);
    }

    /**
     * Walks the lunar year month by month from its new year's day: a month has 30 days when the
     * 30th day after its first is still in it.
     */
    private static synchronized List<int[]> months(int year) {
        List<int[]> list = YEARS.get(year);
        if (list != null) {
            return list;
        }
        list = new ArrayList<>();
        ChineseCalendar cc = chinese();
        // The lunar new year falls between January 21 and February 20.
        long day = epochDay(year, Calendar.JANUARY, 21);
        cc.setTimeInMillis(day * DAY_MILLIS);
        while (cc.get(ChineseCalendar.MONTH) != 0 || cc.get(ChineseCalendar.DAY_OF_MONTH) != 1) {
            day++;
            cc.setTimeInMillis(day * DAY_MILLIS);
        }
        do {
            int month = cc.get(ChineseCalendar.MONTH) + 1;
            int leap = cc.get(ChineseCalendar.IS_LEAP_MONTH);
            cc.setTimeInMillis((day + 29) * DAY_MILLIS);
            int days = cc.get(ChineseCalendar.DAY_OF_MONTH) == 30 ? 30 : 29;
            list.add(new int[]{month, leap, days, (int) day});
            day += days;
            cc.setTimeInMillis(day * DAY_MILLIS);
        } while (cc.get(ChineseCalendar.MONTH) != 0 || cc.get(ChineseCalendar.IS_LEAP_MONTH) == 1);
        YEARS.put(year, list);
        return list;
    }

    private static ChineseCalendar chinese() {
        return new ChineseCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);
    }

    /**
     * Days since 1970-01-01 of a Gregorian date (0-based month), independent of time zones.
     */
    private static long epochDay(int year, int month, int day) {
        Calendar g = new GregorianCalendar(java.util.TimeZone.getTimeZone("UTC"));
        g.clear();
        g.set(year, month, day);
        return g.getTimeInMillis() / DAY_MILLIS;
    }
}
