package com.u.calculator.model;

/**
 * One slice of a pie chart: its label, its share and the colour resource it is drawn in.
 */
public class PieEntry {
    private String label;
    private float value;
    private Integer color;

    public PieEntry(String label, float value, Integer color) {
        this.label = label;
        this.value = value;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public float getPercent() {
        return value;
    }

    public int getColor() {
        return color;
    }
}
