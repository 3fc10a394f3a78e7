package com.bramerel.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh container.
 */
public class CommonRefreshLayout extends PtrFrameLayout {

    public CommonRefreshLayout(Context context) {
        super(context);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
