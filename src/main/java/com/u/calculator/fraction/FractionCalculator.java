/*
 * Evaluates calculator expressions made of whole numbers, fractions written n/d and mixed numbers
 * written w_n/d, joined by one operator character with a single space on each side: +, S for
 * subtraction, × or ÷. evaluate splits the input and sends it to one of three places: calculate
 * for plain integers, evaluateMixedNumber for a single operand, or evaluateMixedOperands, which
 * turns mixed numbers into improper fractions and passes them to combineFractions or
 * solveMixedOperands. Those build an unreduced n/d string. reduceFraction then reduces it, and
 * toMixedNumber formats the result as an integer, a fraction or w_n/d. Most stages append readable
 * steps to the caller's operation list, in which A, S and M mark add, subtract and multiply.
 */
package com.u.calculator.fraction;

import com.u.calculator.util2.Arithmetic;
import com.calculator.theme.StringUtils;

import java.util.List;

/**
 * Holds no fields and only static methods. The single piece of shared state is the operation list
 * the caller passes in, which collects the steps of one evaluation in the order the methods run.
 */
public class FractionCalculator {

    /**
     * Applies the operator to two whole numbers and returns the answer as text; it appends nothing
     * to operation. Division is not performed but returned as the unreduced fraction a/b. For
     * example, calculate(7, 2, "÷", ops) gives "7/2" and calculate(3, 4, "S", ops) gives "-1".
     */
    public static String calculate(long a, long b, String operator,
                                    List<String> operation) {

        // Stays null for a zero divisor and for any operator other than the four handled, so
        // callers receive null in both cases.
        String tempStr = null;

        if(operator.equals("+")) {
            // Plain long arithmetic, so a sum or product beyond the long range wraps around
            // without an error.
            tempStr = String.valueOf(a + b);
        }
        else if(operator.equals("S")) {
            tempStr = String.valueOf(a - b);
        }
        else if(operator.equals("÷")) {
            // Returns null instead of a fraction with a zero denominator.
            if(b == 0) {
                tempStr = null; //undefined
            }
            else {
                // Left unreduced: 4 ÷ 6 yields "4/6", not "2/3".
                tempStr = a + "/" + b;
            }
        }
        else if(operator.equals("×")) {
            tempStr = String.valueOf(a * b);
        }
        else{
            //not supported
            System.out.println("Invalid Expression");
            // The message is printed to standard output, and the caller still gets null.
            tempStr = null;

        }

        return tempStr;
    }

    /**
     * Computes "A op B" when at least one side is a fraction n/d; two plain integers go to
     * calculate. Each side without a slash is treated as x/1, the operator's rule is applied, the
     * steps are logged, and the raw n/d is handed to reduceFraction, whose return value is the
     * result. The operator comes from operatorStr, not from the text, and operationStr must look
     * like "A op B" with single spaces.
     */
    public static String solveMixedOperands(String operatorStr, String operationStr,
                                             List<String> operation) {

        // Operand A ends at the first space. Operand B starts three characters after that space,
        // skipping " op ", so the operator must be exactly one character wide.
        String operandA = operationStr.substring(0, operationStr.indexOf(" "));
        String operator = operatorStr;
        String operandB = operationStr.substring(operationStr.indexOf(" ") + 3);

        //both fraction
        if(operandA.contains("/") && operandB.contains("/")) {
            // Signs stay in the parsed values, so "-1/2" gives numerator -1. Text that is not a
            // valid long makes Long.parseLong throw NumberFormatException.
            String numA = operandA.substring(0, operandA.indexOf("/"));
            String denA = operandA.substring(operandA.indexOf("/") + 1);
            String numB = operandB.substring(0, operandB.indexOf("/"));
            String denB = operandB.substring(operandB.indexOf("/") + 1);
            long numeratorA = Long.parseLong(numA);
            long denominatorA = Long.parseLong(denA);
            long numeratorB = Long.parseLong(numB);
            long denominatorB = Long.parseLong(denB);
            String result = null;

            if(operator.equals("+")){

                // With equal denominators only the numerators are added: 1/5 + 2/5 logs "1A2/5"
                // and then "3/5".
                if(denominatorA == denominatorB) {
                    long r = (long) Arithmetic.add(numeratorA, numeratorB);
                    result = r + "/" + denominatorB;

                    // A negative second numerator is put in parentheses so the step reads
                    // "1A(-2)/5" rather than "1A-2/5".
                    if(numeratorB < 0) {
                        operation.add(numeratorA + "A(" + numeratorB +
                                ")/" + denominatorB);
                    }
                    else{
                        operation.add(numeratorA + "A" + numeratorB +
                                "/" + denominatorB);
                    }
                    operation.add(result);
                }
                else{
                    // The common denominator is the plain product of both denominators, not the
                    // least common multiple; reduceFraction removes any surplus factor afterwards.
                    long den = (long) Arithmetic.multiply(denominatorA, denominatorB);
                    // Each numerator is scaled by the other fraction's denominator. For 1/2 + 1/3:
                    // den = 6 and numer = 1×3 + 1×2 = 5.
                    long numer = (long) Arithmetic.add((long) Arithmetic.multiply(numeratorA, denominatorB),
                                    (long) Arithmetic.multiply(numeratorB, denominatorA));
                    result = numer + "/" + den;
                    // Logs "1M3/2M3 + 1M2/2M3", which shows each fraction expanded by the other
                    // denominator, then "3/6 + 2/6", then "3A2/6", then "5/6".
                    operation.add(numeratorA + "M" + denominatorB + "/" +
                               denominatorA + "M" + denominatorB + " " + operator + " " +
                            numeratorB + "M" + denominatorA + "/" + denominatorA +
                                "M" + denominatorB);
                    operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "/" + den +
                            " " + operator + " " + (long) Arithmetic.multiply(numeratorB, denominatorA) +
                            "/" + den);
                    // Parentheses are added when the scaled second numerator is negative, as in
                    // the equal-denominator branch.
                    if((long) Arithmetic.multiply(numeratorB, denominatorA) < 0) {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "A(" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + ")/" + den);
                    }
                    else {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "A" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + "/" + den);
                    }
                    operation.add(result);

                }

                // The reduced and formatted text from reduceFraction becomes this method's result;
                // for 5/6 nothing reduces and "5/6" comes back.
                return reduceFraction(result, operatorStr, operation);

            }
            else if(operator.equals("S")){

                // Mirrors addition with S. For example, 3/4 S 1/4 logs "3S1/4" and "2/4", and
                // reduceFraction then returns "1/2".
                if(denominatorA == denominatorB) {
                    long r = (long) Arithmetic.subtract(numeratorA, numeratorB);
                    result = r + "/" + denominatorB;

                    if(numeratorB < 0) {
                        operation.add(numeratorA + "S(" + numeratorB +
                                ")/" + denominatorB);
                    }
                    else {
                        operation.add(numeratorA + "S" + numeratorB +
                                "/" + denominatorB);
                    }
                    operation.add(result);
                }
                else{
                    // 1/2 S 1/3 gives den = 6 and numer = 3 − 2 = 1, so result is "1/6".
                    long den = (long) Arithmetic.multiply(denominatorA, denominatorB);
                    long numer = (long) Arithmetic.subtract((long) Arithmetic.multiply(numeratorA, denominatorB),
                                    (long) Arithmetic.multiply(numeratorB, denominatorA));
                    result = numer + "/" + den;
                    operation.add(numeratorA + "M" + denominatorB + "/" +
                            denominatorA + "M" + denominatorB + " " + operator + " " +
                            numeratorB + "M" + denominatorA + "/" + denominatorA +
                            "M" + denominatorB);
                    operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "/" + den +
                            " " + operator + " " + (long) Arithmetic.multiply(numeratorB, denominatorA) +
                            "/" + den);


                    if((long) Arithmetic.multiply(numeratorB, denominatorA) < 0) {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "S(" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + ")/" + den);
                    }
                    else {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "S" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + "/" + den);
                    }
                    operation.add(result);

                }

                return reduceFraction(result, operatorStr, operation);

            }
            else if(operator.equals("×")){

                // Numerators and denominators are multiplied pairwise. For example, 2/3 × 3/4
                // gives "6/12", which reduceFraction brings down to "1/2".
                long a1 = (long) Arithmetic.multiply(numeratorA, numeratorB);
                long b1 = (long) Arithmetic.multiply(denominatorA, denominatorB);

                result = a1 + "/" + b1;
                if(numeratorB < 0) {
                    operation.add(numeratorA + "M(" + numeratorB + ")/" +
                            denominatorA + "M" + denominatorB);
                }
                else {
                    operation.add(numeratorA + "M" + numeratorB + "/" +
                            denominatorA + "M" + denominatorB);
                }
                operation.add(result);

                return reduceFraction(result, operatorStr, operation);

            }
            else if(operator.equals("÷")){

                // Division multiplies by the reciprocal of B. For example, 1/2 ÷ 3/4 gives c1 = 4
                // and d1 = 6, so "4/6" reduces to "2/3". A zero numerator in B gives d1 = 0, which
                // reduceFraction reports as undefined (null) unless c1 is also zero.
                long c1 = (long) Arithmetic.multiply(numeratorA, denominatorB);
                long d1 = (long) Arithmetic.multiply(denominatorA, numeratorB);

                result = c1 + "/" + d1;
                // Here denominatorB is the second factor in the step, so that is the value put in
                // parentheses when negative.
                if(denominatorB < 0) {
                    operation.add(numeratorA + "M(" + denominatorB + ")/" +
                            numeratorB + "M" + denominatorA);
                }
                else {
                    operation.add(numeratorA + "M" + denominatorB + "/" +
                            numeratorB + "M" + denominatorA);
                }
                operation.add(result);

                return reduceFraction(result, operatorStr, operation);

            }

        }
        else if(!operandA.contains("/") && operandB.contains("/")) {
            //left integer, right fraction
            String numB = operandB.substring(0, operandB.indexOf("/"));
            // Operand A has no slash and is used as the numerator of A/1.
            String denB = operandB.substring(operandB.indexOf("/") + 1);
            long numeratorA = Long.parseLong(operandA);
            long numeratorB = Long.parseLong(numB);
            long denominatorB = Long.parseLong(denB);
            String result = null;


            if(operator.equals("+")) {

                // With B over 1 both sides share the denominator 1, so the numerators are added
                // directly.
                if (1 == denominatorB) {
                    result = (long) Arithmetic.add(numeratorA, numeratorB) + "/" + denominatorB;

                    if(numeratorB < 0) {
                        operation.add(numeratorA + "A(" + numeratorB + ")/" +
                                denominatorB);
                    }
                    else {
                        operation.add(numeratorA + "A" + numeratorB + "/" +
                                denominatorB);
                    }
                    operation.add(result);
                }
                else {
                    // The common denominator is denominatorB. For 2 + 1/3: den = 3 and numer = 2×3
                    // + 1 = 7, so "7/3" is formatted as "2_1/3".
                    long den = (long) Arithmetic.multiply(1, denominatorB);
                    long numer = (long) Arithmetic.add((long) Arithmetic.multiply(numeratorA, denominatorB),
                            (long) Arithmetic.multiply(numeratorB, 1));

                    result = numer + "/" + den;

                    // The step shows A expanded as AMd/1Md and B as nM1/1Md.
                    operation.add(numeratorA + "M" + denominatorB + "/1" +
                            "M" + denominatorB + " " + operator + " " +
                            numeratorB + "M" + "1/1M" + denominatorB);
                    operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "/" + den + " " + operator +
                            " " +  (long) Arithmetic.multiply(numeratorB, 1) + "/" + den);

                    if((long) Arithmetic.multiply(numeratorB, 1) < 0) {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "A(" +
                                (long) Arithmetic.multiply(numeratorB, 1) + ")/" + den);
                    }
                    else {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "A" +
                                (long) Arithmetic.multiply(numeratorB, 1) + "/" + den);
                    }
                    operation.add(result);
                }

                return reduceFraction(result, operatorStr, operation);
            }
            else if(operator.equals("S")) {

                // Mirrors the addition branch. For 2 S 1/3: numer = 6 − 1 = 5, so "5/3" becomes
                // "1_2/3" and the step "1M3A2/3" is logged.
                if (denominatorB == 1) {
                    result = (long) Arithmetic.subtract(numeratorA, numeratorB) + "/" + denominatorB;

                    if(numeratorB < 0) {
                        operation.add(numeratorA + "S(" + numeratorB + ")/" +
                                denominatorB);
                    }
                    else {
                        operation.add(numeratorA + "S" + numeratorB + "/" +
                                denominatorB);
                    }
                    operation.add(result);
                }
                else {
                    long den = (long) Arithmetic.multiply(1, denominatorB);
                    long numer = (long) Arithmetic.subtract((long) Arithmetic.multiply(numeratorA, denominatorB),
                            (long) Arithmetic.multiply(numeratorB, 1));

                    result = numer + "/" + den;

                    operation.add(numeratorA + "M" + denominatorB + "/1" +
                            "M" + denominatorB + " " + operator + " " +
                            numeratorB + "M" + "1/1M" + denominatorB);
                    operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "/" + den + " " + operator +
                            " " +  (long) Arithmetic.multiply(numeratorB, 1) + "/" + den);

                    if((long) Arithmetic.multiply(numeratorB, 1) < 0) {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "S(" +
                                (long) Arithmetic.multiply(numeratorB, 1) + ")/" + den);
                    }
                    else {
                        operation.add((long) Arithmetic.multiply(numeratorA, denominatorB) + "S" +
                                (long) Arithmetic.multiply(numeratorB, 1) + "/" + den);
                    }
                    operation.add(result);
                }

                return reduceFraction(result, operatorStr, operation);
            }
            else if(operator.equals("×")) {

                // The integer multiplies the numerator only. For 3 × 2/5 the result is "6/5",
                // which is formatted as "1_1/5".
                long c = (long) Arithmetic.multiply(numeratorA, numeratorB);
                long d = (long) Arithmetic.multiply(1, denominatorB);
                result = c + "/" + d;

                if(numeratorB < 0) {
                    operation.add(numeratorA + "M(" + numeratorB + ")/1M" +
                            denominatorB);
                }
                else {
                    operation.add(numeratorA + "M" + numeratorB + "/1M" +
                            denominatorB);
                }
                operation.add(result);

                return reduceFraction(result, operatorStr, operation);
            }
            else if(operator.equals("÷")) {

                // A/1 ÷ n/d = A·d/n. For 2 ÷ 4/3 the result is "6/4", which reduces to "3/2" and
                // returns "1_1/2". A zero numerator in B makes the denominator 0.
                long b = (long) Arithmetic.multiply(numeratorA, denominatorB);
                long d = (long) Arithmetic.multiply(1, numeratorB);
                result = b + "/" + d;

                // denominatorB appears as the second factor, so it is the one put in parentheses
                // when negative.
                if(denominatorB < 0) {
                    operation.add(numeratorA + "M(" + denominatorB + ")/" +
                            numeratorB + "M1");
                }
                else {
                    operation.add(numeratorA + "M" + denominatorB + "/" +
                            numeratorB + "M1");
                }
                operation.add(result);

                return reduceFraction(result, operatorStr, operation);
            }

        }
        else if(operandA.contains("/") && !operandB.contains("/")) {
            //right integer, left fraction
            String numA = operandA.substring(0, operandA.indexOf("/"));
            String denA = operandA.substring(operandA.indexOf("/") + 1);
            // Operand B has no slash and is used as B/1.
            long numeratorA = Long.parseLong(numA);
            long denominatorA = Long.parseLong(denA);
            long numeratorB = Long.parseLong(operandB);
            String result = null;

            if(operator.equals("+")) {

                // Both denominators are 1 here, so the numerators are simply added.
                if(denominatorA == 1) {
                    result = (long) Arithmetic.add(numeratorA, numeratorB) + "/" + denominatorA;

                    if(numeratorB < 0) {
                        operation.add(numeratorA + "A(" + numeratorB + ")/" +
                                denominatorA);
                    }
                    else {
                        operation.add(numeratorA + "A" + numeratorB + "/" +
                                denominatorA);
                    }
                    operation.add(result);
                }
                else {
                    // The common denominator is denominatorA. For 1/4 + 2: numer = 1 + 2×4 = 9, so
                    // "9/4" is formatted as "2_1/4".
                    long den = (long) Arithmetic.multiply(denominatorA, 1);
                    long numer = (long) Arithmetic.add((long) Arithmetic.multiply(numeratorA, 1),
                            (long) Arithmetic.multiply(numeratorB, denominatorA));

                    result = numer + "/" + den;

                    // The step shows A as nM1/dM1 and the integer as BMd/dM1.
                    operation.add(numeratorA + "M" + "1/" + denominatorA +
                            "M1 " + operator + " " +
                            numeratorB + "M" + denominatorA +"/" + denominatorA +
                            "M1");
                    operation.add((long) Arithmetic.multiply(numeratorA, 1) + "/" + den + " " + operator +
                            " " +  (long) Arithmetic.multiply(numeratorB, denominatorA) + "/" + den);

                    if((long) Arithmetic.multiply(numeratorB, denominatorA) < 0) {
                        operation.add((long) Arithmetic.multiply(numeratorA, 1) + "A(" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + ")/" + den);
                    }
                    else {
                        operation.add((long) Arithmetic.multiply(numeratorA, 1) + "A" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + "/" + den);
                    }
                    operation.add(result);

                }

                return reduceFraction(result, operatorStr, operation);
            }
            else if(operator.equals("S")) {

                if(denominatorA == 1) {
                    result = (long) Arithmetic.subtract(numeratorA, numeratorB) + "/" + denominatorA;

                    if(numeratorB < 0) {
                        operation.add(numeratorA + "S(" + numeratorB + ")/" +
                                denominatorA);
                    }
                    else {
                        operation.add(numeratorA + "S" + numeratorB + "/" +
                                denominatorA);
                    }
                    operation.add(result);
                }
                else {
                    // For 1/4 S 2: numer = 1 − 8 = −7. "-7/4" is already in lowest terms and
                    // toMixedNumber returns "-1_3/4".
                    long den = (long) Arithmetic.multiply(denominatorA, 1);
                    long numer = (long) Arithmetic.subtract((long) Arithmetic.multiply(numeratorA, 1),
                            (long) Arithmetic.multiply(numeratorB, denominatorA));

                    result = numer + "/" + den;

                    operation.add(numeratorA + "M" + "1/" + denominatorA +
                            "M1 " + operator + " " +
                            numeratorB + "M" + denominatorA +"/" + denominatorA +
                            "M1");
                    operation.add((long) Arithmetic.multiply(numeratorA, 1) + "/" + den + " " + operator +
                            " " +  (long) Arithmetic.multiply(numeratorB, denominatorA) + "/" + den);

                    if((long) Arithmetic.multiply(numeratorB, denominatorA) < 0) {
                        operation.add((long) Arithmetic.multiply(numeratorA, 1) + "S(" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + ")/" + den);
                    }
                    else {
                        operation.add((long) Arithmetic.multiply(numeratorA, 1) + "S" +
                                (long) Arithmetic.multiply(numeratorB, denominatorA) + "/" + den);
                    }
                    operation.add(result);

                }

                return reduceFraction(result, operatorStr, operation);
            }
            else if(operator.equals("×")) {

                // The integer multiplies only the numerator; the denominator stays denominatorA.
                long ac = (long) Arithmetic.multiply(numeratorA, numeratorB);
                long db = (long) Arithmetic.multiply(denominatorA, 1);
                result = ac + "/" + db;

                if(numeratorB < 0) {
                    operation.add(numeratorA + "M(" + numeratorB + ")/" +
                            denominatorA + "M1");
                }
                else {
                    operation.add(numeratorA + "M" + numeratorB + "/" +
                            denominatorA + "M1");
                }
                operation.add(result);

                return reduceFraction(result, operatorStr, operation);
            }
            else if(operator.equals("÷")) {

                // n/d ÷ B = n/(d·B). For example, 3/4 ÷ 2 gives "3/8", and a zero B leads to the
                // undefined case in reduceFraction.
                long ad = (long) Arithmetic.multiply(numeratorA, 1);
                long bc = (long) Arithmetic.multiply(denominatorA, numeratorB);
                result = ad + "/" + bc;
                // The step is logged with no parentheses around negative values.
                operation.add(numeratorA + "M1/" + numeratorB +
                        "M" + denominatorA);
                operation.add(result);

                return reduceFraction(result, operatorStr, operation);
            }

        }
        else if(!operandA.contains("/") && !operandB.contains("/")){
            //both integers

            return calculate(Long.parseLong(operandA), Long.parseLong(operandB),
                    operatorStr, operation);
        }

        // Reached only when a fraction branch received an operator other than +, S, × or ÷; the
        // operator text itself is then returned as the result.
        return operatorStr;
    }

    /**
     * Entry point. It sorts the expression by shape: too short, a single operand, two plain
     * integers, or anything holding "/" or "_". It then sends it to the matching evaluator and
     * returns that evaluator's text, or null for the rejected forms.
     */
    public static String evaluate(String expression,
                                       List<String> operation) {

        String operatorStr = null;
        String operandA = null;
        String operandB = null;

        // Fewer than three characters cannot hold "a op b", so inputs such as "7" or "12" come
        // back unchanged.
        if(expression.length() < 3) {
            return expression;
        }

        // indexOf below 1 covers both a missing space (-1) and a leading space (0); both are
        // treated as a single operand.
        if(expression.indexOf(" ") < 1) {
            //one operand
            if(!expression.contains("/")) {
                // A single integer needs no work and adds no steps.
                return expression;
            }
            // A lone fraction or mixed number such as "6/4" is reduced and formatted by
            // evaluateMixedNumber.
            return evaluateMixedNumber(expression, operation);

        }
        else if(!expression.contains("/") && !expression.contains("_")) {
            //no fractions
            operandA = expression.substring(0, expression.indexOf(" "));
            // The operator is the one character right after the first space.
            operatorStr = expression.
                    substring(expression.indexOf(" ") + 1,
                            expression.indexOf(" ") + 2);
            // Operand B begins past " op ", three characters after the first space.
            operandB = expression.substring(expression.indexOf(" ") + 3);

            // A bare minus sign in place of the first operand yields null instead of reaching
            // Long.parseLong.
            if(operandA.equals("-")) {
                return null;
            }

            // Integer work goes straight to calculate: "12 S 5" returns "7", and "3 ÷ 6" returns
            // the unreduced "3/6".
            return calculate(Long.parseLong(operandA), Long.parseLong(operandB),
                    operatorStr, operation);
        }
        else {
            // Both tests lead to evaluateMixedOperands; an expression with either marker needs its
            // fraction handling.
            if(expression.contains("_")) {
                return evaluateMixedOperands(expression, operation);
            }
            else if(expression.contains("/")) {
                return evaluateMixedOperands(expression, operation);
            }
        }


        return null;
    }

    /**
     * Returns the common divisor used to factor one n/d string. Signs are ignored, and 1 is
     * returned when the numerator is zero so that dividing by the result changes nothing.
     */
    public static long gcdOf(String fraction) {

        String rawDen = null;
        String rawNum = fraction.substring(0, fraction.indexOf("/"));
        String denString = fraction.substring(fraction.indexOf("/") + 1);
        // Minus signs are removed from the text before parsing, so "-4/6", "4/-6" and "4/6" give
        // the same divisor.
        rawDen = denString.replace("-", "");
        rawNum = rawNum.replace("-", "");
        long num = Long.parseLong(rawNum);
        long den = Long.parseLong(rawDen);
        long gcd = 0;
        Gcd g = new Gcd();

        // An early return, so Gcd is never called with a zero numerator.
        if(num == 0) {
            return 1;
        }

        // Delegates to Gcd with both magnitudes.
        gcd = g.gcd(Math.abs(num),Math.abs(den));

        return gcd;
    }

    /**
     * Factors the common divisor out of each fraction separately and logs that factoring. It then
     * passes the two reduced fractions to solveMixedOperands, whose result it returns. Both
     * operands must already be plain n/d strings.
     */
    private static String combineFractions(String opA, String opB,
                                           String operator,
                           List<String> operation) {

        // Each divisor comes from gcdOf, so a zero numerator gives 1 and that side stays as
        // written.
        long gcdA = gcdOf(opA);
        long gcdB = gcdOf(opB);
        String numA = opA.substring(0, opA.indexOf("/"));
        String denA = opA.substring(opA.indexOf("/") + 1);
        long numeratorA = Long.parseLong(numA);
        long denominatorA = Long.parseLong(denA);
        String numB = opB.substring(0, opB.indexOf("/"));
        String denB = opB.substring(opB.indexOf("/") + 1);
        long numeratorB = Long.parseLong(numB);
        long denominatorB = Long.parseLong(denB);

        // Shows the operand as a product with its divisor: if gcdA is 2 for 4/6, reprA is
        // "2M2/3M2" and parA is "2/3".
        String reprA = numeratorA / gcdA + "M" + gcdA + "/" +
                denominatorA / gcdA + "M" + gcdA;

        String parA = (numeratorA / gcdA) + "/" + (denominatorA / gcdA);


        // A minus anywhere in the operand switches to the S(...) form; for -4/6 with divisor 2
        // this gives "S(2M2)/3M2".
        if(opA.contains("-") && denominatorA/gcdA != 0) {
            reprA = "S" + "(" + Math.abs(numeratorA / gcdA) +
                    "M" + gcdA +  ")/" +
                    (denominatorA / gcdA) + "M" + gcdA;
        }


        String reprB = numeratorB / gcdB + "M" + gcdB + "/" +
                denominatorB / gcdB + "M" + gcdB;

        String parB = (numeratorB / gcdB) + "/" + (denominatorB / gcdB);


        // The same negative-sign rule as for operand A.
        if(opB.contains("-") && denominatorB/gcdB != 0) {
            reprB = "S" + "(" + Math.abs(numeratorB / gcdB) +
                    "M" + gcdB +  ")/" +
                    (denominatorB / gcdB) + "M" + gcdB;
        }


        // A side whose divisor is 1 is logged unchanged. If both divisors are 1, nothing is logged
        // because neither fraction reduces.
        if(gcdB == 1 || gcdA == 1) {
            // Only B reduces: A is shown as parsed next to B's factored form, then next to B's
            // reduced form.
            if(gcdA == 1 && gcdB != 1) {
                operation.add(numA + "/" + denA +
                        " " + operator + " " + reprB);
                operation.add(opA + " " + operator + " " + parB);
            }
            else if(gcdA != 1 && gcdB == 1) {
                // Only A reduces, so the logging mirrors the previous case with the sides swapped.
                operation.add(reprA + " " + operator + " " +
                        numB + "/" +
                        denB);
                operation.add(parA + " " + operator + " " +
                        opB);
            }

        }
        else {
            // Both reduce, so both factored forms are logged, then both reduced forms.
            operation.add(reprA + " " + operator + " " + reprB);
            operation.add(parA + " " + operator + " " +
                    parB);

        }

        // The reduced operands are rebuilt into "A op B" text because solveMixedOperands parses
        // its operands from that string.
        return solveMixedOperands(operator, parA + " " + operator + " " +
                parB, operation);

    }

    /**
     * Reduces an n/d string by its greatest common divisor and passes it to toMixedNumber for
     * display. A zero numerator returns "0", and a zero denominator with a nonzero numerator
     * returns null. When a reduction happens, the factored and reduced forms are both logged.
     */
    public static String reduceFraction(String fraction,
                                     String operator,
                                     List<String> operation) {

        String rawDen = null;
        String rawNum = fraction.substring(0, fraction.indexOf("/"));
        String denString = fraction.substring(fraction.indexOf("/") + 1);
        rawDen = denString;
        // Signs stay in the parsed values; only the divisor search below works on magnitudes.
        long num = Long.parseLong(rawNum);
        long den = Long.parseLong(rawDen);
        long gcd = 0;

        String repr = null;

        String resultNum = rawNum;
        String resultDen = rawDen;


        // Any zero numerator gives "0" with no steps, including 0/0.
        if(num == 0 && den != 0) {
            return "0";
        }
        else if(num != 0 && den == 0) {
            System.out.print("undefined\n");
            return null; //undefined
        }
        else if(num == 0 && den == 0) {
            return "0";
        }

        // Both magnitudes are nonzero here, which the subtraction loop below needs in order to
        // stop.
        long a = Math.abs(num);
        long b = Math.abs(den);

        // greatest common divisor by repeated subtraction
        while(a != b) {
            // For 12 and 18: b becomes 6, then a becomes 6, and the loop ends with 6. It runs one
            // subtraction per unit of quotient, so 1000/1 takes 999 rounds.
            if(a > b) {
                a = a - b;
            }
            else {
                b = b - a;
            }
        }

        gcd = a;

        // Already in lowest terms, so nothing is logged and the input goes to formatting
        // unchanged.
        if(gcd == 1) {

            return toMixedNumber(fraction, operator, operation);
        }
        else{
            // Exact division, and the sign stays wherever it was: "-9/6" with divisor 3 becomes -3
            // and 2.
            num = num / gcd;
            den = den / gcd;

            resultNum = String.valueOf(num);
            resultDen = String.valueOf(den);

            // The step writes each reduced part times the divisor. For 4/6 it is "2M2/3M2".
            repr = num + "M" + gcd + "/" + den + "M" + gcd;
            // A minus in the input uses the S(...) form with the numerator's magnitude, as in
            // "S(3M3)/2M3" for -9/6.
            if(fraction.contains("-") && den != 0) {
                repr = "S" + "(" + Math.abs(num) + "M" + gcd +  ")/" +
                        den + "M" + gcd;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(resultNum);
            sb.append("/");
            sb.append(resultDen);
            String parameterizedRepresentation = sb
                    .toString();

            // Logs the factored form first, then the reduced fraction, which toMixedNumber may
            // follow with a mixed-number step.
            operation.add(repr);
            operation.add(parameterizedRepresentation);

            // For 4/6 this passes "2/3" on and returns "2/3".
            return toMixedNumber(parameterizedRepresentation, operator, operation);
        }

    }

    /**
     * Evaluates one operand written n/d or w_n/d. Proper fractions that gcdOf finds in lowest
     * terms are returned as written. Other inputs are turned into an improper fraction, reduced
     * and formatted through reduceFraction. Zero or undefined values print a word and return null.
     */
    public static String evaluateMixedNumber(String expression,
                                             List<String> operation) {

        String numString = "";
        String denString = "";
        String wholeString = "";
        boolean hasMixedNumber = false;
        String result = expression;

       // Parsing happens only for non-blank text; otherwise the strings below stay empty.
       if(!StringUtils.isBlank(expression) && expression.length() > 0) {
           if (expression.contains("_")) {
               hasMixedNumber = true;
               // The whole part is everything before "_"; it may be "-" for the "-_n/d" form
               // returned by toMixedNumber.
               int underscoreIndex = expression.indexOf("_");
               wholeString = expression.substring(0, underscoreIndex);
               if (expression.length() > (underscoreIndex + 1)
                       && expression.contains("/")) {
                   int slashIndex = expression.indexOf("/");
                   // The numerator lies between "_" and the first "/"; the denominator is
                   // everything after that slash.
                   numString = expression.substring(underscoreIndex + 1,
                           slashIndex);
                   if (expression.length() > (slashIndex + 1)) {
                       denString = expression.substring(slashIndex + 1);
                   }
               }
           } else if (expression.contains("/")) {
               // Without "_", the text is a plain fraction split at its first slash.
               hasMixedNumber = true;
               int slashIndex = expression.indexOf("/");
               numString = expression.substring(0, slashIndex);
               if (expression.length() > (slashIndex + 1)) {
                   denString = expression.substring(slashIndex + 1);
               }
           }
       }

        // If the input has no slash or nothing after it, a string is still empty and
        // Long.parseLong throws NumberFormatException.
        long num = Long.parseLong(numString);
        long den = Long.parseLong(denString);
        long whole = 0;

        // A zero value prints "0" and returns null, so callers get null rather than the text "0".
        if(num == 0 && den != 0) {
            System.out.print("0\n");
            return null;//fraction is 0
        }
        else if(num != 0 && den == 0) {
            System.out.print("undefined" + "\n");
            return null; //undefined

        }
        else if(num == 0 && den == 0) {
            System.out.print("0\n");
            return null;
        }
        else{

            String partial = numString + "/" + denString;

            // The divisor is taken from the fractional part alone; any whole part is ignored.
            long gcd = gcdOf(partial);

            // A numerator below the denominator that gcdOf reports as coprime needs no work. The
            // original text, whole part included, comes back with no steps logged.
            if(num < den && gcd == 1) {
                //less than one

                return expression;
            }
            else if(hasMixedNumber) {


                if(!StringUtils.isBlank(wholeString)) {

                    // The "-_n/d" form means a negative proper fraction, so it is rewritten as
                    // "-n/d" before reducing.
                    if(wholeString.equals("-")) {
                        result = -num + "/" + den;
                        return reduceFraction(result, null,
                                operation);
                    }

                    whole = Long.parseLong(wholeString);

                    // Negative whole part: |w|·d + n is negated. For "-1_6/4" this is -(4 + 6) =
                    // -10, logged as "S(1M4A6)/4" and "S10/4". reduceFraction then returns
                    // "-2_1/2".
                    if(whole < 0) {
                        result = -((long) Arithmetic.multiply(Math.abs(whole), den) +
                                num) + "/" + den;
                        operation.add("S(" +
                                Math.abs(whole) + "M" + den + "A" + num + ")/"+ den);
                        operation.add("S" + ((long) Arithmetic.multiply(Math.abs(whole), den) +
                                num) + "/" + den);
                        return reduceFraction(result, null,
                                operation);
                    }
                    else {
                        // The sum is computed as a number before "/" is appended. For "1_6/4" this
                        // gives "10/4", logged as "1M4A6/4" and "10/4", and the result is "2_1/2".
                        result = (long) Arithmetic.multiply(Math.abs(whole), den) + num +
                                "/" + den;
                        operation.add(whole + "M" + den + "A" + num + "/"+ den);
                        operation.add((long) Arithmetic.multiply(whole, den) + num + "/" + den);
                        return reduceFraction(result, null,
                                operation);
                    }

                }
                else {

                    // No whole part: the fraction itself is reduced, so "6/4" returns "1_1/2".
                    return reduceFraction(result, null,
                            operation);
                }

            }
        }

           return null; //won't reach here

    }

    /**
     * Handles "A op B" when the expression contains "/" or "_". Mixed operands are rewritten as
     * improper fractions and the rewrite is logged. Expressions with a mixed operand on both sides
     * or a fraction on both sides go to combineFractions or solveMixedOperands. Those with an
     * integer on one side go to solveMixedOperands. Expressions with no slash at all go to
     * evaluateMixedNumber.
     */
    public static String evaluateMixedOperands(String expression,
                                              List<String> operation) {

        // The same split as in evaluate: A before the first space, a one-character operator, and B
        // after " op ".
        String operandA = expression.substring(0, expression.indexOf(" "));
        String operator = expression.
                substring(expression.indexOf(" ") + 1,
                        expression.indexOf(" ") + 2);
        String operandB = expression.substring(expression.indexOf(" ") + 3);

        // A bare minus sign as either operand yields null.
        if(operandA.equals("-") || operandB.equals("-")) {
            return null;
        }

        if(operandA.contains("/") || operandB.contains("/")) {

            // A is an integer and B a fraction or mixed number, so the left-integer branch of
            // solveMixedOperands will handle it.
            if(!operandA.contains("/") && operandB.contains("/")) {
                //opA is integer
                if(operandB.contains("_")) {
                    //mixed number


                    String wholeString = operandB.substring(0, operandB.indexOf("_"));
                    // Splits "w_n/d" at "_" and at the first "/".
                    String numString = operandB.substring(operandB.indexOf("_") + 1,
                            operandB.indexOf("/"));
                    String denString = operandB.substring(operandB.indexOf("/") + 1);


                    long whole = 0;
                    long num = Long.parseLong(numString);
                    long den = Long.parseLong(denString);
                    String representation;
                    long representationLong;


                    // A "-" whole part is the "-_n/d" form, which means -n/d, so the improper
                    // numerator is just -num.
                    if(wholeString.equals("-")) {
                        representation = "S" + num;
                        representationLong = -num;
                    }
                    else {
                        whole = Long.parseLong(wholeString);
                        // The improper numerator's magnitude is |w|·d + n; it is negated below
                        // when B contains a minus anywhere.
                        representationLong = ((long) Arithmetic.multiply(Math.abs(whole), den) + num);
                        representation = (whole + "M" + den +
                                "A" + num);
                        if(operandB.contains("-")) {
                            //negative
                            representation = "S(" + Math.abs(whole) + "M" +
                                    den + "A" + num + ")";
                            representationLong = -representationLong;
                        }
                    }

                    // B is replaced by its improper fraction so the later parse sees a plain n/d.
                    operandB = representationLong + "/" + den;

                    // The steps show the integer as A/1 next to B's expansion, then next to B's
                    // improper fraction.
                    operation.add(operandA + "/" + 1 + " " + operator + " " +
                             representation + "/" + den);
                    operation.add(operandA + "/" + 1 + " " +
                            operator + " " + representationLong + "/" + den);
                }
                else {
                    operation.add(operandA + "/" + 1 + " " + operator + " " +
                            operandB);
                }

                String expr = operandA + " " + operator + " " +
                        operandB;
                // For "3 × 1_1/2": B becomes "3/2", the product is "9/2", and the result is
                // "4_1/2".
                return solveMixedOperands(operator, expr, operation);
            }
            else if(operandA.contains("/") && !operandB.contains("/")) {
                //opB is integer
                if(operandA.contains("_")) {
                    //mixed number

                    long representationLong;
                    String representation;


                    // The same w_n/d split, applied to operand A.
                    String wholeString = operandA.substring(0, operandA.indexOf("_"));
                    String numString = operandA.substring(operandA.indexOf("_") + 1,
                            operandA.indexOf("/"));
                    String denString = operandA.substring(operandA.indexOf("/") + 1);

                    long whole = 0;
                    long num = Long.parseLong(numString);
                    long den = Long.parseLong(denString);

                    if(wholeString.equals("-")) {
                        representation = "S" + num;
                        representationLong = -num;
                    }
                    else {
                        // The magnitude is |w|·d + n, made negative when A contains a minus.
                        whole = Long.parseLong(wholeString);
                        representationLong = ((long) Arithmetic.multiply(Math.abs(whole), den) + num);
                        if(operandA.contains("-")) {
                            //negative
                            representationLong = -representationLong;
                            representation = "S(" + Math.abs(whole) + "M" +
                                    den + "A" + num + ")";
                        }
                        else {
                            representation = (whole + "M" + den +
                                    "A" + num);
                        }
                    }

                    // A becomes a plain improper fraction for solveMixedOperands.
                    operandA = representationLong + "/" + den;

                    // The steps show the integer B as B/1.
                    operation.add(representation + "/" + den + " " + operator + " " +
                            operandB + "/" + 1);
                    operation.add(representationLong + "/" + den + " " + operator + " " +
                            operandB + "/" + 1);
                }
                else {
                    operation.add(operandA + " " + operator + " " +
                            operandB + "/" + 1);
                }

                String expr = operandA + " " + operator + " " +
                        operandB;
                // For "1_1/2 + 2": A becomes "3/2", the common-denominator steps give "7/2", and
                // the result is "3_1/2".
                return solveMixedOperands(operator, expr, operation);
            }
            else if(operandA.contains("/") && operandB.contains("/")) {
                // Both sides are mixed: each is rewritten the same way, then both are passed to
                // combineFractions.
                if(operandA.contains("_") && operandB.contains("_")) {
                   //Both operands are mixed

                    //---------------------------Left operand---------------------------//

                    String wholeStringA = operandA.substring(0, operandA.indexOf("_"));
                    String numStringA = operandA.substring(operandA.indexOf("_") + 1,
                            operandA.indexOf("/"));
                    String denStringA = operandA.substring(operandA.indexOf("/") + 1);

                    long wholeA = 0;
                    long numA = Long.parseLong(numStringA);
                    long denA = Long.parseLong(denStringA);
                    String representationA = "";
                    long representationLongA;


                    // A "-" whole part means -n/d for operand A.
                    if(wholeStringA.equals("-")) {
                        representationA = "S" + numA;
                        representationLongA = -numA;
                    }
                    else {
                            wholeA = Long.parseLong(wholeStringA);
                            // The magnitude is |w|·d + n, negated below when A contains a minus.
                            representationLongA = ((long) Arithmetic.
                                    multiply(Math.abs(wholeA), denA) + numA);
                            if(operandA.contains("-")) {
                                //negative
                                representationA = "S(" +
                                        Math.abs(wholeA) + "M" +
                                        denA + "A" + numA + ")";
                                representationLongA = -representationLongA;

                            }
                            else {
                                representationA = (wholeA + "M" + denA +
                                        "A" + numA);
                            }
                    }

                    // Operand A now holds its improper fraction.
                    operandA = representationLongA + "/" + denA;

                    //---------------------------Right operand---------------------------//

                    String wholeStringB = operandB.substring(0, operandB.indexOf("_"));
                    String numStringB = operandB.substring(operandB.indexOf("_") + 1,
                            operandB.indexOf("/"));
                    String denStringB = operandB.substring(operandB.indexOf("/") + 1);

                    long wholeB = 0;
                    long numB = Long.parseLong(numStringB);
                    long denB = Long.parseLong(denStringB);
                    String representationB;
                    long representationLongB;


                    // A "-" whole part means -n/d for operand B.
                    if(wholeStringB.equals("-")) {
                        representationB = "S" + numB;
                        representationLongB = -numB;
                    }
                    else {
                        wholeB = Long.parseLong(wholeStringB);
                        // The same magnitude rule for B; the sign comes from any minus in B.
                        representationLongB = ((long) Arithmetic.multiply(Math.abs(wholeB), denB) + numB);
                        if(operandB.contains("-")) {
                            //negative
                            representationLongB = -representationLongB;
                            representationB = "S(" +
                                    Math.abs(wholeB) + "M" +
                                    denB + "A" + numB + ")";
                        }
                        else {
                            representationB = (wholeB + "M" + denB +
                                    "A" + numB);
                        }
                    }

                    // Operand B now holds its improper fraction.
                    operandB = representationLongB + "/" + denB;

                    // Logs both expansions first, then the two improper fractions.
                    operation.add(representationA + "/" + denA + " " + operator + " " +
                            representationB + "/" + denB);
                    operation.add(operandA + " " + operator + " " +
                            operandB);

                    // combineFractions divides out common factors in each operand before the
                    // operator is applied.
                    return combineFractions(operandA, operandB, operator,
                            operation);
                }
                else if(operandA.contains("_") && !operandB.contains("_")) {
                   //opA is mixed, opB is a plain fraction

                    String wholeString = operandA.substring(0, operandA.indexOf("_"));
                    String numString = operandA.substring(operandA.indexOf("_") + 1,
                            operandA.indexOf("/"));
                    String denString = operandA.substring(operandA.indexOf("/") + 1);

                    long whole = 0;
                    long num = Long.parseLong(numString);
                    long den = Long.parseLong(denString);
                    String representation;
                    long representationLong;



                    // The "-_n/d" form of operand A becomes -n.
                    if(wholeString.equals("-")) {
                        representation = "S" + num;
                        representationLong = -num;
                    }
                    else {
                        whole = Long.parseLong(wholeString);
                        // The magnitude is |w|·d + n, with the S(...) form and negation when A
                        // contains a minus.
                        representationLong = ((long) Arithmetic.multiply(Math.abs(whole), den) + num);
                        representation = (whole + "M" + den +
                                "A" + num);
                        if(operandA.contains("-")) {
                            //negative
                            representation = "S(" + Math.abs(whole) + "M" +
                                    den + "A" + num + ")";
                            representationLong = -representationLong;
                        }
                    }

                    // A is now a plain improper fraction; B was already one.
                    operandA = representationLong + "/" + den;

                    String total = operandA + " " +
                            operator + " " + operandB;

                    // Logs the expansion of A, then both fractions as plain n/d.
                    operation.add(representation + "/" + den + " " + operator + " " +
                            operandB);
                    operation.add(total);

                    // combineFractions reduces each side separately and then computes the result.
                    return combineFractions(operandA, operandB, operator,
                            operation);
                }
                else if(!operandA.contains("_") && operandB.contains("_")) {
                   //opB is mixed, opA is a plain fraction

                    String wholeString = operandB.substring(0, operandB.indexOf("_"));
                    String numString = operandB.substring(operandB.indexOf("_") + 1,
                            operandB.indexOf("/"));
                    String denString = operandB.substring(operandB.indexOf("/") + 1);

                    long whole = 0;
                    long num = Long.parseLong(numString);
                    long den = Long.parseLong(denString);
                    String representation;
                    long representationLong;



                    // The "-_n/d" form of operand B becomes -n.
                    if(wholeString.equals("-")) {
                        representation = "S" + num;
                        representationLong = -num;
                    }
                    else {
                        whole = Long.parseLong(wholeString);
                        // The signed whole part is used directly here, so "-2_1/3" gives -6 − 1 =
                        // -7, the same value the other branches reach through negation.
                        if(operandB.contains("-")) {
                            representationLong = ((long) Arithmetic.multiply(whole, den) - num);
                        }
                        else {
                            representationLong = ((long) Arithmetic.multiply(whole, den) + num);
                        }
                        // The step keeps the whole part as written, so a negative operand reads
                        // "-2M3A1" rather than the S(...) form.
                        representation = (wholeString + "M" + den +
                                "A" + num);
                    }

                    // B is now a plain improper fraction.
                    operandB = representationLong + "/" + den;

                    String total = operandA + " " +
                            operator + " " + operandB;

                    operation.add(operandA + " " + operator + " " +
                         representation + "/" + den);
                    operation.add(total);

                    return combineFractions(operandA, operandB, operator,
                            operation);
                }
                else {
                   //Both operands are plain fractions
                    String total = operandA + " " +
                            operator + " " + operandB;

                    // Two plain fractions are logged once as written and computed directly,
                    // skipping combineFractions.
                    operation.add(total);

                    return solveMixedOperands(operator, total, operation);
                }
            }

        }
        else {

        // Neither operand has a slash; the whole expression is treated as a single operand.
        return evaluateMixedNumber(expression, operation);
        }

        return null;
    }

    /**
     * Formats a fraction whose denominator is nonzero. Results with no whole part come back as n/d
     * or -_n/d, exact quotients as the integer, and everything else as w_n/d. The latter two may
     * log one step.
     */
    public static String toMixedNumber(String fraction,
                                       String operator,
                               List<String> operation) {

        String numString = fraction.substring(0, fraction.indexOf("/"));
        String denString = fraction.substring(fraction.indexOf("/") + 1);
        long whole = 0;
        long num = Long.parseLong(numString);
        long den = Long.parseLong(denString);

        // Java's % keeps the dividend's sign, so whole is truncated toward zero: "-7/4" gives r =
        // -3, whole = -1 and rest = 3. A zero denominator would throw ArithmeticException, which
        // reduceFraction rules out first.
        long r = num % den;
        whole = (num - r) / den;
        long rest = Math.abs(r);
        long absoluteDenominator = Math.abs(den);

        if(whole == 0) {
            // A negative proper fraction gets the "-_" prefix, so "-3/4" and "3/-4" both become
            // "-_3/4"; no step is logged.
            if((num < 0) != (den < 0)) {
                return "-_" + rest + "/" + absoluteDenominator;
            }
            return rest + "/" + absoluteDenominator;//no whole number
        }
        else
        if(rest == 0) { //no remainder, display whole number only
            // An exact quotient logs whole times d/d unless d is 1: "6/3" logs "2M3/3" and returns
            // "2".
            if(den != 1) {
                if(den < 0) {
                    operation.add(whole + "M(" + den + ")/" + den);
                }
                else {
                    operation.add(whole + "M" + den + "/" + den);
                }
            }

            return String.valueOf(whole);
        }
        else{

            // A minus anywhere selects the S(...) form: "-7/4" logs "S(1M4A3)/4".
            if(fraction.contains("-")) {
                operation.add("S" + "(" +
                        Math.abs(whole) +
                        "M" + den + "A" + rest + ")/" + den);
            }
            else {
                // A positive mixed number logs the whole part times d plus the remainder: "7/2"
                // logs "3M2A1/2".
                operation.add(whole + "M" + den + "A" + rest + "/" + den);
            }

            // Only whole carries the sign; rest and the denominator are magnitudes, so "-7/4"
            // yields "-1_3/4".
            StringBuilder sb = new StringBuilder();
            sb.append(whole);
            sb.append("_");
            sb.append(rest);
            sb.append("/");
            sb.append(absoluteDenominator);

            return sb.toString();
                }
            }

}
