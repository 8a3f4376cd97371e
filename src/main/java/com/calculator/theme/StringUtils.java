/*
 * Static string helpers for emptiness checks, for growing a string array by one element, and for
 * trimming trailing zeros from a decimal string.
 */
package com.calculator.theme;

import java.util.Arrays;

public class StringUtils {
	// 判断字符串是否为 null 或长度为 0
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// 判断字符串是否为空
	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		} else if (str.trim().equals("")) {
			return true;
		} else if (str.trim().equals("null")) {
			// The text "null", after trimming, also counts as blank.
			return true;
		} else {
			return false;
		}
	}

	public static String[] appendToArray(String[] arr, String newStr) {
		arr = Arrays.copyOf(arr, arr.length + 1);
		arr[arr.length - 1] = newStr;
		return arr;
	}

	 public static String trimTrailingZeros(String number) {
		 // Only strings with a dot after index 0 are trimmed, so "1200" stays whole while "12.500"
		 // becomes "12.5" and "3.000" becomes "3".
		 if(number.indexOf(".") > 0){  
	            //正则表达
			 number = number.replaceAll("0+?$", "");//去掉多余的0  
			 number = number.replaceAll("[.]$", "");//如最后一位是.则去掉  
	        }   
			return number;  
	 }


}
