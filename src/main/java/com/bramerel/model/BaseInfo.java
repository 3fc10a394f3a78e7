package com.bramerel.model;

public class BaseInfo {
    /**
     * Maps null to an empty string so callers can concatenate or compare without a null check.
     */
    public static String stringDispose(String str) {
        return str == null ? "" : str;
    }

    /**
     * Gives 0 for null and for any value whose string form fails isNumber, such as negatives or
     * exponent forms like 1.0E10; any exception also yields 0.
     */
    public static double numberDispose(Double str) {
        double returnStr = 0;
        try {
            if (str != null && !str.equals("") && !str.equals("null") && isNumber(str.toString())) {
                returnStr = str;
            }
        } catch (Exception e) {
        }
        return returnStr;
    }

    public static long numberDispose(Long str) {
        long returnStr = 0;
        try {
            if (str != null && !str.equals("") && !str.equals("null") && isNumber(str.toString())) {
                returnStr = str;
            }
        } catch (Exception e) {
        }
        return returnStr;
    }

    public static float numberDispose(Float str) {
        float returnStr = 0;
        try {
            if (str != null && !str.equals("") && !str.equals("null") && isNumber(String.valueOf(str))) {
                returnStr = str;
            }
        } catch (Exception e) {
        }
        return returnStr;
    }

    public static int numberDispose(Integer str) {
        int returnStr = 0;
        try {
            if (str != null && !str.equals("") && !str.equals("null") && isNumber(str.toString())) {
                returnStr = str;
            }
        } catch (Exception e) {
        }
        return returnStr;
    }


    /**
     * Only unsigned digits with an optional fraction pass, so "-1" and "1e5" fail.
     */
    public static boolean isNumber(String string) {
        String str = "^[0-9]+(.[0-9]+)?$";
        return string.matches(str);
    }
}
