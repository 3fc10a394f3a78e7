package com.bramerel.ebec.util;

import android.view.View;

/**
 * Same as com.bramerel.module.ViewUtil, under the names the home screens use.
 */
public class ViewUtil {

    public static void setViewHeight(View view, int height) {
        com.bramerel.module.ViewUtil.setHeight(view, height);
    }

    public static void setViewWidth(View view, int width) {
        com.bramerel.module.ViewUtil.setViewSize(view, width, view.getLayoutParams().height);
    }
}
