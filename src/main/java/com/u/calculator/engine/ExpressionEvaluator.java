package com.u.calculator.engine;

import org.apache.commons.math3.analysis.UnivariateFunction;
import org.apache.commons.math3.analysis.integration.IterativeLegendreGaussIntegrator;
import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.exception.MathIllegalStateException;
import org.apache.commons.math3.primes.Primes;
import org.apache.commons.math3.special.Gamma;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ch.obermuhlner.math.big.BigComplex;
import ch.obermuhlner.math.big.BigDecimalMath;

/**
 * 科学计算器的表达式求值引擎
 * <p>
 * Evaluates what the keypads insert: + - * / ^ and the postfix ! % °, brackets, implied
 * multiplication ("2π", "3i"), the functions of CalculatorData's catalogue (X is the unknown of
 * diff, sum, lim, eval, fzero and integ), its constants, bare or as "F()", and complex numbers
 * with i. Numbers stay exact (arbitrary precision, quotients to 50 digits past the integer part)
 * through + - * /, whole powers, ! % and the whole-number and rounding functions, so 1000! shows all
 * its 2568 digits; the other functions and the constants work in doubles. Angles follow
 * AngleMode.isRadian. Results are rounded to AppState.decimalPointNum places with the integer part
 * grouped ("1,234.5"), or as "6.62607E-34" below 1E-10 and for doubles from 1E21 up, and results
 * read back in: grouping commas count as such outside function arguments.
 */
public class ExpressionEvaluator {

    /** Evaluates an expression at the unknown X; x is null outside the functions that bind X. */
    private interface Node {
        Value at(Value x);
    }

    private static final Value ZERO = Value.of(0), ONE = Value.of(1), NAN = Value.of(Double.NaN);
    /** Digits an exact value may have; longer ones become doubles (∞). */
    private static final int MAX_DIGITS = 10000;
    private static final double LN10 = Math.log(10);

    private static final Map<String, Value> CONSTANTS = new HashMap<>();
    /** Argument counts other than one; -1 is one or more. log and root also take one. */
    private static final Map<String, Integer> ARITY = new HashMap<>();
    /** Every name, longest first, so "asin" is read before "a..." and "πe" as π·e. */
    private static final List<String> NAMES = new ArrayList<>(Arrays.asList("X", "ans", "reg",
            "√", "cbrt", "lg", "ln", "log", "sin", "cos", "tan", "asin", "acos", "atan", "abs", "min", "max",
            "re", "im", "arg", "norm", "conj", "diff", "sum", "lim", "eval", "fzero", "integ", "gcd", "lcm",
            "perm", "comb", "Γ", "round", "floor", "ceil", "sign", "root", "rand", "randInt", "remn", "prime"));
    private static final Pattern NUMBER = Pattern.compile("\\d*(\\.\\d*)?(E[-+]?\\d+)?");
    private static final Pattern GROUPED_NUMBER = Pattern.compile("(\\d{1,3}(,\\d{3})+(?!\\d)|\\d*)(\\.\\d*)?(E[-+]?\\d+)?");

    static {
        Object[] constants = {"π", Math.PI, "e", Math.E, "F", 96485.33212, "h", 6.62607015e-34,
                "ћ", 1.054571817e-34, "γ", 0.5772156649015329, "φ", 1.618033988749895, "c", 299792458.0,
                "N", 6.02214076e23, "R", 8.314462618, "K", 2.6854520010653064, "k", 1.380649e-23,
                "G", 6.6743e-11, "Φ", 2.067833848e-15, "me", 9.1093837015e-31, "mn", 1.67492749804e-27,
                "mp", 1.67262192369e-27};
        for (int k = 0; k < constants.length; k += 2) {
            CONSTANTS.put((String) constants[k], Value.of((Double) constants[k + 1]));
        }
        CONSTANTS.put("i", Value.of(BigComplex.I));
        NAMES.addAll(CONSTANTS.keySet());
        NAMES.sort((a, b) -> b.length() - a.length());
        for (String name : new String[]{"randInt", "perm", "comb", "remn", "diff", "lim", "eval", "fzero", "log", "root"}) {
            ARITY.put(name, 2);
        }
        ARITY.put("rand", 0);
        ARITY.put("sum", 3);
        ARITY.put("integ", 3);
        for (String name : new String[]{"min", "max", "gcd", "lcm"}) {
            ARITY.put(name, -1);
        }
    }

    /** The last result ("ans") and the one before it ("reg"). */
    private static volatile Value ans = ZERO, reg = ZERO;

    /**
     * Returns {value}: the formatted result, "nan" when it is undefined (0/0, asin of a complex
     * bound...), "∞" or "-∞" when infinite, "" when the input doesn't parse. Never throws.
     */
    public static String[] evaluate(String expression) {
        try {
            Parser parser = new Parser(expression.replaceAll("\\s", ""));
            Value value = parser.parse().at(null);
            // An expression that reads ans or reg doesn't move them, so recomputing it gives the same.
            if (!parser.usesMemory && value.isFinite()
                    && !(Objects.equals(value.exact, ans.exact) && value.z.equals(ans.z))) {
                reg = ans;
                ans = value;
            }
            return new String[]{format(value)};
        } catch (RuntimeException | StackOverflowError e) {
            return new String[]{""};
        }
    }

    /** Recursive descent: sum, product, sign, power, postfix, primary. */
    private static class Parser {
        private final String s;
        private int pos;
        /** Commas between digit groups are grouping, except directly in function arguments. */
        private boolean grouping = true;
        boolean usesMemory;

        Parser(String s) {
            this.s = s;
        }

        Node parse() {
            Node node = sum();
            if (pos < s.length()) {
                throw new IllegalArgumentException("unexpected '" + s.charAt(pos) + "'");
            }
            return node;
        }

        private boolean eat(char c) {
            if (pos < s.length() && s.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!eat(c)) {
                throw new IllegalArgumentException("'" + c + "' expected");
            }
        }

        private String name() {
            for (String name : NAMES) {
                if (s.startsWith(name, pos)) {
                    return name;
                }
            }
            return null;
        }

        private Node sum() {
            Node node = product();
            while (true) {
                Node a = node;
                if (eat('+')) {
                    Node b = product();
                    node = x -> a.at(x).add(b.at(x));
                } else if (eat('-')) {
                    Node b = product();
                    node = x -> a.at(x).sub(b.at(x));
                } else {
                    return node;
                }
            }
        }

        private Node product() {
            Node node = sign();
            while (true) {
                Node a = node;
                if (eat('*')) {
                    Node b = sign();
                    node = x -> a.at(x).mul(b.at(x));
                } else if (eat('/')) {
                    Node b = sign();
                    node = x -> a.at(x).div(b.at(x));
                } else if (pos < s.length() && (s.charAt(pos) == '(' || name() != null)) {
                    // Implied multiplication: "2π", "2sin(30)", "(1+2)(3)".
                    Node b = power();
                    node = x -> a.at(x).mul(b.at(x));
                } else {
                    return node;
                }
            }
        }

        private Node sign() {
            if (eat('-')) {
                Node a = sign();
                return x -> a.at(x).neg();
            }
            return eat('+') ? sign() : power();
        }

        /** Right-associative and above the sign: -2^2 = -4, 2^-1 = 0.5, 2^3^2 = 512. */
        private Node power() {
            Node base = postfix();
            if (!eat('^')) {
                return base;
            }
            Node exponent = sign();
            return x -> base.at(x).pow(exponent.at(x));
        }

        private Node postfix() {
            Node node = primary();
            while (true) {
                Node a = node;
                if (eat('!')) {
                    node = x -> factorial(a.at(x));
                } else if (eat('%')) {
                    node = x -> a.at(x).mul(Value.of(BigDecimal.ONE.movePointLeft(2)));
                } else if (eat('°')) {
                    // Degrees in the current unit: 30° is 30 in degree mode and π/6 in radian mode.
                    node = x -> AngleMode.isRadian ? a.at(x).mul(Value.of(Math.PI / 180)) : a.at(x);
                } else {
                    return node;
                }
            }
        }

        private Node primary() {
            boolean outerGrouping = grouping;
            if (eat('(')) {
                grouping = true;
                Node inner = sum();
                grouping = outerGrouping;
                expect(')');
                return inner;
            }
            if (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
                Matcher m = (grouping ? GROUPED_NUMBER : NUMBER).matcher(s).region(pos, s.length());
                m.lookingAt();
                pos = m.end();
                Value value = Value.of(new BigDecimal(m.group().replace(",", "")));
                return x -> value;
            }
            String name = name();
            if (name == null) {
                throw new IllegalArgumentException("unknown name at " + pos);
            }
            pos += name.length();
            if (name.equals("X")) {
                return x -> {
                    if (x == null) {
                        throw new IllegalArgumentException("X outside diff, sum, lim, eval, fzero, integ");
                    }
                    return x;
                };
            }
            boolean memory = name.equals("ans") || name.equals("reg");
            if (memory || CONSTANTS.containsKey(name)) {
                // Constant keys insert "F()", π and e insert themselves.
                if (s.startsWith("()", pos)) {
                    pos += 2;
                }
                usesMemory |= memory;
                Value value = CONSTANTS.get(name);
                return x -> memory ? (name.equals("ans") ? ans : reg) : value;
            }
            expect('(');
            List<Node> args = new ArrayList<>();
            grouping = false;
            if (!eat(')')) {
                do {
                    args.add(sum());
                } while (eat(','));
                expect(')');
            }
            grouping = outerGrouping;
            int want = ARITY.getOrDefault(name, 1), n = args.size();
            if (want < 0 ? n == 0 : n != want && !(n == 1 && (name.equals("log") || name.equals("root")))) {
                throw new IllegalArgumentException(name + " takes " + want + " arguments");
            }
            return x -> call(name, args, x);
        }
    }

    /** Radians per unit of the current angle mode. */
    private static double unit() {
        return AngleMode.isRadian ? 1 : Math.PI / 180;
    }

    private static boolean isInt(double v) {
        return v == Math.rint(v) && !Double.isInfinite(v);
    }

    private static Value call(String name, List<Node> args, Value x) {
        Node f = args.isEmpty() ? null : args.get(0);
        switch (name) {
            case "rand":
                return Value.of(Math.random(), Math.random());
            case "eval":
                return f.at(args.get(1).at(x));
            case "diff": {
                // Five-point central difference.
                Value p = args.get(1).at(x), h = Value.of(BigDecimal.valueOf(1e-3 * Math.max(1, p.abs())));
                Value h2 = h.add(h);
                Value outer = f.at(p.sub(h2)).sub(f.at(p.add(h2)));
                Value inner = f.at(p.add(h)).sub(f.at(p.sub(h)));
                return outer.add(inner.mul(Value.of(8))).div(h.mul(Value.of(12)));
            }
            case "lim": {
                // The value at the point if defined, else the mean of both sides when they and a
                // closer right side agree.
                Value p = args.get(1).at(x), value = f.at(p);
                if (value.isFinite()) {
                    return value;
                }
                double h = 1e-6 * Math.max(1, p.abs());
                Value left = f.at(p.sub(Value.of(h))), right = f.at(p.add(Value.of(h)));
                Value closer = f.at(p.add(Value.of(h / 10)));
                boolean agree = right.sub(left).abs() + right.sub(closer).abs() < 1e-4 * Math.max(1, right.abs());
                return agree ? left.add(right).div(Value.of(2)) : NAN;
            }
            case "fzero": {
                // Newton's method from the start value.
                Value z = args.get(1).at(x);
                for (int k = 0; k < 100; k++) {
                    Value h = Value.of(1e-7 * Math.max(1, z.abs()));
                    Value slope = f.at(z.add(h)).sub(f.at(z.sub(h))).div(h.add(h));
                    Value step = f.at(z).div(slope);
                    z = z.sub(step);
                    if (!(step.abs() > 1e-12 * Math.max(1, z.abs()))) {
                        return step.isFinite() && f.at(z).abs() < 1e-6 ? z : NAN;
                    }
                }
                return NAN;
            }
            case "sum": {
                BigInteger from = args.get(1).at(x).whole(), to = args.get(2).at(x).whole();
                if (from == null || to == null || to.subtract(from).compareTo(BigInteger.valueOf(1000000)) > 0) {
                    return NAN;
                }
                Value total = ZERO;
                for (BigInteger k = from; k.compareTo(to) <= 0; k = k.add(BigInteger.ONE)) {
                    total = total.add(f.at(Value.of(new BigDecimal(k))));
                }
                return total;
            }
            case "integ": {
                double a = args.get(1).at(x).real(), b = args.get(2).at(x).real();
                try {
                    return Value.of(integrate(f, a, b, false), integrate(f, a, b, true));
                } catch (ArithmeticException | MathIllegalStateException e) {
                    return NAN;
                }
            }
            default:
                break;
        }
        Value[] v = new Value[args.size()];
        for (int k = 0; k < v.length; k++) {
            v[k] = args.get(k).at(x);
        }
        Value a = v[0];
        Complex z = a.z;
        double r = a.real(), r2 = v.length > 1 ? v[1].real() : Double.NaN;
        BigDecimal d = a.decimal();
        switch (name) {
            case "√":
                return Value.of(z.sqrt());
            case "cbrt":
                return a.isReal() ? Value.of(Math.cbrt(r)) : a.pow(Value.of(1.0 / 3));
            case "root": {
                // root(x, n), n = 2 when left out; an odd root of a negative number stays real.
                double n = v.length == 1 ? 2 : r2;
                return r < 0 && isInt(n) && n % 2 != 0 ? Value.of(-Math.pow(-r, 1 / n)) : a.pow(Value.of(1 / n));
            }
            case "ln":
                return ln(a);
            case "lg":
                return a.isReal() && r > 0 && r < Double.POSITIVE_INFINITY ? Value.of(Math.log10(r)) : ln(a).div(Value.of(LN10));
            case "log":
                // log(x) is ln x; log(a, b) is the logarithm of b to the base a.
                return v.length == 1 ? ln(a) : ln(v[1]).div(ln(a));
            case "sin":
            case "cos":
            case "tan": {
                double re = z.getReal() * unit(), im = z.getImaginary() * unit();
                double sin = snap(Math.sin(re), re), cos = snap(Math.cos(re), re);
                Value s = Value.of(sin * Math.cosh(im), cos * Math.sinh(im));
                Value c = Value.of(cos * Math.cosh(im), -sin * Math.sinh(im));
                return name.equals("sin") ? s : name.equals("cos") ? c : s.div(c);
            }
            case "asin":
            case "acos":
            case "atan": {
                Value angle;
                if (a.isReal() && (Math.abs(r) <= 1 || name.equals("atan"))) {
                    angle = Value.of(name.equals("asin") ? Math.asin(r) : name.equals("acos") ? Math.acos(r) : Math.atan(r));
                } else {
                    angle = Value.of(name.equals("asin") ? z.asin() : name.equals("acos") ? z.acos() : z.atan());
                }
                return angle.mul(Value.of(1 / unit()));
            }
            case "abs":
            case "norm":
                return a.exact != null && d != null ? Value.of(d.abs()) : Value.of(z.abs());
            case "re":
                return a.exact != null ? Value.of(a.exact.re) : Value.of(z.getReal());
            case "im":
                return a.exact != null ? Value.of(a.exact.im) : Value.of(z.getImaginary());
            case "arg":
                return Value.of(z.getArgument() / unit());
            case "conj":
                return a.exact != null ? Value.of(a.exact.conjugate()) : Value.of(z.conjugate());
            case "Γ":
                return gamma(a);
            case "round":
            case "floor":
            case "ceil":
                // A double from 1E21 up has no digits after the point and keeps its E-notation.
                return d != null && d.scale() <= 0 && a.exact != null ? a
                        : d == null || d.scale() <= 0 ? Value.of(r) : Value.of(d.setScale(0, name.equals("round")
                        ? RoundingMode.HALF_UP : name.equals("floor") ? RoundingMode.FLOOR : RoundingMode.CEILING));
            case "sign":
                return d != null ? Value.of(d.signum()) : Value.of(Math.signum(r));
            case "remn": {
                BigDecimal d2 = v[1].exact != null ? v[1].decimal() : null;
                return a.exact != null && d != null && d2 != null && d2.signum() != 0 ? Value.of(d.remainder(d2)) : Value.of(r % r2);
            }
            case "perm":
            case "comb":
                return permutations(a.whole(), v[1].whole(), name.equals("comb"));
            case "randInt":
                return isInt(r) && isInt(r2) && r <= r2 ? Value.of(r + Math.floor(Math.random() * (r2 - r + 1))) : NAN;
            case "prime":
                return prime(a.whole());
            case "min":
            case "max": {
                Value best = a;
                for (Value c : v) {
                    if (!c.isReal() || c.z.isNaN()) {
                        return NAN;
                    }
                    int order = c.exact != null && best.exact != null ? c.exact.re.compareTo(best.exact.re)
                            : Double.compare(c.real(), best.real());
                    best = (name.equals("min") ? order < 0 : order > 0) ? c : best;
                }
                return best;
            }
            default: {
                // gcd and lcm over all arguments.
                BigInteger acc = name.equals("gcd") ? BigInteger.ZERO : BigInteger.ONE;
                for (Value c : v) {
                    BigInteger w = c.whole();
                    if (w == null) {
                        return NAN;
                    }
                    BigInteger g = acc.gcd(w.abs());
                    acc = name.equals("gcd") ? g : g.signum() == 0 ? g : acc.divide(g).multiply(w.abs());
                }
                return Value.of(new BigDecimal(acc));
            }
        }
    }

    /** A sine or cosine below the rounding noise of its argument is 0, so sin(180°) is 0. */
    private static double snap(double value, double argument) {
        return Math.abs(value) < 1e-15 * Math.abs(argument) ? 0 : value;
    }

    /** The natural logarithm; for an exact positive number also beyond the doubles, as ln(1000!). */
    private static Value ln(Value a) {
        BigDecimal d = a.exact != null ? a.decimal() : null;
        return d != null && d.signum() > 0 ? Value.of(BigDecimalMath.log(d, MathContext.DECIMAL64).doubleValue()) : Value.of(a.z.log());
    }

    /** n! for whole n, Γ(n+1) otherwise; nan for negative whole n. */
    private static Value factorial(Value a) {
        return gamma(a.add(ONE));
    }

    /** Γ(x) for real x: exact for whole x while it has at most MAX_DIGITS digits, else a double. */
    private static Value gamma(Value a) {
        BigInteger n = a.whole();
        if (n != null && n.signum() > 0) {
            return Gamma.logGamma(n.doubleValue()) / LN10 < MAX_DIGITS
                    ? Value.of(BigDecimalMath.factorial(n.intValue() - 1)) : Value.of(Double.POSITIVE_INFINITY);
        }
        double r = a.real();
        return Value.of(r > 172 ? Double.POSITIVE_INFINITY : Gamma.gamma(r));
    }

    /** perm(n, k) = n!/(n-k)! and comb(n, k) = perm(n, k)/k!, exact for whole 0 ≤ k ≤ n. */
    private static Value permutations(BigInteger n, BigInteger k, boolean comb) {
        if (n == null || k == null || k.signum() < 0 || k.compareTo(n) > 0 || n.bitLength() > 62) {
            return NAN;
        }
        long nn = n.longValue(), kk = comb ? Math.min(k.longValue(), nn - k.longValue()) : k.longValue();
        double digits = (Gamma.logGamma(nn + 1) - Gamma.logGamma(nn - kk + 1) - (comb ? Gamma.logGamma(kk + 1) : 0)) / LN10;
        if (digits > MAX_DIGITS) {
            return Value.of(Double.POSITIVE_INFINITY);
        }
        BigInteger p = BigInteger.ONE;
        for (long j = 0; j < kk; j++) {
            p = p.multiply(BigInteger.valueOf(nn - j));
        }
        return Value.of(new BigDecimal(comb ? p.divide(BigDecimalMath.factorial((int) kk).toBigInteger()) : p));
    }

    /** The n-th prime, n from 1 to 100000. */
    private static Value prime(BigInteger n) {
        if (n == null || n.signum() <= 0 || n.compareTo(BigInteger.valueOf(100000)) > 0) {
            return NAN;
        }
        int p = 1;
        for (int k = n.intValue(); k > 0; k--) {
            p = Primes.nextPrime(p + 1);
        }
        return Value.of(p);
    }

    /**
     * The real or imaginary part of the integral of f from a to b (b < a allowed) by Gauss-Legendre
     * quadrature to 9 digits; ArithmeticException where f isn't finite.
     */
    private static double integrate(Node f, double a, double b, boolean imaginary) {
        UnivariateFunction part = t -> {
            Value y = f.at(Value.of(t));
            if (!y.isFinite()) {
                throw new ArithmeticException("not finite at " + t);
            }
            return imaginary ? y.z.getImaginary() : y.z.getReal();
        };
        if (!Double.isFinite(a) || !Double.isFinite(b)) {
            throw new ArithmeticException("bounds not finite");
        }
        return a == b ? 0 : Math.signum(b - a) * new IterativeLegendreGaussIntegrator(5, 1e-9, 1e-14)
                .integrate(1000000, part, Math.min(a, b), Math.max(a, b));
    }

    /** a/b, exact when the quotient ends within 50 digits past its integer part (b not 0). */
    private static BigComplex quotient(BigComplex a, BigComplex b) {
        BigComplex n = b.isReal() ? a : a.multiply(b.conjugate());
        BigDecimal d = b.isReal() ? b.re : b.multiply(b.conjugate()).re;
        return BigComplex.valueOf(quotient(n.re, d), quotient(n.im, d));
    }

    private static BigDecimal quotient(BigDecimal a, BigDecimal b) {
        int digits = a.precision() - a.scale() - b.precision() + b.scale();
        return a.divide(b, new MathContext(Math.max(0, digits) + 50));
    }

    /** Decimal digits of x as written out, counted loosely (from below). */
    private static double length(BigDecimal x) {
        return Math.max(0, x.unscaledValue().bitLength() - 1) * 0.30103 + Math.abs(x.scale());
    }

    private static String format(Value v) {
        BigDecimal re, im;
        if (v.exact != null) {
            re = v.exact.re;
            im = v.exact.im;
        } else if (v.z.isNaN()) {
            return "nan";
        } else if (v.z.isInfinite()) {
            return v.isReal() && v.z.getReal() < 0 ? "-∞" : "∞";
        } else {
            // A part below the rounding noise of the other is 0, so root(-4, 2) shows "2i".
            double r = v.z.getReal(), i = v.z.getImaginary();
            re = BigDecimal.valueOf(Math.abs(r) < 1e-14 * Math.abs(i) ? 0 : r);
            im = BigDecimal.valueOf(Math.abs(i) < 1e-14 * Math.abs(r) ? 0 : i);
        }
        String reText = formatReal(re), imText = formatReal(im.abs());
        if (imText.equals("0")) {
            return reText;
        }
        return (reText.equals("0") ? "" : reText) + (im.signum() < 0 ? "-" : reText.equals("0") ? "" : "+")
                + (imText.equals("1") ? "" : imText) + "i";
    }

    private static String formatReal(BigDecimal x) {
        int places = Math.max(0, AppState.decimalPointNum);
        BigDecimal abs = x.abs();
        if (x.signum() != 0 && (abs.compareTo(new BigDecimal("1E-10")) < 0
                || abs.compareTo(new BigDecimal("1E21")) >= 0 && x.scale() < 0)) {
            // Below 10 places (h, G...) or past the digits known (N, e^100): "6.62607E-34".
            return String.format(Locale.ROOT, "%." + places + "E", x).replaceAll("\\.?0+E", "E");
        }
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setMaximumFractionDigits(places);
        return format.format(x.setScale(places, RoundingMode.HALF_UP));
    }

    /** A value: exact (a BigComplex) while the arithmetic allows (see the class comment), else doubles. */
    private static final class Value {
        /** The exact value, or null for a value in doubles. */
        final BigComplex exact;
        /** The value in doubles, set for both kinds (∞ for an exact value past the doubles). */
        final Complex z;

        private Value(BigComplex exact, double re, double im) {
            this.exact = exact;
            this.z = new Complex(re, im == 0 ? 0 : im); // no -0.0, which would turn ln(-1) into -πi
        }

        static Value of(double re, double im) {
            return new Value(null, re, im);
        }

        static Value of(double re) {
            return of(re, 0);
        }

        static Value of(Complex c) {
            return of(c.getReal(), c.getImaginary());
        }

        static Value of(long n) {
            return of(BigDecimal.valueOf(n));
        }

        static Value of(BigDecimal x) {
            return of(BigComplex.valueOf(x));
        }

        /** Exact unless a part is longer than MAX_DIGITS. */
        static Value of(BigComplex c) {
            boolean tooLong = false;
            for (BigDecimal part : new BigDecimal[]{c.re, c.im}) {
                tooLong |= part.precision() - part.scale() > MAX_DIGITS || part.scale() > MAX_DIGITS;
            }
            return new Value(tooLong ? null : c, c.re.doubleValue(), c.im.doubleValue());
        }

        boolean isReal() {
            return exact != null ? exact.isReal() : z.getImaginary() == 0;
        }

        boolean isFinite() {
            return exact != null || !(z.isNaN() || z.isInfinite());
        }

        boolean isZero() {
            return exact != null ? exact.re.signum() == 0 && exact.im.signum() == 0 : z.abs() == 0;
        }

        /** The value if real, else NaN, which carries through the real-only functions. */
        double real() {
            return isReal() ? z.getReal() : Double.NaN;
        }

        double abs() {
            return z.abs();
        }

        /** The value as a decimal if real and finite, else null. */
        BigDecimal decimal() {
            if (!isReal() || !isFinite()) {
                return null;
            }
            return exact != null ? exact.re : BigDecimal.valueOf(z.getReal());
        }

        /** The value if a whole number, else null. */
        BigInteger whole() {
            BigDecimal d = decimal();
            return d != null && (d.signum() == 0 || d.stripTrailingZeros().scale() <= 0) ? d.toBigInteger() : null;
        }

        Value neg() {
            return exact != null ? of(exact.negate()) : of(-z.getReal(), -z.getImaginary());
        }

        /** A sum of doubles below the rounding noise of its terms is 0, so 1-sin(90) is 0. */
        Value add(Value o) {
            if (exact != null && o.exact != null) {
                return of(exact.add(o.exact));
            }
            double re = z.getReal(), im = z.getImaginary(), ore = o.z.getReal(), oim = o.z.getImaginary();
            double a = re + ore, b = im + oim;
            return of(Math.abs(a) < 1e-15 * Math.max(Math.abs(re), Math.abs(ore)) ? 0 : a,
                    Math.abs(b) < 1e-15 * Math.max(Math.abs(im), Math.abs(oim)) ? 0 : b);
        }

        Value sub(Value o) {
            return add(o.neg());
        }

        Value mul(Value o) {
            if (exact != null && o.exact != null) {
                return of(exact.multiply(o.exact));
            }
            return isReal() && o.isReal() ? of(real() * o.real()) : of(z.multiply(o.z));
        }

        Value div(Value o) {
            if (exact != null && o.exact != null && !o.isZero()) {
                return of(quotient(exact, o.exact));
            }
            return isReal() && o.isReal() ? of(real() / o.real()) : of(z.divide(o.z));
        }

        /**
         * A whole power by squaring while the result stays within MAX_DIGITS: exact for exact
         * operands, so 2^5000 shows every digit and i^2 is -1 (BigComplexMath.pow rounds, even to
         * MathContext.UNLIMITED).
         */
        Value pow(Value o) {
            BigInteger n = o.whole();
            BigComplex b = exact != null ? exact : isFinite() ? BigComplex.valueOf(z.getReal(), z.getImaginary()) : null;
            if (b != null && n != null && n.bitLength() < 32
                    && Math.abs(n.doubleValue()) * Math.max(length(b.re), length(b.im)) <= MAX_DIGITS) {
                BigComplex result = BigComplex.ONE, base = b;
                for (long k = Math.abs(n.longValue()); k > 0; k >>= 1) {
                    if ((k & 1) == 1) {
                        result = result.multiply(base);
                    }
                    base = k > 1 ? base.multiply(base) : base;
                }
                Value p = n.signum() < 0 ? ONE.div(of(result)) : of(result);
                return exact != null && o.exact != null ? p : of(p.z);
            }
            double e = o.real();
            if (isReal() && o.isReal() && (real() >= 0 || isInt(e))) {
                return of(Math.pow(real(), e));
            }
            if (isZero()) {
                return o.z.getReal() > 0 ? ZERO : NAN;
            }
            return of(z.pow(o.z));
        }
    }
}
