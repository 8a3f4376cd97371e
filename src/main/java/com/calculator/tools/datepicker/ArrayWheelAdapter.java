/*
 * Serves a fixed array to a date-picker wheel, each item shown by its toString.
 */
package com.calculator.tools.datepicker;

/**
 * Wheel adapter over a fixed array of items, shown by their toString.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // An out-of-range index gives null instead of throwing.
        if (index < 0 || index >= items.length) {
            return null;
        }
        return items[index].toString();
    }

    @Override
    public int getMaxLength() {
        // Returns the longest toString length, or 0 for an empty array.
        int max = 0;
        for (T item : items) {
            max = Math.max(max, item.toString().length());
        }
        return max;
    }
}
