/*
 * Supplies wheel labels for the integers minValue to maxValue, picking the label style from the
 * number of items so one adapter serves months, hours, minutes, days and years. An optional format
 * string is applied to the value or to its two-digit form.
 */
package com.calculator.tools.datepicker;

public class NumericWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;
    private String format;
    private boolean rawText = false;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: 1 to 12 gives 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaxLength() {
        // Width is the digit count of the larger magnitude, plus one for a minus sign when
        // minValue is negative: -5 to 12 gives 3.
        int valueStringLen = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        return minValue < 0 ? valueStringLen + 1 : valueStringLen;
    }

    @Override
    public String getItem(int index) {
        // An index outside the range yields null instead of throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        } else {
            int value = minValue + index;
            // The count alone chooses the label: 12 gives a month suffix, 24 and 60 give two-digit
            // hours or minutes, 13 to 31 gives a two-digit day with a suffix, and other counts
            // except 366 give a year suffix, so 1901 to 2049 (149 items) labels years.
            if (getItemsCount() == 12) {
                return format != null ? String.format(format, value) : value + "月";
            } else if (getItemsCount() == 24) {
                if (rawText)
                    return "" + value;
                return format != null ? String.format(format, TwoDigitFormatter.format(value)) : TwoDigitFormatter.format(value);
            } else if (getItemsCount() == 60) {
                if (rawText)
                    return "" + value;
                return format != null ? String.format(format, TwoDigitFormatter.format(value)) : TwoDigitFormatter.format(value);
            } else if (getItemsCount() > 12 && getItemsCount() < 32) {
                return format != null ? String.format(format, TwoDigitFormatter.format(value)) : TwoDigitFormatter.format(value) + "日";
            } else if (getItemsCount() != 366) {
                return format != null ? String.format(format, value) : value + "年";
            } else {
                if (rawText)
                    return "" + value;
                return null;
            }
        }
    }
}
