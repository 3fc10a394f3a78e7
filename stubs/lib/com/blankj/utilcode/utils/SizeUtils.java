// Stand-in for blankj utilcode (com.blankj.utilcode.utils, not served by any registry), written for this project from its callers.
package com.blankj.utilcode.utils;

/**
 * 尺寸换算
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
