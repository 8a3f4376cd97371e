package com.calculator.theme;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal text of a fraction for the fraction calculator's bracketed value.
 */
public class FractionUtil {

    /**
     * numerator / denominator rounded half-up to places decimals, trailing zeros dropped:
     * (5, 6, 5) gives "0.83333", (3, 2, 5) gives "1.5". A zero denominator throws
     * ArithmeticException.
     */
    public static String formatDecimal(long numerator, long denominator, int places) {
        return BigDecimal.valueOf(numerator)
                .divide(BigDecimal.valueOf(denominator), places, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
