/*
 * Holds the calculator's key, function and constant name tables with parallel arrays of Chinese
 * descriptions, and seeds the stored keyboard lists from them. initKeyboardLists pairs names and
 * descriptions by index into KeyItem lists. It writes them as JSON through AppPreferences only
 * when the checked stored string is empty, so defaults are written once and later edits survive.
 * getInputTemplate gives the text a chosen key inserts, and countDecimalPlaces measures the
 * fractional digits of a result.
 */
package com.calculator.theme;

import android.content.Context;

import com.u.calculator.model.KeyItem;
import com.calculator.settings.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算器功能描述工具类
 */
public class CalculatorData {

    /**
     * Each basic key's position here becomes its stored index.
     */
    public static String[] basicKeys = {"mc", "m+", "m-", "mr", "()", "%", "C", "del",
            "7", "8", "9", "÷", "4", "5", "6", "*",
            "1", "2", "3", "-", "0", ".", "=", "+"};
    /**
     * Paired by position with operatorDescriptions, as the function and constant arrays are with
     * theirs. initKeyboardLists reads the description at the same i, so a name without a matching
     * description throws ArrayIndexOutOfBoundsException.
     */
    public static String[] operatorKeys = {",", "√", "³√", "lg", "ln", "log", "sin", "cos", "tan", "asin", "acos",
            "atan", "^", "!", "°", "X", "| |", "min", "max"};
    public static String[] functionNames = {"re", "im", "arg", "norm", "conj", "diff", "sum", "lim",
            "eval", "fzero", "integ", "gcd", "lcm", "perm", "comb", "Γ", "round", "floor", "ceil", "sign", "root", "rand",
            "randInt", "remn", "prime"};
    public static String[] constantNames = {"ans", "reg", "F", "h", "ћ", "γ", "φ", "c", "N", "R", "K", "k", "G", "Φ", "me", "mn", "mp"};

    public static String[] operatorDescriptions = {"逗号", "平方根", "立方根", "常用对数", "自然对数", "对数",
            "正弦", "余弦", "正切", "反正弦", "反余弦", "反正切", "几次方", "阶乘", "度", "未知数", "绝对值", "最小值", "最大值"};
    public static String[] functionDescriptions = {"实部", "虚部", "辐角", "模长", "共轭复数", "导函数", "累加求和", "极限",
            "求值", "函数零点", "定积分", "最大公约", "最小公倍", "排列", "组合", "伽玛函数", "四舍五入", "向下取整", "向上取整", "取正负号", "开方", "随机复数", "随机整数",
            "取余", "质数"};
    public static String[] constantDescriptions = {"上次运算", "寄存", "法拉第", "普朗克", "约化普朗克", "欧拉", "黄金分割", "光速",
            "阿伏伽德罗", "理想气体", "卡钦", "玻尔兹曼", "万有引力", "磁通量子", "电子质量", "中子质量", "质子质量"};

    /**
     * Multi-argument functions get commas as empty argument slots, e.g. "integ" gives "integ(,,)".
     * Symbol keys insert themselves, "| |" becomes "abs()", and other names take the default, e.g.
     * "sin" gives "sin()". A null name throws NullPointerException.
     */
    public static String getInputTemplate(String funcName) {
        String template = "";
        // "Γ" from functionNames does not match "gamma", so it takes the default, which also gives
        // "Γ()".
        if (funcName.equals("gamma"))
            template = "Γ()";
        else if (funcName.equals("sum"))
            template = "sum(,,)";
        else if (funcName.equals("diff"))
            template = "diff(,)";
        else if (funcName.equals("eval"))
            template = "eval(,)";
        else if (funcName.equals("fzero"))
            template = "fzero(,)";
        else if (funcName.equals("integ"))
            template = "integ(,,)";
        else if (funcName.equals("lim"))
            template = "lim(,)";
        else if (funcName.equals("perm"))
            template = "perm(,)";
        else if (funcName.equals("comb"))
            template = "comb(,)";
        else if (funcName.equals(","))
            template = ",";
        else if (funcName.equals("| |"))
            template = "abs()";
        else if (funcName.equals("^"))
            template = "^";
        else if (funcName.equals("!"))
            template = "!";
        else if (funcName.equals("°"))
            template = "°";
        else if (funcName.equals("X"))
            template = "X";
        else if (funcName.equals("π"))
            template = "π";
        else if (funcName.equals("e"))
            template = "e";
        else
            template = funcName + "()";

        return template;
    }

    public static int countDecimalPlaces(String result) {
        // The dot is escaped because split takes a regex. Only the characters after the first dot
        // are counted: "3.1415" gives 4, "42" gives 0, and "5." gives 0 because split drops the
        // trailing empty piece.
        String[] floatNums = result.split("\\.");
        if (floatNums != null && floatNums.length > 1) {
            return floatNums[1].toCharArray().length;
        } else
            return 0;
    }

    public static void initKeyboardLists(Context context) {
        AppPreferences util = new AppPreferences(context);
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // Without this, Gson would write the "=" key as a Unicode escape in the stored JSON.
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.serializeNulls();
        com.google.gson.Gson gson = gsonBuilder.create();

        // Only the operator list is checked, but the function and constant lists are written along
        // with it. If operators are already stored, those two lists are left as they are, even
        // when empty.
        if (StringUtils.isEmpty(util.getMyAlgorithmData())) {
            List<KeyItem> keys = new ArrayList<>();
            List<KeyItem> functions = new ArrayList<>();
            List<KeyItem> constants = new ArrayList<>();
            // Operators use type 2 and start selected.
            for (int i = 0; i < operatorKeys.length; i++) {
                KeyItem key = new KeyItem();
                key.setIconName("");
                key.setName(operatorKeys[i]);
                key.setIndex(i);
                key.setType(2);
                key.setDescription(operatorDescriptions[i]);
                key.setSelected(true);
                keys.add(key);
            }

            // π and e follow the operators as type 3 entries with hand-set indices 18 and 19.
            KeyItem key = new KeyItem();
            key.setIconName("");
            key.setName("\u03c0");
            key.setIndex(18);
            key.setType(3);
            key.setDescription("圆周率");
            key.setSelected(true);
            keys.add(key);

            key = new KeyItem();
            key.setIconName("");
            key.setName("e");
            key.setIndex(19);
            key.setType(3);
            key.setDescription("自然底数");
            key.setSelected(true);
            keys.add(key);

            util.setMyAlgorithmData(gson.toJson(keys));

            // Functions use type 2 and constants type 3, and both start unselected.
            for (int i = 0; i < functionNames.length; i++) {
                KeyItem key1 = new KeyItem();
                key1.setIconName("");
                key1.setName(functionNames[i]);
                key1.setIndex(i);
                key1.setType(2);
                key1.setDescription(functionDescriptions[i]);
                key1.setSelected(false);
                functions.add(key1);
            }
            util.setFunctionAlgorithmData(gson.toJson(functions));

            for (int i = 0; i < constantNames.length; i++) {
                KeyItem key2 = new KeyItem();
                key2.setIconName("");
                key2.setName(constantNames[i]);
                key2.setIndex(i);
                key2.setType(3);
                key2.setDescription(constantDescriptions[i]);
                key2.setSelected(false);
                constants.add(key2);
            }
            util.setConstantAlgorithmData(gson.toJson(constants));
        }

        // Checked on its own, so the basic keypad is seeded even when the other lists already
        // exist.
        if (StringUtils.isEmpty(util.getSimpleAlgorithmData())) {
            List<KeyItem> keys = new ArrayList<>();
            for (int i = 0; i < basicKeys.length; i++) {
                KeyItem key = new KeyItem();
                key.setIconName("");
                key.setName(basicKeys[i]);
                key.setIndex(i);
                // Basic keys use type 0, all selected, with no description.
                key.setType(0);
                key.setDescription("");
                key.setSelected(true);
                keys.add(key);
            }
            util.setSimpleAlgorithmData(gson.toJson(keys));
        }
    }
}
