package com.u.calculator.model;

import java.util.List;

/**
 * The name, label, description and both lists start null; count and id start at 0.
 */
public class ChartData {
    public List<String>labels;
    public List<Float> values;
    public String name = null;
    public String label = null;
    public String description = null;
    public int count;
    public int id;
    public String note;
    public String unit;
}
