package com.u.calculator.math;

/**
 * Gives the text of a stored expression for the history views: the expression as it was typed,
 * or an empty text when there is none.
 */
public class MathFormatter {

    public String format(String expression) {
        return expression == null ? "" : expression;
    }
}
