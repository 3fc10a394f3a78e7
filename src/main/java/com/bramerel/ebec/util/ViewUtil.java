/*
 * Sets a view's height or width through the module ViewUtil, with setViewWidth also handling views
 * that have no layout params yet.
 */
package com.bramerel.ebec.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Same as com.bramerel.module.ViewUtil, under the names the home screens use.
 */
public class ViewUtil {

    public static void setViewHeight(View view, int height) {
        com.bramerel.module.ViewUtil.setHeight(view, height);
    }

    public static void setViewWidth(View view, int width) {
        if (view.getLayoutParams() == null) {
            // inflated without a parent (a dialog's content): no params yet
            view.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The height falls back to WRAP_CONTENT because there is no earlier height to keep.
            return;
        }
        // Keeps the current height and changes only the width.
        com.bramerel.module.ViewUtil.setViewSize(view, width, view.getLayoutParams().height);
    }
}
