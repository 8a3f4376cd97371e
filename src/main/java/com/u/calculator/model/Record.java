/*
 * Plain holder of one record line's texts, its type and its index.
 */
package com.u.calculator.model;

public class Record {
    public int rowType;
    public String dayText;
    public String amount;
    public String dayTotal;
    public String expenseTitle;
    public String remarks;
    public int recordIndex;
}
