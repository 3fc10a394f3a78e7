/*
 * Static helpers that turn text into numbers with a fallback instead of an exception, and format
 * prices, percentages and masked phone numbers.
 */
package com.rae.swift;

import java.text.DecimalFormat;
import java.util.Collection;

/**
 * Null-safe parsing and formatting helpers.
 */
public final class Rx {

    private Rx() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static int parseInt(CharSequence text) {
        try {
            // Null, blank or non-integer text such as "1.5" gives 0; spaces are trimmed, so " 12 "
            // gives 12.
            return Integer.parseInt(text.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(CharSequence text) {
        return parseDouble(text == null ? null : text.toString(), 0);
    }

    public static double parseDouble(String text, double defaultValue) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static String formatPrice(double price) {
        // Always two decimals and no grouping: 3.5 gives "3.50", 1234.5 gives "1234.50", and 0.125
        // gives "0.12" under DecimalFormat's default half-even rounding.
        return new DecimalFormat("##0.00").format(price);
    }

    /**
     * 0.375 becomes 37.50%.
     */
    public static String formatPercent(double value) {
        return new DecimalFormat("##0.00").format(value * 100) + "%";
    }

    /**
     * 13812341234 becomes 138****1234.
     */
    public static String blockingPhone(String phone) {
        // Null or shorter input is returned unchanged; longer input keeps its first three
        // characters and everything from the eighth on.
        if (phone == null || phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
