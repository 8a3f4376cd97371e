/*
 * Calls ExpressionEvaluator.evaluate on expression strings and compares the single formatted
 * string it returns. The cases cover grouping commas, angle units, decimal places, precedence,
 * complex results, functions of X, constants, and exact long results. Two static settings change
 * the output, AngleMode.isRadian and AppState.decimalPointNum, so resetState restores degrees and
 * 5 places around every test. ansAndReg depends on results carried from one evaluate call to the
 * next. StatusBarUtils is checked on the "∞" and "nan" strings the engine produces.
 */
package com.u.calculator.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calculator.theme.StatusBarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The expression engine as MainActivity and the 24-point game call it, and the rules it rests on.
 */
public class ExpressionEvaluatorTest {

    @Before
    @After
    public void resetState() {
        // Both fields are static and outlive a test, so a test that sets radians or other places
        // would otherwise change the results of later tests.
        AngleMode.isRadian = false;
        AppState.decimalPointNum = 5;
    }

    private static String eval(String expression) {
        String[] result = ExpressionEvaluator.evaluate(expression);
        // evaluate returns an array; every case here expects exactly one element, so this helper
        // fails on any other length.
        assertEquals(1, result.length);
        return result[0];
    }

    /** m+ and m- evaluate "memory+last" and "memory-last" from shown results, grouping commas included. */
    @Test
    public void memoryExpressionsReadShownResults() {
        // The grouped "1,234.5" is read as 1234.5, and 1237.5 comes back regrouped as "1,237.5".
        assertEquals("1,237.5", eval("1,234.5+3"));
        assertEquals("-3", eval("0-3"));
        assertEquals("2", eval("5+-3"));
        // 1+3 gives the real part 4, and -2i+i gives -i; a coefficient of 1 is shown as a bare
        // "i".
        assertEquals("4-i", eval("1-2i+3+i"));
    }

    @Test
    public void angleUnitFollowsAngleMode() {
        assertEquals("0.5", eval("sin(30)"));
        assertEquals("90", eval("asin(1)"));
        assertEquals("30", eval("30°"));
        AngleMode.isRadian = true;
        // In radian mode this is sin of 30 radians, about -0.98803, cut to the 5 default places.
        assertEquals("-0.98803", eval("sin(30)"));
        assertEquals("1.5708", eval("asin(1)"));
        // The ° marks its operand as degrees even in radian mode: 30° is π/6, whose sine is 0.5.
        assertEquals("0.5", eval("sin(30°)"));
    }

    @Test
    public void decimalPlacesFromAppState() {
        AppState.decimalPointNum = 2;
        // 2/3 to 2 places is 0.67; with 0 places, 1/3 shows as "0" with no decimal point.
        assertEquals("0.67", eval("2/3"));
        AppState.decimalPointNum = 0;
        assertEquals("0", eval("1/3"));
        AppState.decimalPointNum = 10;
        assertEquals("3.1415926536", eval("π"));
    }

    @Test
    public void precedenceSignsAndImpliedMultiplication() {
        // Power binds tighter than unary minus, so this is -(2^2); 2^3^2 below groups to the right
        // as 2^9=512, not 8^2=64.
        assertEquals("-4", eval("-2^2"));
        assertEquals("0.5", eval("2^-1"));
        assertEquals("512", eval("2^3^2"));
        assertEquals("-6", eval("2*-3"));
        assertEquals("14", eval("2+3*4"));
        assertEquals("21", eval("(1+2)(3+4)"));
        assertEquals("6.28319", eval("2π"));
        // The adjacent constants multiply: 3.14159 × 2.71828 = 8.53973.
        assertEquals("8.53973", eval("πe"));
        // In degrees, 2·sin(90) is 2, and 3^2 is 9, for a total of 11.
        assertEquals("11", eval("2sin(90)+3^2"));
    }

    @Test
    public void postfixOperators() {
        assertEquals("120", eval("5!"));
        // A non-integer factorial follows Γ(x+1): 0.5! = Γ(1.5) = 0.88623, while (-1)! has no
        // value and gives "nan".
        assertEquals("0.88623", eval("0.5!"));
        assertEquals("nan", eval("(-1)!"));
        assertEquals("0.5", eval("50%"));
        // % divides only its own operand by 100: 5+5×0.5 = 7.5.
        assertEquals("7.5", eval("5+5*50%"));
    }

    /** Bad input gives "", never an exception; undefined and infinite values are what the callers blank. */
    @Test
    public void errorsAndInvalidResults() {
        // The list includes null, and the assertion message names whichever input failed.
        for (String bad : new String[]{null, "", "()", "sin(", "sin()", "1.2.3", "1,2", "X+1", "2E", "foo", "perm(5)", "((((1"}) {
            assertEquals(bad, "", eval(bad));
        }
        assertEquals("∞", eval("1/0"));
        assertEquals("-∞", eval("ln(0)"));
        assertEquals("nan", eval("0/0"));
        // tan(90) in degrees comes out as "∞", not as a huge finite number.
        assertEquals("∞", eval("tan(90)"));
        // isInvalidResult accepts "∞" and isErrorResult accepts "nan"; the next line checks that
        // neither accepts "1+i" or "24".
        assertTrue(StatusBarUtils.isInvalidResult(eval("1/0")) && StatusBarUtils.isErrorResult(eval("0/0")));
        assertTrue(!StatusBarUtils.isInvalidResult(eval("1+i")) && !StatusBarUtils.isErrorResult("24"));
    }

    /** Rounding noise doesn't show: exact zeros stay zero and 24-point answers come out as "24". */
    @Test
    public void roundingNoiseIsRemoved() {
        // The floating-point sin(180) is near 1E-16 but shows as an exact "0".
        assertEquals("0", eval("sin(180)"));
        assertEquals("0", eval("cos(90)"));
        assertEquals("0", eval("0.1+0.2-0.3"));
        assertEquals("-1", eval("i^2"));
        // 8/(3-8/3) = 8/(1/3) = 24, which shows as "24" rather than 23.999….
        assertEquals("24", eval("8/(3-8/3)"));
    }

    @Test
    public void complexNumbers() {
        assertEquals("2i", eval("√(-4)"));
        assertEquals("5+5i", eval("(1+2i)*(3-i)"));
        assertEquals("0.2+0.4i", eval("1/(1-2i)"));
        // ln(-1) = iπ, so the real part is 0 and only 3.14159i shows.
        assertEquals("3.14159i", eval("ln(-1)"));
        assertEquals("-1", eval("e^(iπ)"));
        // ^ takes the principal root: 2·e^(iπ/3) = 1+1.73205i. cbrt(-8) in the next test gives the
        // real root -2 instead.
        assertEquals("1+1.73205i", eval("(-8)^(1/3)"));
        // In degree mode the complex asin(2) = π/2 − 1.31696i is scaled by 180/π, giving 90 −
        // 75.45613i.
        assertEquals("90-75.45613i", eval("asin(2)"));
        // For 3+4i, norm is 5 and arg is 53.1301 degrees.
        assertEquals("3,4,5,53.1301,3-4i", eval("re(3+4i)") + "," + eval("im(3+4i)") + "," + eval("norm(3+4i)")
                + "," + eval("arg(3+4i)") + "," + eval("conj(3+4i)"));
        assertEquals("5", eval("abs(-5)"));
        String random = eval("rand()");
        // rand() yields a complex value whose real and imaginary parts both match "0.digits".
        assertTrue(random, random.matches("0\\.\\d+\\+0\\.\\d+i"));
    }

    @Test
    public void rootsAndLogarithms() {
        assertEquals("-2", eval("cbrt(-8)"));
        // root(x,3) of a negative gives the real -2, while an even root such as root(-4,2) gives
        // 2i.
        assertEquals("-2", eval("root(-8,3)"));
        assertEquals("2i", eval("root(-4,2)"));
        assertEquals("3", eval("lg(1000)"));
        assertEquals("3", eval("log(2,8)"));
        // lg is base 10 and log(b,x) puts the base first; log with one argument gives 1 for e, so
        // it is the natural log.
        assertEquals("1", eval("log(e)"));
    }

    @Test
    public void integerAndRoundingFunctions() {
        assertEquals("6", eval("gcd(12,18,30)"));
        assertEquals("12", eval("lcm(4,6)"));
        assertEquals("20", eval("perm(5,2)"));
        assertEquals("10", eval("comb(5,2)"));
        // When k exceeds n, comb gives "nan" rather than 0.
        assertEquals("nan", eval("comb(2,5)"));
        assertEquals("24", eval("Γ(5)"));
        assertEquals("1.77245", eval("Γ(0.5)"));
        assertEquals("29", eval("prime(10)"));
        assertEquals("1", eval("remn(7,3)"));
        // -2.5 rounds away from zero to -3; floor(-1.5) goes down to -2.
        assertEquals("-3", eval("round(-2.5)"));
        assertEquals("-2", eval("floor(-1.5)"));
        assertEquals("2", eval("ceil(1.2)"));
        assertEquals("-1", eval("sign(-3)"));
        // gcd of a non-integer is "nan".
        assertEquals("nan", eval("gcd(1.5,3)"));
        String dice = eval("randInt(1,6)");
        assertTrue(dice, dice.matches("[1-6]"));
    }

    /** In function arguments a comma separates; in plain brackets it groups digits. */
    @Test
    public void minMaxAndCommas() {
        assertEquals("234", eval("max(1,234)"));
        assertEquals("1", eval("min(3,1,2)"));
        // Brackets turn "1,234" into the single number 1234, which max then compares with 5.
        assertEquals("1,234", eval("max((1,234),5)"));
        assertEquals("2,468", eval("(1,234)*2"));
    }

    @Test
    public void functionsOfTheUnknownX() {
        // Radians are needed for lim(sin(X)/X,0) to be 1.
        AngleMode.isRadian = true;
        assertEquals("6", eval("diff(X^2,3)"));
        // These evaluate as 1+…+100 = 5050, the integral of X² from 0 to 3 = 9, and the root of
        // X²−2 searched from 1, which is √2 ≈ 1.41421.
        assertEquals("5,050", eval("sum(X,1,100)"));
        assertEquals("9", eval("integ(X^2,0,3)"));
        assertEquals("1", eval("lim(sin(X)/X,0)"));
        // 1/X approaches different infinities from each side of 0, and the result is "nan".
        assertEquals("nan", eval("lim(1/X,0)"));
        assertEquals("5", eval("eval(X^2+1,2)"));
        assertEquals("1.41421", eval("fzero(X^2-2,1)"));
        // Empty arguments give "", the same as any other bad input.
        assertEquals("", eval("sum(,,)"));
    }

    /** Constant keys insert "F()"; values below 1E-10 or from 1E21 show, and read back, as "6.62607E-34". */
    @Test
    public void constantsAndScientificNotation() {
        assertEquals("96,485.33212", eval("F()"));
        assertEquals("299,792,458", eval("c"));
        assertEquals("6.62607E-34", eval("h()"));
        // The E-notation input is read back: 6.62607E-34 × 2 = 1.325214E-33, shown to 5 places as
        // 1.32521E-33.
        assertEquals("1.32521E-33", eval("6.62607E-34*2"));
        assertEquals("6.02214E+23", eval("N()"));
        assertEquals("2.68812E+43", eval("e^100"));
        assertEquals("0.57722,1.61803,2.68545", eval("γ") + "," + eval("φ") + "," + eval("K"));
    }

    /**
     * Numbers stay exact through + - * / ^ and !, so long results show every digit (MainActivity
     * hides those over 1000 bytes) and long decimals round to the set places; past 10000 digits: ∞.
     */
    @Test
    public void longResultsAreExact() {
        assertEquals("1,606,938,044,258,990,275,541,962,092,341,162,602,522,202,993,782,792,835,301,376", eval("2^200"));
        String factorial = eval("1000!");
        // 1000! has 2568 digits, counted once the grouping commas are removed.
        assertEquals(2568, factorial.replace(",", "").length());
        assertTrue(factorial.startsWith("402,387,260,077,093") && factorial.getBytes().length > 1000);
        // Exact arithmetic makes 1000!/999! exactly 1000, with no floating-point remainder.
        assertEquals("1,000", eval("1000!/999!"));
        assertEquals(eval("2^200"), eval("round(2^200)"));
        // The sum stays exact, so all digits and the .1 show, with no switch to scientific
        // notation.
        assertEquals("1,000,000,000,000,000,000,000.1", eval("1E21+0.1"));
        // 5000! has more than 16000 digits, which is past the 10000-digit limit, so it shows "∞".
        assertEquals("∞", eval("5000!"));
        AppState.decimalPointNum = 10;
        // 2^-20 = 0.00000095367…, rounded to 10 places; it is above 1E-10, so it stays in plain
        // notation.
        assertEquals("0.0000009537", eval("2^-20"));
        // 142857.142857142857… rounds up at the tenth place to …1429.
        assertEquals("142,857.1428571429", eval("10^6/7"));
    }

    /** ans is the last result and reg the one before; reading them doesn't move them. */
    @Test
    public void ansAndReg() {
        // After these two calls, ans is 7 and reg is 5.
        eval("5");
        eval("7");
        assertEquals("14", eval("ans()*2"));
        // The second call still gives 14 rather than 28, so a result computed from ans() does not
        // replace ans.
        assertEquals("14", eval("ans()*2"));
        assertEquals("5", eval("reg"));
    }
}
