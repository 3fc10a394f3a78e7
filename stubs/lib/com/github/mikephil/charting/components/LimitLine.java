// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

/**
 * 纵轴上的一条水平参考线（如昨收价），可带标签
 */
public class LimitLine extends ComponentBase {

    private final float mLimit;
    private final String mLabel;
    /**
     * setLineWidth takes any width here; the library clamps it to 0.2–12 dp.
     */
    private float mLineWidth = Utils.convertDpToPixel(2f);
    private int mLineColor = Color.rgb(237, 91, 91);

    public LimitLine(float limit) {
        this(limit, "");
    }

    public LimitLine(float limit, String label) {
        mLimit = limit;
        mLabel = label;
    }

    public float getLimit() { return mLimit; }
    public String getLabel() { return mLabel; }
    public float getLineWidth() { return mLineWidth; }
    /** Width in dp. */
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(width); }
    public int getLineColor() { return mLineColor; }
    public void setLineColor(int color) { mLineColor = color; }
}
