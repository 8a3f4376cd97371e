/*
 * Counts whole days from a start Calendar to the next yearly recurrence of a stored CalendarDate.
 * getDaysLeft picks the path from the date's type: "S" counts to the next solar anniversary,
 * moving February 29 to leap years; "L" reads the day and month as a lunar date and turns
 * candidates into solar dates through CalendarConverter and LunarDate; any other type gives 0.
 * Every target is set to 23:59:59, and the millisecond gap is divided by one day and truncated, so
 * a target later the same day counts as 0. startDate is never modified.
 */
package com.u.calculator.tools.birthday;

import android.content.Context;

import com.calculator.tools.datepicker.CalendarConverter;
import com.calculator.tools.datepicker.LunarDate;

import java.util.Calendar;
import java.util.Date;

public class DayCounter {
    private Calendar startDate,workingDate;
    private CalendarDate dateInfo;
    public DayCounter(Context context,Calendar c,CalendarDate date){
        // Cloning lets countLunarForward advance the year on its retries without touching the
        // caller's Calendar or startDate.
        startDate=c;workingDate=(Calendar)c.clone();dateInfo=date;
    }
    private int countLunarDays() {
        int l_d=(dateInfo.getDay());
        // Not every lunar month has a 30th day, so day 30 needs the special search; every other
        // day takes the direct conversion path.
        if(l_d==30){
            return countLunarForward();
        }else {
            return countSolarDays();
        }
    }
    private int countLunarForward(){
        // years past the supported range yield a large sentinel
        if(workingDate.get(Calendar.YEAR)>2048){return 10000;}
        // The stored month is zero-based, while the LunarDate and CalendarConverter calls take
        // months starting at 1.
        int l_m=(dateInfo.getMonth()+1);
        int l_d=(dateInfo.getDay());
        LunarDate templ=new LunarDate(workingDate);
        int days= LunarDate.getMonthDays(templ.getYear(),l_m);
        int leapM= LunarDate.getLeapMonth(templ.getYear());
        int leapDays= LunarDate.getLeapMonthDays(templ.getYear());
        Calendar localdate=Calendar.getInstance();
        // In this branch the regular month has 30 days this lunar year, so day 30 converts
        // directly.
        if(days==30){
            int[] d=CalendarConverter.toSolar(templ.getYear(), l_m, l_d);
            localdate.set(Calendar.YEAR, d[0]);
            localdate.set(Calendar.MONTH, (d[1]-1));
            localdate.set(Calendar.DATE, d[2]);
            localdate.set(Calendar.HOUR_OF_DAY,23);
            localdate.set(Calendar.MINUTE, 59);
            localdate.set(Calendar.SECOND,59);
            // The target is already past. If this month is also the leap month with 30 days, the
            // result is the month length plus the non-positive gap, minus one. For example, a gap
            // that truncates to -10 gives 30 - 10 - 1 = 19. Otherwise the search retries one year
            // later.
            if(!localdate.after(startDate)){
                if(LunarDate.getLeapMonth(templ.getYear())==l_m){
                    if(LunarDate.getLeapMonthDays(templ.getYear())==30){
                        return (days)+((int)((localdate.getTimeInMillis()-workingDate.getTimeInMillis())/(24*60*60*1000)))-1;
                    }else{
                        workingDate.set(Calendar.YEAR, (workingDate.get(Calendar.YEAR)+1));
                        return countLunarForward();
                    }
                }else{
                    workingDate.set(Calendar.YEAR, (workingDate.get(Calendar.YEAR)+1));
                    return countLunarForward();
                }
            }else{
                return (int)((localdate.getTimeInMillis()-startDate.getTimeInMillis())/(24*60*60*1000));
            }
        }else{
            // The regular month is short, but the leap copy of this month has 30 days, so day 30
            // converts using the leap-month data.
            if(leapM==l_m && leapDays==30){
                int[] d=CalendarConverter.toSolar(templ.getYear(), l_m, l_d);
                localdate.set(Calendar.YEAR, d[0]);
                localdate.set(Calendar.MONTH, (d[1]-1));
                localdate.set(Calendar.DATE, d[2]);
                localdate.set(Calendar.HOUR_OF_DAY,23);
                localdate.set(Calendar.MINUTE, 59);
                localdate.set(Calendar.SECOND,59);
                if((localdate.getTimeInMillis()-startDate.getTimeInMillis())>0){
                    return (int)((localdate.getTimeInMillis()-startDate.getTimeInMillis())/(24*60*60*1000));
                }
                else{
                    workingDate.set(Calendar.YEAR, (workingDate.get(Calendar.YEAR)+1));
                    return countLunarForward();
                }
            }else{
                // month has fewer than 30 days: use its last day
                int[] d=CalendarConverter.toSolar(templ.getYear(), l_m, days);
                localdate.set(Calendar.YEAR, d[0]);
                localdate.set(Calendar.MONTH, (d[1]-1));
                localdate.set(Calendar.DATE, d[2]);
                localdate.set(Calendar.HOUR_OF_DAY,23);
                localdate.set(Calendar.MINUTE, 59);
                localdate.set(Calendar.SECOND,59);
                if(localdate.after(startDate)){
                    return (int)(((localdate.getTimeInMillis()-startDate.getTimeInMillis())/(24*60*60*1000)));
                }else{
                    // Next year's target clamps the day to that year's month length. For example,
                    // a 29-day month gives min(30, 29) = 29.
                    d=CalendarConverter.toSolar(templ.getYear()+1, l_m, Math.min(l_d, LunarDate.getMonthDays(templ.getYear()+1, l_m)));
                    localdate.set(Calendar.YEAR, d[0]);
                    localdate.set(Calendar.MONTH, (d[1]-1));
                    localdate.set(Calendar.DATE, d[2]);
                    localdate.set(Calendar.HOUR_OF_DAY,23);
                    localdate.set(Calendar.MINUTE, 59);
                    localdate.set(Calendar.SECOND,59);
                    return (int)(((localdate.getTimeInMillis()-startDate.getTimeInMillis())/(24*60*60*1000)));
                }
            }
        }
    }
    /**
     * Converts the stored lunar month and day in startDate's lunar year to a solar date, and
     * measures the gap from startDate.
     */
    private int countSolarDays(){
        int l_m=(dateInfo.getMonth()+1);
        int l_d=(dateInfo.getDay());
        Calendar localdate=Calendar.getInstance();
        LunarDate tempDate=new LunarDate(startDate);
        int days=0;
        int[] solarDate=CalendarConverter.toSolar(tempDate.getYear(), l_m, l_d);
        localdate.set(Calendar.YEAR, solarDate[0]);
        localdate.set(Calendar.MONTH, (solarDate[1]-1));
        localdate.set(Calendar.DATE, solarDate[2]);
        localdate.set(Calendar.HOUR_OF_DAY,23);
        localdate.set(Calendar.MINUTE, 59);
        localdate.set(Calendar.SECOND,59);
        if(localdate.after(startDate)){
            return (int)((localdate.getTimeInMillis()-startDate.getTimeInMillis())/(24*60*60*1000));
        }else{
            // This leap-month check uses startDate's lunar year.
            if(LunarDate.getLeapMonth(tempDate.getYear())==l_m){
                days=LunarDate.getMonthDays(tempDate.getYear(), l_m);
                // When the month is the leap month, this adds the month length to the non-positive
                // gap and subtracts one. For example, 29 plus a gap of -5, minus one, gives 23.
                days=days+(int)((localdate.getTimeInMillis()-startDate.getTimeInMillis())/(24*60*60*1000))-1;
            }
            // A negative result here (the gap exceeded the month length) and a month that is not
            // the leap month both fall through to next year's date.
            if(LunarDate.getLeapMonth(tempDate.getYear())==l_m &&
                    days>=0
                    )return days;
            else{
                // Unlike the fallback in countLunarForward, this uses the stored day unchanged,
                // with no clamping.
                solarDate=CalendarConverter.toSolar(tempDate.getYear()+1, l_m, l_d);
                localdate.set(Calendar.YEAR, solarDate[0]);
                localdate.set(Calendar.MONTH, (solarDate[1]-1));
                localdate.set(Calendar.DATE, solarDate[2]);
                localdate.set(Calendar.HOUR_OF_DAY,23);
                localdate.set(Calendar.MINUTE, 59);
                localdate.set(Calendar.SECOND,59);
                return (int)(((localdate.getTimeInMillis()-startDate.getTimeInMillis())/(24*60*60*1000)));
            }
        }
    }
    private int countYearlyDays(){
        Calendar localdate;
        localdate=Calendar.getInstance();
        // The deprecated Date constructor treats the year as an offset from 1900 and the month as
        // zero-based. If that year is not a leap year, February 29 rolls over to March 1 and takes
        // the non-leap path.
        localdate.setTime(new Date(dateInfo.getYear(),dateInfo.getMonth(),dateInfo.getDay()));
        // Calendar.MONTH is zero-based, so 1 is February.
        if(localdate.get(Calendar.MONTH)==1&&localdate.get(Calendar.DATE)==29){
            return countLeapDay();
        }
        else{
            return countNonLeapDays();
        }
    }
    private int countLeapDay(){
        long days;
        Calendar today,localDate;
        today=startDate;
        localDate=Calendar.getInstance();
        localDate.setTime(new Date(dateInfo.getYear(),dateInfo.getMonth(),dateInfo.getDay()));
        localDate.set(Calendar.HOUR_OF_DAY,23);
        localDate.set(Calendar.MINUTE, 59);
        localDate.set(Calendar.SECOND,59);
        // In a leap year, the anniversary falls in the current year and counts if it is still
        // ahead at 23:59:59 today.
        if(isLeapYear(today.get(Calendar.YEAR))){
            localDate.set(Calendar.YEAR,today.get(Calendar.YEAR));
            if(localDate.after(today)){
                days=((localDate.getTimeInMillis()-today.getTimeInMillis())/(24*60*60*1000));

            }else{
                // February 29 has already passed this leap year, so it moves to the next leap
                // year.
                localDate.set(Calendar.YEAR,nextLeapYear(localDate.get(Calendar.YEAR)+1));
                // Re-pins the day to 29 while the month is still February.
                if(localDate.get(Calendar.MONTH)==1){
                    localDate.set(Calendar.DATE,29);
                }
                days=((localDate.getTimeInMillis()-today.getTimeInMillis())/(24*60*60*1000));
            }
        }
        else{
            // The current year is not a leap year, so nextLeapYear returns a later year and the
            // target is always in the future.
            localDate.set(Calendar.YEAR,nextLeapYear(today.get(Calendar.YEAR)));
            days=((localDate.getTimeInMillis()-today.getTimeInMillis())/(24*60*60*1000));
        }
        return (int)days;
    }
    private int countNonLeapDays(){
        long days;
        Calendar today,localDate;
        today=startDate;
        localDate=Calendar.getInstance();
        localDate.setTime(new Date(dateInfo.getYear(),dateInfo.getMonth(),dateInfo.getDay()));
        localDate.set(Calendar.HOUR_OF_DAY,23);
        localDate.set(Calendar.MINUTE, 59);
        localDate.set(Calendar.SECOND,59);
        // Moves the anniversary into startDate's year. If it has already passed, it moves to the
        // following year. A match on the same day is still after startDate, so it gives 0.
        localDate.set(Calendar.YEAR,today.get(Calendar.YEAR));
        if(localDate.after(today)){
            days=((localDate.getTimeInMillis()-today.getTimeInMillis())/(24*60*60*1000));
        }else{
            localDate.set(Calendar.YEAR,localDate.get(Calendar.YEAR)+1);
            days=((localDate.getTimeInMillis()-today.getTimeInMillis())/(24*60*60*1000));
        }
        return (int)days;
    }
    /**
     * Returns year itself when it is a leap year, which is why countLeapDay passes year + 1 to
     * find a strictly later one. Leap years are at most eight apart, so the loop ends.
     */
    private int nextLeapYear(int year){
        while(true){
            if(isLeapYear(year)){
                return year;
            }else{
                year++;
            }
        }
    }
    private boolean isLeapYear(int year){
        // && binds tighter than ||: a year divisible by 4 but not by 100 is a leap year, as is any
        // year divisible by 400.
        if(year%4==0 && year%100!=0 || year%400==0){
            return true;
        }else{
            return false;
        }
    }
    public int getDaysLeft(){
        // The type is compared case-insensitively, so "s" and "l" also match.
        if(dateInfo.getType().equalsIgnoreCase("S")){
            return countYearlyDays();
        }
        else if (dateInfo.getType().equalsIgnoreCase("L")){
            return countLunarDays();
        }
        else {
            return 0;
        }
    }
}
