package com.u.calculator.engine;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 科学计算器的表达式求值引擎
 * <p>
 * Evaluates what the keypads insert: + - * / ^ and the postfix ! % °, brackets, implied
 * multiplication ("2π", "3i"), the functions of CalculatorData's catalogue (X is the unknown of
 * diff, sum, lim, eval, fzero and integ), its constants, bare or as "F()", and complex numbers
 * with i. Angles follow AngleMode.isRadian. Results are rounded to AppState.decimalPointNum places
 * with the integer part grouped ("1,234.5"), or as "6.62607E-34" below 1E-10 and from 1E21 up, and
 * results read back in: grouping commas count as such outside function arguments.
 */
public class ExpressionEvaluator {

    /** Evaluates an expression at the unknown X; x is null outside the functions that bind X. */
    private interface Node {
        C at(C x);
    }

    private static final C ZERO = new C(0), ONE = new C(1), NAN = new C(Double.NaN);

    private static final Map<String, C> CONSTANTS = new HashMap<>();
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
            CONSTANTS.put((String) constants[k], new C((Double) constants[k + 1]));
        }
        CONSTANTS.put("i", new C(0, 1));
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
    private static volatile C ans = ZERO, reg = ZERO;

    /**
     * Returns {value}: the formatted result, "nan" when it is undefined (0/0, asin of a complex
     * bound...), "∞" or "-∞" when infinite, "" when the input doesn't parse. Never throws.
     */
    public static String[] evaluate(String expression) {
        try {
            Parser parser = new Parser(expression.replaceAll("\\s", ""));
            C value = parser.parse().at(null);
            // An expression that reads ans or reg doesn't move them, so recomputing it gives the same.
            if (!parser.usesMemory && value.isFinite() && (value.re != ans.re || value.im != ans.im)) {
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
                    node = x -> a.at(x).scale(0.01);
                } else if (eat('°')) {
                    // Degrees in the current unit: 30° is 30 in degree mode and π/6 in radian mode.
                    node = x -> a.at(x).scale(Math.PI / 180 / unit());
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
                C value = new C(Double.parseDouble(m.group().replace(",", "")));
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
                C value = CONSTANTS.get(name);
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

    private static C call(String name, List<Node> args, C x) {
        Node f = args.isEmpty() ? null : args.get(0);
        switch (name) {
            case "rand":
                return new C(Math.random(), Math.random());
            case "eval":
                return f.at(args.get(1).at(x));
            case "diff": {
                // Five-point central difference.
                C p = args.get(1).at(x);
                double h = 1e-3 * Math.max(1, p.abs());
                C outer = f.at(p.add(new C(-2 * h))).sub(f.at(p.add(new C(2 * h))));
                C inner = f.at(p.add(new C(h))).sub(f.at(p.add(new C(-h))));
                return outer.add(inner.scale(8)).scale(1 / (12 * h));
            }
            case "lim": {
                // The value at the point if defined, else the mean of both sides when they and a
                // closer right side agree.
                C p = args.get(1).at(x), value = f.at(p);
                if (value.isFinite()) {
                    return value;
                }
                double h = 1e-6 * Math.max(1, p.abs());
                C left = f.at(p.add(new C(-h))), right = f.at(p.add(new C(h))), closer = f.at(p.add(new C(h / 10)));
                boolean agree = right.sub(left).abs() + right.sub(closer).abs() < 1e-4 * Math.max(1, right.abs());
                return agree ? left.add(right).scale(0.5) : NAN;
            }
            case "fzero": {
                // Newton's method from the start value.
                C z = args.get(1).at(x);
                for (int k = 0; k < 100; k++) {
                    double h = 1e-7 * Math.max(1, z.abs());
                    C slope = f.at(z.add(new C(h))).sub(f.at(z.add(new C(-h)))).scale(1 / (2 * h));
                    C step = f.at(z).div(slope);
                    z = z.sub(step);
                    if (!(step.abs() > 1e-12 * Math.max(1, z.abs()))) {
                        return step.isFinite() && f.at(z).abs() < 1e-6 ? z : NAN;
                    }
                }
                return NAN;
            }
            case "sum": {
                double from = args.get(1).at(x).real(), to = args.get(2).at(x).real();
                if (!isInt(from) || !isInt(to) || to - from > 1e6) {
                    return NAN;
                }
                C total = ZERO;
                for (double k = from; k <= to; k++) {
                    total = total.add(f.at(new C(k)));
                }
                return total;
            }
            case "integ": {
                double a = args.get(1).at(x).real(), b = args.get(2).at(x).real();
                if (!Double.isFinite(a) || !Double.isFinite(b)) {
                    return NAN;
                }
                C fa = f.at(new C(a)), fm = f.at(new C((a + b) / 2)), fb = f.at(new C(b));
                return simpson(f, a, b, fa, fm, fb, fa.add(fm.scale(4)).add(fb).scale((b - a) / 6), 1e-10, 18);
            }
            default:
                break;
        }
        C[] v = new C[args.size()];
        for (int k = 0; k < v.length; k++) {
            v[k] = args.get(k).at(x);
        }
        C z = v[0];
        double r = z.real(), r2 = v.length > 1 ? v[1].real() : Double.NaN;
        switch (name) {
            case "√":
                return z.sqrt();
            case "cbrt":
                return z.isReal() ? new C(Math.cbrt(r)) : z.pow(new C(1.0 / 3));
            case "root": {
                // root(x, n), n = 2 when left out; an odd root of a negative number stays real.
                double n = v.length == 1 ? 2 : r2;
                return r < 0 && isInt(n) && n % 2 != 0 ? new C(-Math.pow(-r, 1 / n)) : z.pow(new C(1 / n));
            }
            case "ln":
                return z.log();
            case "lg":
                return z.isReal() && r > 0 ? new C(Math.log10(r)) : z.log().scale(1 / Math.log(10));
            case "log":
                // log(x) is ln x; log(a, b) is the logarithm of b to the base a.
                return v.length == 1 ? z.log() : v[1].log().div(z.log());
            case "sin":
            case "cos":
            case "tan": {
                C a = z.scale(unit());
                double sin = snap(Math.sin(a.re), a.re), cos = snap(Math.cos(a.re), a.re);
                C s = new C(sin * Math.cosh(a.im), cos * Math.sinh(a.im));
                C c = new C(cos * Math.cosh(a.im), -sin * Math.sinh(a.im));
                return name.equals("sin") ? s : name.equals("cos") ? c : s.div(c);
            }
            case "asin":
            case "acos":
            case "atan": {
                C a;
                if (z.isReal() && (Math.abs(r) <= 1 || name.equals("atan"))) {
                    a = new C(name.equals("asin") ? Math.asin(r) : name.equals("acos") ? Math.acos(r) : Math.atan(r));
                } else if (name.equals("atan")) {
                    C i = CONSTANTS.get("i");
                    a = i.add(z).div(i.sub(z)).log().mul(new C(0, 0.5));
                } else {
                    C asin = new C(0, 1).mul(z).add(ONE.sub(z.mul(z)).sqrt()).log().mul(new C(0, -1));
                    a = name.equals("asin") ? asin : new C(Math.PI / 2).sub(asin);
                }
                return a.scale(1 / unit());
            }
            case "abs":
            case "norm":
                return new C(z.abs());
            case "re":
                return new C(z.re);
            case "im":
                return new C(z.im);
            case "arg":
                return new C(Math.atan2(z.im, z.re) / unit());
            case "conj":
                return new C(z.re, -z.im);
            case "Γ":
                return new C(gamma(r));
            case "round":
                return new C(Math.signum(r) * Math.floor(Math.abs(r) + 0.5));
            case "floor":
                return new C(Math.floor(r));
            case "ceil":
                return new C(Math.ceil(r));
            case "sign":
                return new C(Math.signum(r));
            case "remn":
                return new C(r % r2);
            case "perm":
            case "comb": {
                if (!isInt(r) || !isInt(r2) || r2 < 0 || r2 > r) {
                    return NAN;
                }
                double k = name.equals("comb") ? Math.min(r2, r - r2) : r2, p = 1;
                for (int j = 0; j < k && p < Double.POSITIVE_INFINITY; j++) {
                    p = name.equals("comb") ? p * (r - j) / (j + 1) : p * (r - j);
                }
                return new C(Math.rint(p));
            }
            case "randInt":
                return isInt(r) && isInt(r2) && r <= r2 ? new C(r + Math.floor(Math.random() * (r2 - r + 1))) : NAN;
            case "prime":
                return new C(prime(r));
            default: {
                // min, max, gcd, lcm over all arguments.
                double acc = name.equals("min") ? Double.POSITIVE_INFINITY
                        : name.equals("max") ? Double.NEGATIVE_INFINITY : name.equals("gcd") ? 0 : 1;
                for (C c : v) {
                    double d = c.real();
                    if (name.equals("min") || name.equals("max")) {
                        acc = name.equals("min") ? Math.min(acc, d) : Math.max(acc, d);
                    } else if (!isInt(d) || Math.abs(d) > 9e15) {
                        return NAN;
                    } else {
                        long g = gcd((long) acc, Math.abs((long) d));
                        acc = name.equals("gcd") ? g : g == 0 ? 0 : acc / g * Math.abs(d);
                    }
                }
                return new C(acc);
            }
        }
    }

    private static long gcd(long a, long b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    /** A sine or cosine below the rounding noise of its argument is 0, so sin(180°) is 0. */
    private static double snap(double value, double argument) {
        return Math.abs(value) < 1e-15 * Math.abs(argument) ? 0 : value;
    }

    /** n! for whole n, Γ(n+1) otherwise; nan for negative whole n. */
    private static C factorial(C z) {
        double r = z.real();
        if (r >= 0 && isInt(r)) {
            double f = 1;
            for (int k = 2; k <= r && f < Double.POSITIVE_INFINITY; k++) {
                f *= k;
            }
            return new C(f);
        }
        return new C(gamma(r + 1));
    }

    /** Γ(x) for real x: exact for whole x, Lanczos (g = 7) otherwise. */
    private static double gamma(double x) {
        if (isInt(x)) {
            return x > 0 ? factorial(new C(x - 1)).re : Double.NaN;
        }
        if (x < 0.5) {
            return Math.PI / (Math.sin(Math.PI * x) * gamma(1 - x));
        }
        double[] g = {676.5203681218851, -1259.1392167224028, 771.32342877765313, -176.61502916214059,
                12.507343278686905, -0.13857109526572012, 9.9843695780195716e-6, 1.5056327351493116e-7};
        x -= 1;
        double a = 0.99999999999980993, t = x + 7.5;
        for (int k = 0; k < g.length; k++) {
            a += g[k] / (x + k + 1);
        }
        return Math.sqrt(2 * Math.PI) * Math.pow(t, x + 0.5) * Math.exp(-t) * a;
    }

    /** The n-th prime, n from 1 to 100000. */
    private static double prime(double n) {
        if (!isInt(n) || n < 1 || n > 100000) {
            return Double.NaN;
        }
        List<Integer> primes = new ArrayList<>();
        for (int c = 2; ; c++) {
            boolean isPrime = true;
            for (int p : primes) {
                if (p * p > c) {
                    break;
                }
                if (c % p == 0) {
                    isPrime = false;
                    break;
                }
            }
            if (isPrime && primes.add(c) && primes.size() == n) {
                return c;
            }
        }
    }

    /** Adaptive Simpson rule on [a, b]. */
    private static C simpson(Node f, double a, double b, C fa, C fm, C fb, C whole, double eps, int depth) {
        double m = (a + b) / 2;
        C flm = f.at(new C((a + m) / 2)), frm = f.at(new C((m + b) / 2));
        C left = fa.add(flm.scale(4)).add(fm).scale((m - a) / 6);
        C right = fm.add(frm.scale(4)).add(fb).scale((b - m) / 6);
        C delta = left.add(right).sub(whole);
        if (!delta.isFinite()) {
            return delta;
        }
        if (depth == 0 || delta.abs() <= 15 * eps) {
            return left.add(right).add(delta.scale(1.0 / 15));
        }
        return simpson(f, a, m, fa, flm, fm, left, eps / 2, depth - 1)
                .add(simpson(f, m, b, fm, frm, fb, right, eps / 2, depth - 1));
    }

    private static String format(C v) {
        if (Double.isNaN(v.re) || Double.isNaN(v.im)) {
            return "nan";
        }
        if (!v.isFinite()) {
            return v.isReal() && v.re < 0 ? "-∞" : "∞";
        }
        // A part below the rounding noise of the other is 0, so root(-4, 2) shows "2i".
        double re = Math.abs(v.re) < 1e-14 * Math.abs(v.im) ? 0 : v.re;
        double im = Math.abs(v.im) < 1e-14 * Math.abs(v.re) ? 0 : v.im;
        if (im == 0) {
            return formatReal(re);
        }
        String imText = formatReal(Math.abs(im));
        return (re == 0 ? "" : formatReal(re)) + (im < 0 ? "-" : re == 0 ? "" : "+")
                + (imText.equals("1") ? "" : imText) + "i";
    }

    private static String formatReal(double x) {
        int places = Math.max(0, AppState.decimalPointNum);
        if (x != 0 && (Math.abs(x) < 1e-10 || Math.abs(x) >= 1e21)) {
            // Below 10 places (h, G...) or past the digits a double holds: "6.62607E-34".
            return String.format(Locale.ROOT, "%." + places + "E", x).replaceAll("\\.?0+E", "E");
        }
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        format.setMaximumFractionDigits(places);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(BigDecimal.valueOf(x));
    }

    /** A complex number; real operands take the exact real paths. */
    private static final class C {
        final double re, im;

        C(double re) {
            this(re, 0);
        }

        C(double re, double im) {
            this.re = re;
            this.im = im == 0 ? 0 : im; // no -0.0, which would turn ln(-1) into -πi
        }

        boolean isReal() {
            return im == 0;
        }

        boolean isFinite() {
            return Double.isFinite(re) && Double.isFinite(im);
        }

        /** The value if real, else NaN, which carries through the real-only functions. */
        double real() {
            return isReal() ? re : Double.NaN;
        }

        double abs() {
            return Math.hypot(re, im);
        }

        C scale(double k) {
            return new C(re * k, im * k);
        }

        C neg() {
            return new C(-re, -im);
        }

        /** A sum below the rounding noise of its terms is 0, so 0.1+0.2-0.3 is 0. */
        C add(C o) {
            double a = re + o.re, b = im + o.im;
            return new C(Math.abs(a) < 1e-15 * Math.max(Math.abs(re), Math.abs(o.re)) ? 0 : a,
                    Math.abs(b) < 1e-15 * Math.max(Math.abs(im), Math.abs(o.im)) ? 0 : b);
        }

        C sub(C o) {
            return add(o.neg());
        }

        C mul(C o) {
            if (isReal() && o.isReal()) {
                return new C(re * o.re);
            }
            return new C(re * o.re - im * o.im, re * o.im + im * o.re);
        }

        C div(C o) {
            if (isReal() && o.isReal()) {
                return new C(re / o.re);
            }
            double d = o.re * o.re + o.im * o.im;
            return new C((re * o.re + im * o.im) / d, (im * o.re - re * o.im) / d);
        }

        C exp() {
            double m = Math.exp(re);
            return new C(m * Math.cos(im), isReal() ? 0 : m * Math.sin(im));
        }

        C log() {
            return isReal() && re >= 0 ? new C(Math.log(re)) : new C(Math.log(abs()), Math.atan2(im, re));
        }

        C sqrt() {
            if (isReal()) {
                return re >= 0 ? new C(Math.sqrt(re)) : new C(0, Math.sqrt(-re));
            }
            double m = abs();
            return new C(Math.sqrt((m + re) / 2), Math.copySign(Math.sqrt((m - re) / 2), im));
        }

        C pow(C o) {
            boolean whole = o.isReal() && isInt(o.re) && Math.abs(o.re) <= 1024;
            if (isReal() && o.isReal() && (re >= 0 || whole)) {
                return new C(Math.pow(re, o.re));
            }
            if (whole) {
                // By squaring, so i^2 is exactly -1.
                C result = ONE, base = this;
                for (long k = Math.abs((long) o.re); k > 0; k >>= 1) {
                    if ((k & 1) == 1) {
                        result = result.mul(base);
                    }
                    base = base.mul(base);
                }
                return o.re < 0 ? ONE.div(result) : result;
            }
            if (re == 0 && im == 0) {
                return o.re > 0 ? ZERO : NAN;
            }
            return o.mul(log()).exp();
        }
    }
}
