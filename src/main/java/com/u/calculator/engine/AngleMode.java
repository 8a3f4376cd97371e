package com.u.calculator.engine;

/**
 * The angle unit of the scientific keypad: sin, cos, tan, their inverses, arg and ° work in it.
 * MainActivity's rad/ang label toggles it.
 */
public class AngleMode {

    /** true: radians ("rad"); false, the start: degrees ("ang"). */
    public static boolean isRadian = false;
}
