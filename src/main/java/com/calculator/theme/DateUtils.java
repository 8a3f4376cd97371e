/*
 * Date arithmetic for a date-difference tool: whole-day counts, a labelled breakdown of the gap
 * between two moments, weekday names and same-day checks. buildDateDiff orders the dates and
 * applies the include-end-date option to get a [from, to) span. It derives each DateDiffResult
 * field from that span, taking the day count from daysBetweenCalendars. Arguments are never
 * changed: methods only read them or work on new or cloned Calendars.
 */
package com.calculator.theme;

import com.u.calculator.tools.date.DateDiffResult;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    static {
        Calendar.getInstance();
    }

    /**
     * Both clones are cut to midnight and shifted by their zone and DST offsets, so the gap is
     * measured in local wall-clock time and a day shortened by a DST change still counts as one.
     * Example: 1 Mar 23:00 to 3 Mar 01:00 gives 2, and an earlier toDay gives a negative count.
     */
    public static int daysBetweenCalendars(Calendar fromDay, Calendar toDay) {
        Calendar fdate;
        Calendar tdate;
        fdate = (Calendar) fromDay.clone();
        tdate = (Calendar) toDay.clone();
        fdate.set(Calendar.HOUR_OF_DAY, 0);
        fdate.set(Calendar.MINUTE, 0);
        fdate.set(Calendar.SECOND, 0);
        fdate.set(Calendar.MILLISECOND, 0);
        tdate.set(Calendar.HOUR_OF_DAY, 0);
        tdate.set(Calendar.MINUTE, 0);
        tdate.set(Calendar.SECOND, 0);
        tdate.set(Calendar.MILLISECOND, 0);

        long diffMills = (tdate.getTimeInMillis() + tdate.get(Calendar.ZONE_OFFSET) + tdate.get(Calendar.DST_OFFSET))
                - (fdate.getTimeInMillis() + fdate.get(Calendar.ZONE_OFFSET) + fdate.get(Calendar.DST_OFFSET));

        return (int) (diffMills / (1000 * 60 * 60 * 24));
    }

    public static int daysBetweenDates(Date fromDay, Date toDay) {
        Calendar from = Calendar.getInstance();
        from.setTime(fromDay);
        Calendar to = Calendar.getInstance();
        to.setTime(toDay);

        return daysBetweenCalendars(from, to);
    }

    private static long diffMillis(Date from, Date to) {
        return to.getTime() - from.getTime();
    }

    public static DateDiffResult buildDateDiff(Date fromDate, Date toDate, boolean includeEndDate) {
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        long diff = diffMillis(fromDate, toDate);
        String ago = "";
        String gap = "";
        // Backwards input swaps the dates and prefixes "-". Example: from 10 Jan to 5 Jan without
        // the end date gives [6 Jan, 11 Jan), 5 days, "-5天"; with the end date it gives [5 Jan, 11
        // Jan), 6 days.
        if (diff >= 0) {
            from.setTime(fromDate);
            to.setTime(toDate);
            if (includeEndDate) {
                to.add(Calendar.DATE, 1);
            }
        } else {
            from.setTime(toDate);
            if (!includeEndDate) {
                from.add(Calendar.DATE, 1);
            }

            to.setTime(fromDate);
            to.add(Calendar.DATE, 1);
            ago = "-";
        }

        // Keeps the true end date, because the month borrow below moves to back and the workday
        // count needs the end date's weekday.
        Calendar toSnapshot = (Calendar) to.clone();
        DateDiffResult dateDiffResult = new DateDiffResult();
        int diffDate = daysBetweenCalendars(from, to);

        if (diffDate == 0) {
            dateDiffResult.setDays(diffDate+"天");
        } else
            dateDiffResult.setDays(ago + diffDate+"天");

        // Hours and minutes use the raw millisecond gap, so the include-end-date option does not
        // affect them.
        long timeDiff = diffMillis(fromDate, toDate);
        int hours = (int) (timeDiff / (1000 * 60 * 60));
        int minute = (int) (timeDiff % (1000 * 60 * 60)) / (1000 * 60);
        int timeMinDiff = (int) (timeDiff / (60 * 1000));

        minute = Math.abs(minute);
        hours = Math.abs(hours);
        int timeMinDiffAbs = Math.abs(timeMinDiff);
        dateDiffResult.setMinutes(ago + timeMinDiffAbs +"分钟");
        dateDiffResult.setHoursAndMinutes(ago + hours + "小时" + minute + "分钟");

        if (diffDate != 0) {
            gap = ago;
        } else
            gap = "";

        int yearFrom = from.get(Calendar.YEAR);
        int monthFrom = from.get(Calendar.MONTH) + 1;
        int dayFrom = from.get(Calendar.DAY_OF_MONTH);

        int year, month, day;
        int yearTo = to.get(Calendar.YEAR);
        int monthTo = to.get(Calendar.MONTH) + 1;
        int dayTo = to.get(Calendar.DAY_OF_MONTH);

        year = yearTo - yearFrom;
        month = monthTo - monthFrom;
        day = dayTo - dayFrom;

        // Example: 15 Jan to 10 Mar 2023 gives month 2 and day -5; borrowing February's 28 days
        // gives 0年1月23天.
        if (day < 0) {
            month--;
            to.add(Calendar.MONTH, -1);
            day += to.getActualMaximum(Calendar.DAY_OF_MONTH);

        }
        // Example: Nov 2022 to Feb 2023 gives month -9 + 12 = 3 and year 0.
        if (month < 0) {
            month += 12;
            year--;
        }

        dateDiffResult.setYearsMonthsDays(gap + year + "年" + month + "月" + day + "天");
        int otherMonth = 0;
        if (year > 0) {
            otherMonth = month + year * 12;
        } else {
            otherMonth = month;
        }
        dateDiffResult.setMonthsAndDays(gap + otherMonth + "月" + day + "天");

        dateDiffResult.setWeeksAndDays(gap + diffDate / 7 + "周" + diffDate % 7 + "天");

        // count of working days (Monday to Friday) in the period
        int weeks = 0;
        if (diffDate > 6) {
            boolean sundayFirst = false;
            int calc = 0;

            // DAY_OF_WEEK is numbered from Sunday = 1 whatever the locale's first day of the week.
            sundayFirst = true;
            int dayWeekF = from.get(Calendar.DAY_OF_WEEK);
            int dayWeekT = toSnapshot.get(Calendar.DAY_OF_WEEK);

            // Converts to Monday = 1 … Sunday = 7, so weekend days are the values above 5.
            if (sundayFirst) {
                if (--dayWeekF == 0) {
                    dayWeekF = 7;
                }
                if (--dayWeekT == 0) {
                    dayWeekT = 7;
                }
            }

            // Counts the start week's workdays, drops the days up to the next Monday, and adds 5
            // per full week. It then adds the weekdays before the excluded end day, or 5 if the
            // end day falls on a weekend. Example: Wednesday plus 10 days gives 3, the 5 days left
            // make no full week, and a Saturday end adds 5, for a total of 8.
            if (dayWeekF <= 5) {
                calc = 6 - dayWeekF;
                weeks = calc;
            }
            diffDate -= (8 - dayWeekF);
            weeks += (diffDate / 7) * 5;
            if (dayWeekT > 5) {
                weeks += 5;
            } else
                weeks += dayWeekT - 1;
        } else {

            // Short spans walk [from, to) one day at a time, counting the days that are not
            // weekend days.
            for (int i = 0; i < diffDate; i++) {
                if ((from.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) && (from.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)) {
                    weeks += 1;
                }
                from.add(Calendar.DATE, 1);
            }
        }
        dateDiffResult.setWorkdays(gap + weeks + "天");

        return dateDiffResult;
    }

    public static String getWeekdayName(Calendar date) {
        switch (date.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "周日";
            case Calendar.MONDAY:
                return "周一";
            case Calendar.TUESDAY:
                return "周二";
            case Calendar.WEDNESDAY:
                return "周三";
            case Calendar.THURSDAY:
                return "周四";
            case Calendar.FRIDAY:
                return "周五";
            case Calendar.SATURDAY:
                return "周六";
            default:
                return "";
        }
    }

    /**
     * Each Calendar is read in its own time zone, and the time of day is ignored.
     */
    public static boolean isSameDay(Calendar day1, Calendar day2) {
        return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) && day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isToday(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);

        return isSameDay(day, Calendar.getInstance());
    }
}
