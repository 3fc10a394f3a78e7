/*
 * Writes a new pixel width and height into a view's existing layout params, then sets them back so
 * the view lays out again.
 */
package com.bramerel.module;

import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's layout size in pixels.
 */
public class ViewUtil {

    public static void setViewSize(View view, int width, int height) {
        // The view must already have layout params, as it does after inflation into a parent.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Reuses the current layout-param width, so only the height changes.
     */
    public static void setHeight(View view, int height) {
        setViewSize(view, view.getLayoutParams().width, height);
    }
}
