package com.u.calculator.model;

import java.util.List;

/**
 * The totals, the title and both lists start null; statType and rowType start at 0.
 */
public class ChartData {
    public List<String>labels;
    public List<Float> values;
    public String expenseTotal = null;
    public String expenseTitle = null;
    public String incomeTotal = null;
    public int statType;
    public int rowType;
    public String percentText;
    public String amountText;
}
