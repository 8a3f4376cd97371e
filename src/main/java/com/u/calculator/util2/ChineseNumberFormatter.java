/*
 * Spells a number in Chinese numerals. It truncates the value to a whole number, splits it into
 * four-digit groups, and spells each group with fourDigitToChinese. It then joins the groups with
 * 万 and 亿 and inserts 零 where a group has leading zeros. Values beyond ±1E14 come back as Java's
 * plain double text.
 */
package com.u.calculator.util2;

public class ChineseNumberFormatter {

    /**
     * Indexed by digit value, so digits[7] is 七; digits[0] is also the whole result for zero.
     */
    private final static String[] digits = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };

    public static String toChineseNumber(double values) {
        String values_string = "";
        //如果转换的数值超出 ±1E14 的范围，直接返回数值字符串
        double min_v_value = -1E14;
        double max_v_value = 1E14;
        if((values > max_v_value) || (values < min_v_value) ){
            return values_string+values;
        }
        // 值为负 则取正
        boolean negative = false;
        if (values < 0) {
            values *= -1;
            negative = true;
        }

        // 转为以分为单位的数值
        long num = (long) (values * 100);

        // 关键数值取模
        long fen = num % 10;
        // Two divisions by ten leave only the integer part in num: 100.5 gives 10050, then 1005,
        // then 100.
        num = num / 10;
        long jiao = num % 10;
        num = num / 10;

        // 截取 4 位转化为 String
        int[] _4_num_array = new int[20];
        int lenght = 0;
        int _index = 0;
        // Splits num into base-10000 groups, least significant first; 10005 gives {5, 1} with
        // lenght 2, and zero gives no groups.
        while(num!=0){
            _4_num_array[_index] = (int) (num%(10000L));
            lenght++;
            num = num/(10000L);
            _index++;
        }

        String chinese = "";
        boolean is_pre_empty=true;
        for(int i=0;i<lenght;i++){
            String _4_num_string = fourDigitToChinese(_4_num_array[i]);
            int first_word_index=i%2;
            if(first_word_index==0){
                is_pre_empty = _4_num_string.equals("")?true:false;
            }

            // Odd groups are followed by 万 and even ones by 亿. {1, 0, 1} becomes "一亿零一", where the
            // empty middle group adds one 零 because the group below it is non-empty; {0, 0, 1}
            // becomes "一亿".
            if( i != 0 ){
                // 首位
                if(first_word_index==0){
                    if(_4_num_array[i-1] < 1000 && (_4_num_array[i-1] > 0)){
                        chinese ="零"+chinese;
                    }
                    chinese ="亿"+chinese;
                }else if( _4_num_string.equals("") && !is_pre_empty){
                    chinese ="零"+chinese;
                }else if(_4_num_array[i-1] < 1000 && (_4_num_array[i-1] > 0)){
                    // A lower group below 1000 has leading zeros, so 零 joins the two groups: {5,
                    // 1} becomes 一 + 万 + 零 + 五 = 一万零五.
                    chinese ="零"+chinese;
                    chinese ="万"+chinese;
                }else if(!_4_num_string.equals("")){
                    chinese ="万"+chinese;
                }
            }
            chinese = _4_num_string+chinese;
        }

        // Any magnitude under 1 leaves no groups, so the result falls back to 零.
        if("".equals(chinese)) {
            chinese = digits[0];
        }
        values_string += (negative?"负":"") + chinese;

        return values_string;
    }

    /**
     * 转换四位数字（0~9999）的String
     * @return String
     */
    private static String fourDigitToChinese(int fourDigit) {
        if(fourDigit < 0 || fourDigit > 10000) {
            throw new IllegalArgumentException("参数必须是大于等于 0，小于 10000 的整数！");
        }

        String unitString = "";
        final String[] units = new String[] { "", "十", "百", "千" };

        int offset = 0;
        // pre_zero starts true so trailing zeros print nothing; a zero after a non-zero digit adds
        // a single 零, and a run of zeros collapses into one.
        boolean pre_zero = true;
        int _4_num_length = new Integer(fourDigit).toString().length();
        // Digits are read from the right, with offset choosing the unit: 1010 builds 一十, then 零一十,
        // then 一千零一十. Zero yields an empty string.
        while(offset < _4_num_length && fourDigit!=0){
            int _4_num_last = fourDigit%10;
            if( _4_num_last == 0){
                if(!pre_zero){
                    unitString = "零" + unitString;
                }
                pre_zero = true;
            }else{
                unitString = digits[_4_num_last] + units[offset] + unitString;
                pre_zero = false;
            }

            fourDigit = fourDigit/10;
            offset++;
        }
        return unitString;
    }

}
