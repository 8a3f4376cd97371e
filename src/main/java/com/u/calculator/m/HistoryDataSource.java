package com.u.calculator.m;

import com.u.calculator.math.MathFormatter;

/**
 * The expression formatter the history screen hands to its adapter for the rows it shows.
 */
public class HistoryDataSource extends MathFormatter {
}
