/*
 * Mutable date holder with a type string and day, month and year numbers. A new instance has type
 * "S" and zeros for all three numbers. DayCounter treats the month as zero-based, and passes the
 * year to the java.util.Date constructor, which adds 1900 to it.
 */
package com.u.calculator.tools.birthday;

import java.util.Date;

public class CalendarDate {

    private String type;
    private int day;
    private int month;
    private int year;

    public CalendarDate() {
        new Date();
        type="S";
        day=month=year=0;
    }

    public int getDay() {
        return day;
    }

    public String getType() {
        return type;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
