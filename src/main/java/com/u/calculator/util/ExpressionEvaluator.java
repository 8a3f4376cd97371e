/*
 * Evaluates a calculator expression string in one left-to-right pass with two array stacks, then
 * formats the value for display. One stack holds operands; the other holds single-character
 * operators, each paired with a priority. StringTokenizer splits out numeric literals, using the
 * operator characters as delimiters, while the index loop walks the same string one character at a
 * time, so each numeric run consumes exactly one token. An incoming operator first reduces stacked
 * operators of equal or higher priority, and whatever remains after the pass is reduced from the
 * top. Domain, zero-divisor and overflow errors show a Toast and return null; evaluateSafe also
 * maps exceptions to null and strips grouping commas.
 */
package com.u.calculator.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.u.calculator.R;
import com.u.calculator.util2.Arithmetic;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.StringTokenizer;

public class ExpressionEvaluator {

    //定义圆周率PI的值
    private static double PI = Math.atan(1.0) * 4.0;

    /**
     * 对结果进行科学计数法格式化
     */
    private static String formatScientific(double sciNum) {
        // Pattern "#.#####E00" gives at most five fraction digits and an exponent of at least two
        // digits, with US symbols so the decimal separator is always '.'.
        String formater = "#.";
        for (int i = 0; i < 5; i++) {
            formater += "#";
        }
        formater += "E00";
        DecimalFormat df = new DecimalFormat(formater, DecimalFormatSymbols.getInstance(Locale.US));
        String result = null;
        try {
            result = df.format(sciNum);
        } catch (Exception e) {
            // 中、英法切换时，数值格式不一样，会抛异常
            String numstr = String.valueOf(sciNum);
            // 逗号变点
            if (numstr.contains(",")) {
                numstr = numstr.replaceAll(",", ".");
            } else if (numstr.contains("，")) {
                numstr = numstr.replaceAll("，", ".");
            }
            result = df.format(numstr);
        }
        return result;
    }

    /**
     * 对结果进行定点计数法格式化
     */
    private static String formatFixed(double num) {
        // Builds "###,###,##0.00000": grouped integer part, at least one integer digit and exactly
        // five decimals, e.g. 1234.5 gives "1,234.50000". Separators are always ',' and '.',
        // whatever the default locale.
        String temp = "###,###,##0.";
        for (int i = 0; i < 5; i++) {
            temp += "0";
        }
        DecimalFormat format = new DecimalFormat(temp, DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(num);
    }

    /**
     * 对结果进行定点计数法格式化，带分组分隔符
     */
    public static String formatGrouped(double num) {
        // Always two decimals, half-up, with grouping: 1234.5 gives "1,234.50" whatever the
        // default locale, as callers strip the commas and parse it back.
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        // 设置精确到小数点后2位,后面自动补0
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(2);
        format.setRoundingMode(RoundingMode.HALF_UP);
        format.setGroupingUsed(true);//是否允许使用分组
        return format.format(num);
    }

    /**
     * 计算表达式的值,返回计算结果
     *
     * @param expression 表达式字符串
     * @param isAngle 三角函数是否按角度计算
     * @return 计算结果，出错时返回null
     */
    public static String evaluate(String expression, Context context,boolean isAngle) {
        //定义两个堆栈,一个记数字,另一个记字符,以及其优先级
        double[] number = new double[500];
        // Fixed-size stacks of 500: topNum and topOp are the next free slots, and prioritynum[k]
        // belongs to operator[k]. A longer expression runs past an array and throws, which
        // evaluateSafe turns into null.
        int[] prioritynum = new int[500];
        char[] operator = new char[500];
        int topNum, topOp;
        topNum = topOp = 0;
        int left = 0;
        // Sign for the next number literal; it stays 1, as a unary minus is read as a subtraction
        // from 0.
        int flag = 1;
        // Every operator character is a delimiter, and so are the parentheses, so the tokens are
        // the numeric runs in order; for example, "12.5×3" yields "12.5" and then "3".
        StringTokenizer st = new StringTokenizer(expression, "+-×÷()sctgl!√^xyzm✔%");
        // Rejects a trailing root sign before any parsing, since it would have no operand.
        if (expression.endsWith("✔") || expression.endsWith("√")) {
            //表达式非法，数字缺失，以根号为结尾
            showToast(context, getErrorMessage(0, context));
            return null;
        }
        // An empty expression skips this loop and leaves number[0] at 0, so the result is "0".
        for (int i = 0; i < expression.length(); ++i) {
            char ch = expression.charAt(i);
            // A minus is unary when it starts the expression or directly follows '(': a 0 operand
            // is pushed, so "(-3)" is 0-3 and "-(3+2)" negates the whole group.
            if ((i == 0) ? (ch == '-')
                    : (expression.charAt(i - 1) == '(' && ch == '-')) {
                number[topNum++] = 0;
            }
            // Only a digit, '.' or 'E' starts a literal; 'E' is not a delimiter, so in "2E5" it
            // stays inside the token.
            if ((ch <= '9' && ch >= '0') || ch == '.' || ch == 'E' /* 科学计数中的E */) {
                // Taking the next token here keeps the tokenizer aligned with i. Advancing i by
                // the token's length minus one moves past the rest of the literal, so the next
                // iteration sees the character after it.
                String temp = st.nextToken();
                i += temp.length() - 1;
                // A lone '.' counts as the number 0.
                if (temp.compareTo(".") == 0) {
                    number[topNum++] = 0;
                    continue;
                }
                number[topNum++] = Double.parseDouble(temp) * flag;
                flag = 1;
            }
            // Parentheses are never pushed. Each open parenthesis lifts later priorities by 4, so
            // the lowest operator inside (1+4=5) outranks the highest outside (4). In "2×(3+4)"
            // the + gets 5, above the ×'s 2, so the final reduction computes 3+4 before the
            // product and gives 14.
            if (ch == '(')
                left += 4;
            if (ch == ')')
                left -= 4;
            // A unary minus is pushed as an operator too, subtracting from the 0 pushed above.
            if ((ch == '-' && flag == 1)
                    || ch == '+' || ch == '×' || ch == '÷' || ch == 's' || ch == 'c' || ch == 't' || ch == 'g' || ch == 'l' || ch == '!' || ch == '√' || ch == '^' || ch == 'x' || ch == 'y' || ch == 'z' || ch == 'm' || ch == '✔' || ch == '%') {//同样是出现+时那么考虑所有的栈内符号，有优先级大于等于+的全部出栈计算
                int priority;
                // Base priorities before the parenthesis offset: + and - 1; ×, ÷ and m 2;
                // functions and ^ 3; !, √, ✔ and % 4.
                if (ch == '!') {
                    priority = left + 4;
                } else if (ch == '+' || ch == '-') {
                    priority = left + 1;
                } else if (ch == 'y' || ch == 'g' || ch == '^' || ch == 'c') {
                    priority = left + 3;
                } else if (ch == '×' || ch == '÷') {
                    priority = left + 2;
                } else if (ch == 'l') {
                    priority = left + 3;
                } else if (ch == 's' || ch == 't') {
                    priority = left + 3;
                } else if (ch == 'x' || ch == 'y' || ch == 'z') {
                    priority = left + 3;
                } else if (ch == 'm') {
                    priority = left + 2;
                } else {//最高级，一定入栈了
                    priority = left + 4;
                }
                // Pops every stacked operator whose priority is not lower, so equal priorities run
                // left to right: "8-3-2" computes 8-3 before the second minus is pushed, giving 3.
                // A prefix function has no left operand yet, so it is pushed without popping.
                if (topOp != 0 && prioritynum[topOp - 1] >= priority && "sctglxyz√".indexOf(ch) < 0) {//先计算栈内优先级不低于当前符号的运算
                    // A binary operator combines number[topNum-2] and number[topNum-1] into
                    // number[topNum-2], and the shared --topNum below drops the right operand. A
                    // unary operator rewrites number[topNum-1] in place and increments topNum
                    // first, so the same decrement leaves the operand count unchanged. In degree
                    // mode, "s30+1" pushes the sine with priority 3; at '+' (priority 1) it
                    // reduces 30 to 0.5, and the end gives 1.5.
                    while (topOp > 0 && prioritynum[topOp - 1] >= priority) {
                        switch (operator[topOp - 1]) {
                            case '+':
                                if (topNum - 2 >= 0) {
                                    // topNum- 2存第一个操作数，topNum-1存第二个操作数
                                    number[topNum - 2] = Arithmetic.add(number[topNum - 2], number[topNum - 1]);
                                }
                                break;

                            case '-':
                                if (topNum - 2 >= 0) {
                                    number[topNum - 2] = Arithmetic.subtract(number[topNum - 2], number[topNum - 1]);
                                }
                                break;
                            case '×':
                                number[topNum - 2] = Arithmetic.multiply(number[topNum - 2], number[topNum - 1]);
                                break;
                            case '÷':
                                if (number[topNum - 1] != 0) {
                                    if (topNum - 2 >= 0) {
                                        // topNum- 2存第一个操作数，topNum-1存第二个操作数
                                        number[topNum - 2] = Arithmetic.divide(number[topNum - 2], number[topNum - 1]);
                                    }
                                } else {
                                    showToast(context, getErrorMessage(1, context));
                                    return null;
                                }
                                break;
                            case '^':
                                // Raises the left operand to the power of the right: "2^10" gives
                                // 1024.
                                number[topNum - 2] = Math.pow(number[topNum - 2], number[topNum - 1]);
                                break;
                            case '!':
                                // Rejects fractional operands: Math.floor leaves 5 unchanged, so 5
                                // passes, while 5.5 becomes 5 and fails.
                                if (number[topNum - 1] != Math.floor(number[topNum - 1])) {
                                    showToast(context, "阶乘只支持正整数");
                                    return null;
                                }
                                // Operands above 170 are reported as too large (error 3), as 171!
                                // exceeds the range of a double.
                                if (number[topNum - 1] > 170) {
                                    showToast(context, getErrorMessage(3, context));
                                    return null;
                                } else {
                                    if (number[topNum - 1] < 0) {
                                        showToast(context, getErrorMessage(2, context));
                                        return null;
                                    } else {
                                        // Postfix: the operand is replaced by its factorial, and
                                        // ++topNum cancels the pop below.
                                        number[topNum - 1] = factorial(number[topNum - 1]);
                                        ++topNum;
                                    }

                                }
                                break;
                            case '%':
                                // Postfix percent divides by 100. In "200×10%" the % (priority 4)
                                // stacks above × (priority 2) without popping, so the end turns 10
                                // into 0.1 first and the product is 20.
                                number[topNum - 1] = number[topNum - 1] / 100;
                                ++topNum;
                                break;
                            case 'x':
                                if (number[topNum - 1] < -1 || number[topNum - 1] > 1) {
                                    showToast(context, getErrorMessage(2, context));
                                    return null;
                                } else {
                                    if (isAngle) {
                                        // In degree mode the radian result is converted by 180/PI,
                                        // so 0.5 gives 30.
                                        number[topNum - 1] = 180 * Math.asin(number[topNum - 1]) / PI;
                                        ++topNum;
                                    } else {
                                        number[topNum - 1] = Math.asin(number[topNum - 1]);
                                        ++topNum;
                                    }
                                }
                                break;
                            case 'y':
                                if (number[topNum - 1] < -1 || number[topNum - 1] > 1) {
                                    showToast(context, getErrorMessage(2, context));
                                    return null;
                                } else {
                                    if (isAngle) {
                                        number[topNum - 1] = 180 * Math.acos(number[topNum - 1]) / PI;
                                        ++topNum;
                                    } else {
                                        number[topNum - 1] = Math.acos(number[topNum - 1]);
                                        ++topNum;
                                    }
                                }
                                break;
                            case 'z':
                                if (isAngle) {
                                    number[topNum - 1] = 180 * Math.atan(number[topNum - 1]) / PI;
                                    ++topNum;
                                } else {
                                    number[topNum - 1] = Math.atan(number[topNum - 1]);
                                    ++topNum;
                                }
                                break;
                            case 's':
                                if (isAngle) {
                                    // In degree mode the operand is converted to radians first: 30
                                    // becomes PI/6, and its sine is about 0.5.
                                    number[topNum - 1] = Math.sin(number[topNum - 1] / 180 * PI);
                                    ++topNum;
                                } else {
                                    number[topNum - 1] = Math.sin(number[topNum - 1]);
                                    ++topNum;
                                }
                                break;
                            case 'c':
                                if (isAngle) {
                                    number[topNum - 1] = Math.cos(number[topNum - 1] / 180 * PI);
                                    ++topNum;
                                } else {
                                    number[topNum - 1] = Math.cos(number[topNum - 1]);
                                    ++topNum;
                                }
                                break;
                            case 't':
                                if (isAngle) {
                                    // Degree mode rejects odd multiples of 90, where tangent is
                                    // undefined: 90/90%2 and 270/90%2 are both 1, while 180 gives
                                    // 0 and is evaluated.
                                    if (Math.abs(number[topNum - 1]) / 90 % 2 == 1) {
                                        showToast(context, getErrorMessage(2, context));
                                        return null;
                                    } else {
                                        number[topNum - 1] = Math.tan(number[topNum - 1] / 180 * PI);
                                        ++topNum;
                                    }
                                } else {
                                    if (Math.abs(number[topNum - 1]) / (PI / 2) % 2 == 1) {
                                        showToast(context, getErrorMessage(2, context));
                                        return null;
                                    } else {
                                        number[topNum - 1] = Math.tan(number[topNum - 1]);
                                        ++topNum;
                                    }
                                }
                                break;
                            case '✔':
                                // The index is on the left and the radicand on the right, so "3✔8"
                                // computes 8^(1/3), which is 2.
                                number[topNum - 2] = Math.pow(number[topNum - 1], 1 / number[topNum - 2]);
                                break;
                            case '√':
                                // A negative radicand is a domain error (error 2).
                                if (number[topNum - 1] < 0) {
                                    showToast(context, getErrorMessage(2, context));
                                    return null;
                                }
                                try {
                                    number[topNum - 1] = Math.sqrt(number[topNum - 1]);
                                    ++topNum;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 'g':
                                // 常用对数lg的计算
                                if (number[topNum - 1] <= 0) {
                                    showToast(context, getErrorMessage(2, context));
                                    return null;
                                } else {
                                    number[topNum - 1] = Math.log10(number[topNum - 1]);
                                    ++topNum;
                                }
                                break;
                            case 'l':
                                // 自然对数的计算
                                if (number[topNum - 1] <= 0) {
                                    showToast(context, getErrorMessage(2, context));
                                    return null;
                                } else {
                                    number[topNum - 1] = Math.log(number[topNum - 1]);
                                    ++topNum;
                                }
                                break;
                            case 'm':
                                // A zero right operand is reported like division by zero (error
                                // 1); otherwise Java's % applies, so 7 m 3 gives 1.
                                if (number[topNum - 1] == 0) {
                                    showToast(context, getErrorMessage(1, context));
                                    return null;
                                } else {
                                    if (topNum - 2 >= 0) {
                                        number[topNum - 2] = number[topNum - 2] % number[topNum - 1];
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                        --topNum;
                        --topOp;
                    }
                }
                // Pushed after higher or equal operators are reduced; only a prefix function may sit
                // on an operator of equal or higher priority.
                prioritynum[topOp] = priority;
                operator[topOp++] = ch;
            }
        }
        // Reduces what is left from the top of the stack, highest priority first, using the same
        // operand convention as the loop above; after the last operator, number[0] holds the
        // value.
        while (topOp > 0) {//符号处理完之后就说明可以直接处理数字之间的符号了
            switch (operator[topOp - 1]) {
                case '+':
                    number[topNum - 2] = Arithmetic.add(number[topNum - 2], number[topNum - 1]);
                    break;

                case '-':
                    number[topNum - 2] = Arithmetic.subtract(number[topNum - 2], number[topNum - 1]);
                    break;
                case '×':
                    number[topNum - 2] = Arithmetic.multiply(number[topNum - 2], number[topNum - 1]);
                    break;
                case 'g':
                    // 常用对数lg的计算
                    if (number[topNum - 1] <= 0) {
                        showToast(context, getErrorMessage(2, context));
                        return null;
                    } else {
                        number[topNum - 1] = Math.log10(number[topNum - 1]);
                        ++topNum;
                    }
                    break;
                case 't':
                    if (isAngle) {
                        if (Math.abs(number[topNum - 1]) / 90 % 2 == 1) {
                            showToast(context, getErrorMessage(2, context));
                            return null;
                        } else {
                            number[topNum - 1] = Math.tan(number[topNum - 1] / 180 * PI);
                            ++topNum;
                        }
                    } else {
                        if (Math.abs(number[topNum - 1]) / (PI / 2) % 2 == 1) {
                            showToast(context, getErrorMessage(2, context));
                            return null;
                        } else {
                            number[topNum - 1] = Math.tan(number[topNum - 1]);
                            ++topNum;
                        }
                    }
                    break;
                case '!':
                    Log.d("ExpressionEvaluator", "number[topNum - 1]===" + number[topNum - 1]);
                    // Checks for a whole number by its text: String.valueOf(5.0) ends with ".0"
                    // and passes, while 5.5 contains '.' without that ending and is rejected.
                    if (!String.valueOf(number[topNum - 1]).endsWith(".0") && String.valueOf(number[topNum - 1]).contains(".")) {
                        showToast(context, "阶乘只支持正整数");
                        return null;
                    }
                    if (number[topNum - 1] > 170) {
                        showToast(context, getErrorMessage(3, context));
                        return null;
                    } else {
                        if (number[topNum - 1] < 0) {
                            showToast(context, getErrorMessage(2, context));
                            return null;
                        } else {
                            number[topNum - 1] = factorial(number[topNum - 1]);
                            ++topNum;
                        }

                    }
                    break;
                case '%':
                    number[topNum - 1] = number[topNum - 1] / 100;
                    ++topNum;
                    break;
                case 'l':
                    // 自然对数的计算
                    if (number[topNum - 1] <= 0) {
                        showToast(context, getErrorMessage(2, context));
                        return null;
                    } else {
                        number[topNum - 1] = Math.log(number[topNum - 1]);
                        ++topNum;
                    }
                    break;
                case '^':
                    number[topNum - 2] = Math.pow(number[topNum - 2], number[topNum - 1]);
                    break;
                case 's':
                    if (isAngle) {
                        number[topNum - 1] = Math.sin(number[topNum - 1] / 180 * PI);
                        ++topNum;
                    } else {
                        number[topNum - 1] = Math.sin(number[topNum - 1]);
                        ++topNum;
                    }
                    break;
                case 'y':
                    if (number[topNum - 1] < -1 || number[topNum - 1] > 1) {
                        showToast(context, getErrorMessage(2, context));
                        return null;
                    } else {
                        if (isAngle) {
                            number[topNum - 1] = 180 * Math.acos(number[topNum - 1]) / PI;
                            ++topNum;
                        } else {
                            number[topNum - 1] = Math.acos(number[topNum - 1]);
                            ++topNum;
                        }
                    }
                    break;
                case 'z':
                    if (isAngle) {
                        number[topNum - 1] = 180 * Math.atan(number[topNum - 1]) / PI;
                        ++topNum;
                    } else {
                        number[topNum - 1] = Math.atan(number[topNum - 1]);
                        ++topNum;
                    }
                    break;
                case 'x':
                    if (number[topNum - 1] < -1 || number[topNum - 1] > 1) {
                        showToast(context, getErrorMessage(2, context));
                        return null;
                    } else {
                        if (isAngle) {
                            number[topNum - 1] = 180 * Math.asin(number[topNum - 1]) / PI;
                            ++topNum;
                        } else {
                            number[topNum - 1] = Math.asin(number[topNum - 1]);
                            ++topNum;
                        }
                    }
                    break;
                case 'c':
                    if (isAngle) {
                        number[topNum - 1] = Math.cos(number[topNum - 1] / 180 * PI);
                        ++topNum;
                    } else {
                        number[topNum - 1] = Math.cos(number[topNum - 1]);
                        ++topNum;
                    }
                    break;
                case 'm':
                    if (number[topNum - 1] == 0) {
                        showToast(context, getErrorMessage(1, context));
                        return null;
                    } else {
                        number[topNum - 2] = number[topNum - 2] % number[topNum - 1];
                    }
                    break;
                case '√':
                    if (number[topNum - 1] < 0) {
                        showToast(context, getErrorMessage(2, context));
                        return null;
                    }
                    number[topNum - 1] = Math.sqrt(number[topNum - 1]);
                    ++topNum;
                    break;
                case '✔':
                    number[topNum - 2] = Math.pow(number[topNum - 1], 1 / number[topNum - 2]);
                    break;
                case '÷':
                    if (number[topNum - 1] == 0) {
                        showToast(context, getErrorMessage(1, context));
                        return null;
                    } else {
                        number[topNum - 2] = Arithmetic.divide(number[topNum - 2], number[topNum - 1]);
                    }
                    break;
            }
            --topNum;
            --topOp;
        }
        // Values above 7.3E306, positive infinity included, are reported as too large (error 3).
        if (number[0] > 7.3E306) {
            showToast(context, getErrorMessage(3, context));
            return null;
        }
        String result;
        // Values below one billion, negatives included, take the fixed five-decimal form and are
        // trimmed; larger ones use scientific notation.
        if (number[0] < 1000000000) {
            // 除法会精确为小数点后5位
            result = formatFixed(number[0]);
            // 去除无效0
            int index = result.indexOf(".");
            // Trims trailing zeros from the fraction and drops the point when nothing is left:
            // "1,234.50000" becomes "1,234.5", and "3.00000" becomes "3".
            if (index != -1 && index != result.length() - 1) {
                String head = result.substring(0, index);
                String tail = result.substring(index + 1);
                char[] chars = tail.toCharArray();
                int last = chars.length - 1;
                while (last >= 0 && chars[last] == '0') {
                    last--;
                }
                if (last < 0) {
                    result = head;
                } else {
                    result = head + "." + tail.substring(0, last + 1);
                }
            }
        } else {
            result = formatScientific(number[0]);
        }
        // 去掉结尾无效的.0
        if (result.contains(".0")) {
            // Cuts a final ".0", so "12.0" becomes "12".
            String lastChar = result.substring(result.length() - 1, result.length());
            if (result.substring(result.length() - 2, result.length() - 1).equals(".") && lastChar.equals("0")) {
                result = result.substring(0, result.length() - 2);
            }
        }
        return result;
    }

    /**
     * Any runtime exception, such as Double.parseDouble failing on a malformed literal or a stack
     * overflowing, becomes null, the same as a reported error. ASCII and full-width commas are
     * then removed so callers get a plain number string.
     */
    public static String evaluateSafe(Context context, String exp,boolean isAngle){
        String result;
        try{
            result = evaluate(exp,context,isAngle);
        }catch (Exception e){
            return null;
        }
        if (result == null) {
            return null;
        }
        result = result.replaceAll(",","").replaceAll("，","");
        // A tiny negative result such as -0.000001 formats as "-0.00000" and trims to "-0", which
        // is shown as "0".
        if("-0".equals(result)){
            result = "0";
        }
        return result;
    }

    /**
     * Maps error codes to messages: 1 for a zero divisor, 2 for an operand outside a function's
     * domain, and 3 for a result too large; any other code gets a generic expression error.
     */
    public static String getErrorMessage(int errorMark, Context context) {
        String message;
        switch (errorMark) {
            case 1:
                message = context.getString(R.string.zero);
                break;
            case 2:
                message = context.getString(R.string.function_error);
                break;
            case 3:
                message = context.getString(R.string.max);
                break;
            default:
                message = "表达式异常";
        }
        return message;
    }

    private static void showToast(Context context,String message){
        Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 求阶乘
     */
    private static double factorial(double a) {
        // Multiplies 1 through a, so 0 and 1 give 1 and 5 gives 120; both callers have already
        // checked that a is a whole number from 0 to 170.
        double factorial = 1;
        for (int i = 1; i <= a; i++) {
            factorial *= i;
        }
        return factorial;
    }
}
