/*
 * One cell of the title grid: a month number, a timestamp and a kind, or a header cell made by the
 * no-argument constructor. The expanded flag starts false.
 */
package com.u.calculator.model;

public class DayItem {
    public int month;
    public long timestamp;
    public int kind;
    public boolean expandable;
    public boolean expanded;

    public DayItem(int month, long timestamp, int kind, boolean expandable) {
        this.header = false;
        this.month = month;
        this.timestamp = timestamp;
        this.kind = kind;
        this.expandable = expandable;
    }

    public boolean header = false;
    public DayItem() {
        this.header = true;
    }
}
