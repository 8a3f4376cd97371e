/*
 * Treats two floats as equal when they differ by at most the tolerance; a difference exactly equal
 * to the tolerance counts as equal.
 */
package com.u.calculator.tools.birthday;

public class FloatUtils {
  public static boolean isWithinTolerance(float a, float b, float tolerance) {
    return Math.abs(a - b) <= tolerance;
  }
}
