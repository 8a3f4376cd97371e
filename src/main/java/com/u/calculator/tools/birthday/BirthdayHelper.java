/*
 * Computes ages, display strings and day counts for a birthday stored as solar or lunar year,
 * month and day. getAge and getAgeAfterDays both go through getAgeAt, which gives the age reached
 * at the next birthday on or after the reference day, not the completed years. Day counts come
 * from DayCounter working on a CalendarDate, and lunar dates are read through LunarDate. Solar
 * months are zero-based as in java.util.Calendar.
 */
package com.u.calculator.tools.birthday;

import android.content.Context;

import com.u.calculator.R;
import com.calculator.tools.datepicker.LunarDate;
import com.calculator.tools.datepicker.TwoDigitFormatter;
import com.calculator.theme.DateUtils;

import java.util.Calendar;

public class BirthdayHelper {

    /**
     * 得到当前的年龄
     */
    public static int getAge(Context context, int year, int month, int day, boolean isLunar) {
        return getAgeAt(context, Calendar.getInstance(), year, month, day, isLunar);
    }

    /**
     * 得到某一时间点的年龄
     */
    public static int getAgeAt(Context context, Calendar currentCal, int year, int month, int day, boolean isLunar) {
        // if year <= 0, unknown year
        if (year <= 0) {
            // Integer.MIN_VALUE marks an unknown year, while formatBirthdayDate treats only
            // exactly zero as unknown.
            return Integer.MIN_VALUE;
        }

        // when caculate age, use current date's 23:59:59 to treate as now.
        currentCal.set(Calendar.HOUR_OF_DAY, 23);
        currentCal.set(Calendar.MINUTE, 59);
        currentCal.set(Calendar.SECOND, 59);

        int age = 0;
        if (!isLunar) {
            Calendar birthdayCal = Calendar.getInstance();
            // Calendar is lenient by default, so an out-of-range day or month rolls over, and
            // origYear is read back after that normalisation; for example, month 11 day 32 becomes
            // January of the next year.
            birthdayCal.set(year, month, day);
            int origYear = birthdayCal.get(Calendar.YEAR);

            // Example, born 2000 with month 5 and day 10: on 2024-03-01 the moved date still lies
            // ahead, giving 24; on 2024-07-01 it has passed, giving 2024 - 2000 + 1 = 25.
            birthdayCal.set(Calendar.YEAR, currentCal.get(Calendar.YEAR)); // 记为今年
            if (DateUtils.isSameDay(currentCal, birthdayCal) || birthdayCal.after(currentCal)) {// 今天或者今天之后
                // 开始算年纪
                age = currentCal.get(Calendar.YEAR) - origYear;
            } else {// 今天之前，应该要明年才开始算这年纪
                age = currentCal.get(Calendar.YEAR) - origYear + 1;
            }
        } else {
            LunarDate c = new LunarDate(currentCal);

            // Same rule on the lunar calendar, with && binding before ||: on or before the
            // birthday in the current lunar year gives the year difference, and after it one more.
            if (month == c.getMonth() && day >= c.getDay() || month > c.getMonth()) {
                age = c.getYear() - year;
            } else {
                age = (c.getYear() - year) + 1;
            }

        }
        return age;
    }

    /**
     * 格式生日日期
     */
    public static String formatBirthdayDate(Context context, int year, int month, int day, boolean isLunar) {
        CharSequence text;
        if (isLunar) {
            if (year == 0) {
                // Year 0 selects the format strings without a year; the month is shifted to
                // one-based before LunarDate names it.
                text = String.format(context.getString(R.string.birthday_lunar_date_ignore_year),
                        LunarDate.getMonthName(month + 1), LunarDate.getDayName(day));
            } else {
                text = String.format(context.getString(R.string.birthday_lunar_date),
                        year + "", LunarDate.getMonthName(month + 1), LunarDate.getDayName(day));
            }
        } else {
            if (year == 0) {
                text = String.format(context
                        .getString(R.string.birthday_solar_date_ignore_year), (month + 1) + "", day + "");
            } else {
                // The solar month is also shifted to one-based for display.
                text = String.format(context.getString(R.string.birthday_solar_date), year + "",
                        TwoDigitFormatter.format((month + 1)) + "", TwoDigitFormatter.format(day) + "");
            }
        }
        return text.toString();
    }

    /**
     * 得到距离生日还有的天数
     */
    public static int getDaysUntilBirthday(Context context, CalendarDate birthDate) {
        Calendar c = Calendar.getInstance();
        DayCounter checker = new DayCounter(context, c, birthDate);
        int daysUntilBirthday = checker.getDaysLeft();
        // When the birthday is today, the count is taken from tomorrow and one day is added back.
        if (daysUntilBirthday == 0) {// today is birthday
            c.add(Calendar.DAY_OF_MONTH, 1);// let's check tomorrow
            checker = new DayCounter(context, c, birthDate);
            daysUntilBirthday = checker.getDaysLeft() + 1;
        }
        return daysUntilBirthday;
    }

    /**
     * 得到的剩余的天数的年龄
     */
    public static int getAgeAfterDays(Context context, int year, int month, int day, boolean isLunar) {
        CalendarDate birthDate = new CalendarDate();
        birthDate.setYear(year);
        birthDate.setMonth(month);
        birthDate.setDay(day);
        // "L" marks a lunar date and "S" a solar one for DayCounter.
        birthDate.setType(isLunar ? "L" : "S");

        Calendar now = Calendar.getInstance();// today
        DayCounter checker = new DayCounter(context, now, birthDate);
        int days = checker.getDaysLeft();

        Calendar.getInstance().add(Calendar.DAY_OF_MONTH, days);
        // getAgeAt also moves now to 23:59:59 before comparing.
        return getAgeAt(context, now, year, month, day, isLunar);
    }
}
