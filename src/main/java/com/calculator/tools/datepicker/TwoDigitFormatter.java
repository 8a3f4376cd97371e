package com.calculator.tools.datepicker;

/**
 * Pads a number below 10 with a leading zero: 5 gives "05", 12 gives "12".
 */
public class TwoDigitFormatter {

    public static String format(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }
}
