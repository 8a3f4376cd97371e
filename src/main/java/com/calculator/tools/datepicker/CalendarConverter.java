package com.calculator.tools.datepicker;

/**
 * Lunar to Gregorian conversion for the pickers and birthday counters. Results are
 * {year, month 1..12, day}.
 */
public class CalendarConverter {

    /**
     * month is 1..12 for a regular month, or leap month + 12 for the leap month (the pickers'
     * encoding: 16 is 闰四月).
     */
    public static int[] lunarToSolar(int year, int month, int day) {
        if (month > 12) {
            return LunarDate.toSolar(year, month - 12, true, day);
        }
        return LunarDate.toSolar(year, month, false, day);
    }

    /**
     * month is the regular lunar month 1..12.
     */
    public static int[] toSolar(int year, int month, int day) {
        return LunarDate.toSolar(year, month, false, day);
    }
}
