package com.rae.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A cover over a list for its empty or loading state; dismiss() shows the list.
 */
public class RaePlaceHolderLayout extends FrameLayout {

    public RaePlaceHolderLayout(Context context) {
        super(context);
    }

    public RaePlaceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }
}
