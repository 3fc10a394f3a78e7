/*
 * InputFilter that rebuilds the text an edit would produce and accepts it only if it is an amount
 * with at most two decimals and not above mMaxValue.
 */
package com.bramerel.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and two decimals, never above the maximum.
 */
public class CashierInputFilter implements InputFilter {

    private double mMaxValue = Double.MAX_VALUE;

    public void setMaxValue(double maxValue) {
        mMaxValue = maxValue;
    }

    /**
     * Keeps the edit when the text it gives is a valid amount, otherwise drops it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text before the edit, then the inserted text, then the text after it. For example, dest
        // 12.3 with 4 typed at the end gives 12.34.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Deleting everything is allowed.
        if (result.isEmpty()) {
            return null;
        }
        // A lone "." matches the pattern but cannot be parsed, so its value is not checked. With a
        // maximum of 100, 12.345 fails the pattern and 150 fails the limit.
        if (!result.matches("\\d*(\\.\\d{0,2})?") || (!result.equals(".") && Double.parseDouble(result) > mMaxValue)) {
            // Returning the replaced span leaves dest unchanged, which rejects the edit; returning
            // null accepts it.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
