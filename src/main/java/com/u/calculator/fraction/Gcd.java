/*
 * Computes the greatest common divisor of two longs by the recursive Euclidean algorithm, ignoring
 * signs.
 */
package com.u.calculator.fraction;

public class Gcd {

    /**
     * Example: gcd(-12, 18) becomes (18, 12), remainder 6, then gcd(12, 6) returns 6; gcd(0, 0)
     * returns 0.
     */
    public long gcd(long a, long b) {
        a = Math.abs(a);
        b = Math.abs(b);
        if (a < b) {
            long temp = a;
            a = b;
            b = temp;
        }

        if (b == 0) {
            return a;
        }

        long remainder = a % b;

        if (remainder == 0) {
            return b;
        } else {
            return gcd(b, remainder);
        }
    }


}
