package com.calculator.tools.datepicker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** The solar ↔ lunar rules the pickers, the date pages and the age screen rest on. */
public class LunarDateTest {

    private static LunarDate lunar(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        return new LunarDate(c);
    }

    @Test
    public void solarToLunar_knownDays_includingNewYearEveAndALeapMonth() {
        assertEquals("2024年正月初一", lunar(2024, 2, 10).getLunarDate());
        // the eve still belongs to the previous lunar year
        LunarDate eve = lunar(2024, 2, 9);
        assertEquals(2023, eve.getYear());
        assertEquals(11, eve.getMonth());
        assertEquals("2023年腊月三十", eve.getLunarDate());
        LunarDate leap = lunar(2023, 3, 22);
        assertTrue(leap.isLeapMonth());
        assertEquals(1, leap.getMonth());
        assertEquals("2023年闰二月初一", leap.getLunarDate());
        assertFalse(lunar(2023, 2, 20).isLeapMonth());
        assertEquals("2020年闰四月初一", lunar(2020, 5, 23).getLunarDate());
    }

    @Test
    public void lunarToSolar_regularAndLeapMonths() {
        assertArrayEquals(new int[]{2024, 2, 10}, CalendarConverter.toSolar(2024, 1, 1));
        assertArrayEquals(new int[]{2023, 2, 20}, CalendarConverter.toSolar(2023, 2, 1));
        // the pickers pass the leap month as month + 12
        assertArrayEquals(new int[]{2023, 3, 22}, CalendarConverter.lunarToSolar(2023, 14, 1));
        assertArrayEquals(new int[]{2023, 2, 20}, CalendarConverter.lunarToSolar(2023, 2, 1));
    }

    @Test
    public void yearTables_leapMonthAndLengths() {
        assertEquals(2, LunarDate.getLeapMonth(2023));
        assertEquals(0, LunarDate.getLeapMonth(2024));
        assertEquals(0, LunarDate.getLeapMonthDays(2024));
        // 2023-01-22 to 2024-02-10: 13 months, 384 days; 2024 to 2025-01-29: 354 days
        int days2023 = LunarDate.getLeapMonthDays(2023);
        int days2024 = 0;
        for (int m = 1; m <= 12; m++) {
            days2023 += LunarDate.getMonthDays(2023, m);
            days2024 += LunarDate.getMonthDays(2024, m);
        }
        assertEquals(384, days2023);
        assertEquals(354, days2024);
    }

    @Test
    public void names() {
        assertEquals("正月", LunarDate.getMonthName(1));
        assertEquals("闰冬月", LunarDate.getMonthName(11, true));
        assertEquals("腊月", LunarDate.getMonthName(12, false));
        assertEquals("初十", LunarDate.getDayName(10));
        assertEquals("十一", LunarDate.getDayName(11));
        assertEquals("二十", LunarDate.getDayName(20));
        assertEquals("廿一", LunarDate.getDayName(21));
        assertEquals("三十", LunarDate.getDayName(30));
    }
}
