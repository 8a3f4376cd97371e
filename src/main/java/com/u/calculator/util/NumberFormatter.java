/*
 * Formats a double for display. Magnitudes strictly between 1E-8 and 1E9 get at most two half-up
 * decimals in the default locale without grouping, so 3.14159 gives "3.14". Zero gives "0", and
 * any other value uses scientific notation.
 */
package com.u.calculator.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberFormatter {
    public static String format2(double number){
        String result;
        if((number>0 && number>0.00000001 && number<1000000000) || (number<0 && number<-0.00000001 && number>-1000000000)){
            NumberFormat numberFormat = NumberFormat.getInstance();
            // 设置精确到小数点后2位
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            numberFormat.setGroupingUsed(false);//是否允许使用分组
            result = numberFormat.format(number);
            // A value that rounds to zero at two places, such as -0.004, would print as "-0", so
            // it becomes "0".
            if(new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).signum()==0){
                result="0";
            }
        }else if(number==0){
            result="0";
        }else{
            // Used for tiny or huge magnitudes: up to nine fraction digits and an exponent of at
            // least two digits.
            DecimalFormat decimalFormat = new DecimalFormat("#.#########E00");
            result = decimalFormat.format(number);
        }
        //去掉小数点后无效的.0
        if(result.endsWith(".0")){
            result = result.substring(0,result.length()-2);
        }
        return result;
    }
}
