/*
 * Static helpers turn possibly-null wrapped values into plain defaults: a null string becomes
 * empty, and a null or non-matching number becomes zero. Each numeric overload checks the value's
 * text against isNumber before unboxing it.
 */
package com.bramerel.model;

public class BaseInfo {
    public static String stringDispose(String str) {
        return str == null ? "" : str;
    }

    /**
     * The value's text must match isNumber, so negatives, NaN and exponent forms all return 0. For
     * example, Double.toString of ten million is "1.0E7", which fails. Any exception is swallowed
     * and also gives 0.
     */
    public static double numberDispose(Double value) {
        double result = 0;
        try {
            if (value != null && !value.equals("") && !value.equals("null") && isNumber(value.toString())) {
                result = value;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Follows the same rule as the Double overload, so Long.toString of -5 fails the pattern and
     * the method returns 0.
     */
    public static long numberDispose(Long value) {
        long result = 0;
        try {
            if (value != null && !value.equals("") && !value.equals("null") && isNumber(value.toString())) {
                result = value;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static float numberDispose(Float value) {
        float result = 0;
        try {
            if (value != null && !value.equals("") && !value.equals("null") && isNumber(String.valueOf(value))) {
                result = value;
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static int numberDispose(Integer value) {
        int result = 0;
        try {
            if (value != null && !value.equals("") && !value.equals("null") && isNumber(value.toString())) {
                result = value;
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Accepts only unsigned digits with an optional fraction: "12" and "3.50" pass, while "-1",
     * ".5" and "1e3" fail. A null argument throws.
     */
    public static boolean isNumber(String string) {
        String regex = "^[0-9]+(\\.[0-9]+)?$";
        return string.matches(regex);
    }
}
