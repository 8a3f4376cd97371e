package com.calculator.game;

import java.util.ArrayList;
import java.util.List;

/**
 * Solver for the classic "24 game".
 *
 * Given four integers, this class tries, in the given order of the numbers, all
 * combinations of the four basic operators with five parenthesization patterns,
 * returning all expressions (as strings) that evaluate to exactly 24.
 */
public class ExpressionSolver24 {
    /**
     * Matches allow a small tolerance around this value, so that results of non-terminating
     * divisions, such as 8/(3-(8/3)), are kept.
     */
    private static final float TARGET = 24.0F;

    /**
     * Find all valid expressions from the four numbers that evaluate to 24.
     *
     * @param a first number
     * @param b second number
     * @param c third number
     * @param d fourth number
     * @return list of expression strings
     */
    public static List<String> findExpressions(int a, int b, int c, int d) {
        // The numbers stay in the given order; only operators and grouping vary. That is 4*4*4 =
        // 64 operator triples times 5 groupings, or 320 evaluations. For example, (1, 2, 3, 4)
        // yields "((1*2)*3)*4" and "((1+2)+3)*4", among others. Mathematically equal forms from
        // different groupings are each listed. The list is empty when nothing reaches 24.
        List<String> results = new ArrayList<>();

        // Loop bounds 1..4 match the codes handled by applyOperator and operatorSymbol, so both
        // must change together.
        for (int op1 = 1; op1 <= 4; op1++) {
            for (int op2 = 1; op2 <= 4; op2++) {
                for (int op3 = 1; op3 <= 4; op3++) {
                    // Case 1: ((a op1 b) op2 c) op3 d
                    float val = evalSequential(a, b, c, d, op1, op2, op3);
                    if (Math.abs(val - TARGET) < 1e-4F) {
                        results.add("((" + a + operatorSymbol(op1) + b + ")" + operatorSymbol(op2) + c + ")" + operatorSymbol(op3) + d);
                    }

                    // Case 2: (a op1 (b op2 c)) op3 d
                    val = evalSecondPairGrouped(a, b, c, d, op1, op2, op3);
                    if (Math.abs(val - TARGET) < 1e-4F) {
                        results.add("(" + a + operatorSymbol(op1) + "(" + b + operatorSymbol(op2) + c + "))" + operatorSymbol(op3) + d);
                    }

                    // Case 3: a op1 (b op2 (c op3 d))
                    val = evalRightGrouped(a, b, c, d, op1, op2, op3);
                    if (Math.abs(val - TARGET) < 1e-4F) {
                        results.add(a + operatorSymbol(op1) + "(" + b + operatorSymbol(op2) + "(" + c + operatorSymbol(op3) + d + "))");
                    }

                    // Case 4: a op1 ((b op2 c) op3 d)
                    val = evalInnerRightGroup(a, b, c, d, op1, op2, op3);
                    if (Math.abs(val - TARGET) < 1e-4F) {
                        results.add(a + operatorSymbol(op1) + "((" + b + operatorSymbol(op2) + c + ")" + operatorSymbol(op3) + d + ")");
                    }

                    // Case 5: (a op1 b) op2 (c op3 d)
                    val = evalTwoPairs(a, b, c, d, op1, op2, op3);
                    if (Math.abs(val - TARGET) < 1e-4F) {
                        results.add("(" + a + operatorSymbol(op1) + b + ")" + operatorSymbol(op2) + "(" + c + operatorSymbol(op3) + d + ")");
                    }
                }
            }
        }

        return results;
    }

    /**
     * Convenience helper to check if any expression exists.
     */
    public static boolean canMake24(int a, int b, int c, int d) {
        // Runs the full search; there is no early exit on the first match.
        return !findExpressions(a, b, c, d).isEmpty();
    }

    // --- helpers for evaluation patterns ---
    private static float evalSequential(float a, float b, float c, float d, int op1, int op2, int op3) {
        // ((a op1 b) op2 c) op3 d
        float r = applyOperator(a, b, op1);
        r = applyOperator(r, c, op2);
        r = applyOperator(r, d, op3);
        return r;
    }

    private static float evalSecondPairGrouped(float a, float b, float c, float d, int op1, int op2, int op3) {
        // (a op1 (b op2 c)) op3 d
        float mid = applyOperator(b, c, op2);
        float left = applyOperator(a, mid, op1);
        return applyOperator(left, d, op3);
    }

    private static float evalRightGrouped(float a, float b, float c, float d, int op1, int op2, int op3) {
        // a op1 (b op2 (c op3 d))
        float inner = applyOperator(c, d, op3);
        float mid = applyOperator(b, inner, op2);
        return applyOperator(a, mid, op1);
    }

    private static float evalInnerRightGroup(float a, float b, float c, float d, int op1, int op2, int op3) {
        // a op1 ((b op2 c) op3 d)
        float leftInner = applyOperator(b, c, op2);
        float right = applyOperator(leftInner, d, op3);
        return applyOperator(a, right, op1);
    }

    private static float evalTwoPairs(float a, float b, float c, float d, int op1, int op2, int op3) {
        // (a op1 b) op2 (c op3 d)
        float leftPair = applyOperator(a, b, op1);
        // op2 is the middle operator in the expression string, so it joins the two pairs and is
        // applied last.
        float rightPair = applyOperator(c, d, op3);
        return applyOperator(leftPair, rightPair, op2);
    }

    // operator mapping: 1 => +, 2 => -, 3 => *, 4 => /
    private static float applyOperator(float x, float y, int op) {
        // Float division by zero does not throw; it yields Infinity or NaN, which then feeds the
        // following steps. The 0 default is reached only for codes outside 1..4, which the loops
        // never pass.
        switch (op) {
            case 1: return x + y;
            case 2: return x - y;
            case 3: return x * y;
            case 4: return x / y;
            default: return 0;
        }
    }

    private static String operatorSymbol(int op) {
        switch (op) {
            case 1: return "+";
            case 2: return "-";
            case 3: return "*";
            case 4: return "/";
            // Unknown codes print as nothing, paired with the 0 result in applyOperator.
            default: return "";
        }
    }
}
