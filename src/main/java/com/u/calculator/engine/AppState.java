package com.u.calculator.engine;

/**
 * Calculator state shared by the screens and the expression engine.
 */
public class AppState {

    /** Decimal places results are rounded to; set from the setting decimal_point_num. */
    public static int decimalPointNum = 5;
}
