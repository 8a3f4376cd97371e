package com.u.calculator.model;

/**
 * Plain holder with public fields and no checks; the date is kept as a string.
 */
public class Record {
    public int id;
    public String title;
    public String category;
    public String date;
    public String remark;
    public String account;
    public int kind;
}
