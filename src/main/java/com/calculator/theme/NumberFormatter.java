package com.calculator.theme;

import java.math.BigDecimal;

import com.u.calculator.util2.ChineseNumberFormatter;

public class NumberFormatter {
	private final static String LOWER = "零一二三四五六七八九十百千";
	private final static String CAPITAL = "零壹贰叁肆伍陆柒捌玖拾佰仟";

	/**
	 * The amount in capital numerals (大写金额): 1234.56 gives "壹仟贰佰叁拾肆元伍角陆分", 100 gives
	 * "壹佰元整", 10005 gives "壹万零伍元整" and -8 gives "负捌元整". Decimals past 分 are cut.
	 */
	public static String format(double value) {
		// ChineseNumberFormatter spells the integer part with 万/亿, 零 and 负; its digits and units
		// are swapped for the capital ones.
		StringBuilder result = new StringBuilder();
		for (char c : ChineseNumberFormatter.toChineseNumber(value).toCharArray()) {
			int i = LOWER.indexOf(c);
			result.append(i < 0 ? c : CAPITAL.charAt(i));
		}
		result.append("元");
		// Cut from the decimal digits, as value * 100 gives 28.99… for 0.29.
		int cents = (int) (BigDecimal.valueOf(Math.abs(value)).movePointRight(2).longValue() % 100);
		if (cents == 0) {
			return result.append("整").toString();
		}
		// 1.05 gives "壹元零伍分".
		result.append(cents / 10 == 0 ? "零" : CAPITAL.charAt(cents / 10) + "角");
		if (cents % 10 != 0) {
			result.append(CAPITAL.charAt(cents % 10)).append("分");
		}
		return result.toString();
	}
}
