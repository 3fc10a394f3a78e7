// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 尺寸换算与文字高度
 */
public final class Utils {

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Always uses the system display metrics, while MPAndroidChart uses the metrics set by
        // Utils.init and returns dp unchanged before that call.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.height();
    }
}
