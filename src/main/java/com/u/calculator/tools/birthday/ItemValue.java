package com.u.calculator.tools.birthday;

/**
 * Holds a label with a count and a float value as plain public fields.
 */
public class ItemValue {
    public String label;
    public int count;
    public float value;
}
