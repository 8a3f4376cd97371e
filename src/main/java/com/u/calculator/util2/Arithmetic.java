package com.u.calculator.util2;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on doubles: each operand goes through its decimal string, so
 * 0.1 + 0.2 gives 0.3. Long operands widen to double, which callers cast back.
 */
public class Arithmetic {

    /**
     * Decimal places kept by divide when the caller gives none.
     */
    private static final int DEFAULT_SCALE = 10;

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public static double divide(double a, double b) {
        return divide(a, b, DEFAULT_SCALE);
    }

    /**
     * Rounded half-up to scale decimal places. A zero divisor throws ArithmeticException.
     */
    public static double divide(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
