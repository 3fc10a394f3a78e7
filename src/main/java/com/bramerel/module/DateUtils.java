/*
 * Formats millisecond timestamps as local date and time to the minute.
 */
package com.bramerel.module;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them.
 */
public class DateUtils {

    /**
     * e.g. "2024-06-01 09:30"
     */
    public static String formatDate(long millis) {
        // A new formatter per call, because SimpleDateFormat keeps state and is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
