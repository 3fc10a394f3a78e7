/*
 * A FrameLayout with no behaviour of its own, with the code and XML-inflation constructors so
 * layouts can use it.
 */
package com.bramerel.widget.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a chart.
 */
public class RaeChartContainer extends FrameLayout {

    public RaeChartContainer(Context context) {
        super(context);
    }

    public RaeChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
