// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * 折线：线宽、线下填充、数据点上的圆点
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private boolean mDrawFilled;
    private int mFillColor = Color.rgb(140, 234, 255);
    private boolean mDrawCircles = true;
    private float mCircleRadius = Utils.convertDpToPixel(4f);

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public float getLineWidth() { return mLineWidth; }
    /** Width in dp. */
    public void setLineWidth(float width) { mLineWidth = Utils.convertDpToPixel(width); }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public int getFillColor() { return mFillColor; }
    /** Used with its own alpha, e.g. #0D303030 is a faint fill. */
    public void setFillColor(int color) { mFillColor = color; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public float getCircleRadius() { return mCircleRadius; }
    /** Radius in dp. */
    public void setCircleRadius(float radius) { mCircleRadius = Utils.convertDpToPixel(radius); }
}
