package com.u.calculator.math;

/**
 * Turns a stored expression into the text shown in the history: the engine's spellings go back to
 * the calculator's own signs ("*" as "×", "/" as "÷", "cbrt" as "³√").
 */
public class MathFormatter {

    public String format(String expression) {
        if (expression == null) {
            return "";
        }
        return expression.replace("cbrt", "³√").replace("*", "×").replace("/", "÷");
    }
}
