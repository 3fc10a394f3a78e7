// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 坐标轴的共同部分：范围（可固定最小、最大值，否则由数据算出）、标签个数与格式、网格线、轴线、参考线
 */
public abstract class AxisBase extends ComponentBase {

    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    private Float mCustomMin;
    private Float mCustomMax;
    private IAxisValueFormatter mAxisValueFormatter;
    private int mLabelCount = 6;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private final List<LimitLine> mLimitLines = new ArrayList<>();

    /** Sets the range from the data's, unless fixed by setAxisMinimum/Maximum; an empty range grows by 1 each way. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomMin != null ? mCustomMin : dataMin;
        float max = mCustomMax != null ? mCustomMax : dataMax;
        // No data, or a fixed minimum of 10 over data ending at 5, collapses here to -1..1; the
        // library has no such check.
        if (min > max) {
            min = max = 0f;
        }
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = max - min;
    }

    /**
     * Only recorded here, so the bound and range change at the next calculate, while the library's
     * setter changes them at once.
     */
    public void setAxisMinimum(float min) { mCustomMin = min; }
    public void setAxisMaximum(float max) { mCustomMax = max; }
    public void resetAxisMinimum() { mCustomMin = null; }
    public void resetAxisMaximum() { mCustomMax = null; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setValueFormatter(IAxisValueFormatter formatter) { mAxisValueFormatter = formatter; }

    /** The formatter set, or a plain one that shows up to two decimals. */
    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            // Always at most two decimals here; the library's default takes its decimal count from
            // the label spacing.
            mAxisValueFormatter = new IAxisValueFormatter() {
                private final DecimalFormat mFormat = new DecimalFormat("0.##");

                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return mFormat.format(value);
                }
            };
        }
        return mAxisValueFormatter;
    }

    /** Count kept between 2 and 25; labels are spread evenly over the axis whether forced or not. */
    public void setLabelCount(int count, boolean force) { mLabelCount = Math.max(2, Math.min(25, count)); }
    public int getLabelCount() { return mLabelCount; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public int getGridColor() { return mGridColor; }
    public void setGridColor(int color) { mGridColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public void addLimitLine(LimitLine line) { mLimitLines.add(line); }
    public void removeAllLimitLines() { mLimitLines.clear(); }
    public List<LimitLine> getLimitLines() { return mLimitLines; }
}
