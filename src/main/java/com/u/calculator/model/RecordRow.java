package com.u.calculator.model;

/**
 * One row of the period lists: a group header (rowType 1, with the day/month texts and the
 * group's totals) or a record under it (rowType 2).
 */
public class RecordRow {
    public int rowType;
    /** header: index of its group in the group list */
    public int groupIndex;
    public String dayText;
    public String monthText;
    public String incomeText;
    public String expenseText;
    public String balanceText;

    /** record: the stored record's id */
    public int uniqueId;
    public String title;
    public String typeLabel;
    public String remarks;
    public String amountText;
}
