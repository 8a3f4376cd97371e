package com.u.calculator.tools.bean;

/**
 * One slice of a pie chart: a label with a count, a float value (its share) and an ARGB colour,
 * as plain public fields.
 */
public class PieSlice {
    public String label;
    public int count;
    public float value;
    public int color;
}
