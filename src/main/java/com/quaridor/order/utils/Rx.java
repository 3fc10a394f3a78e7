/*
 * Formats prices to a string with at least one integer digit and exactly two decimals through one
 * shared DecimalFormat. It also tests whether a string is an unsigned plain decimal.
 */
package com.quaridor.order.utils;

import java.text.DecimalFormat;

public class Rx {

    /**
     * Each call re-applies its pattern to this single shared instance.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat();


    /**
     * 格式化浮点数
     *
     * @param price 浮点数
     * @return 保留两位小数的字符串
     */
    public static String formatPrice(double price) {

        // For example, 3.456 becomes "3.46" and 0.5 becomes "0.50".
        DECIMAL_FORMAT.applyPattern("##0.00");
        return DECIMAL_FORMAT.format(price);
    }

    /**
     * 格式化浮点数
     *
     * @param price 浮点数
     * @return 保留两位小数的字符串，非数字时原样返回
     */
    public static String formatPrice(String price) {
        // Strings such as "-3.2" or "1e3" fail the check and are returned unchanged.
        if (!isNumber(price)) {
            return price;
        }

        DECIMAL_FORMAT.applyPattern("##0.00");
        return DECIMAL_FORMAT.format(Double.parseDouble(price));
    }
    public static boolean isNumber(String aString) {
        // Digits with an optional dot followed by digits: "12" and "12.5" match, while ".5", "12."
        // and "-1" do not.
        String reg = "^[0-9]+(\\.[0-9]+)?$";
        return aString.matches(reg);
    }


}
