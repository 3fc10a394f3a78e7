// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一张图的全部数据组，以及它们合起来的 x 范围和左、右 y 轴各自的 y 范围
 */
public class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;
    protected float mXMin;
    protected float mXMax;
    /** y ranges: [0] all sets, [1] left-axis sets, [2] right-axis sets. */
    protected final float[] mYMin = new float[3];
    protected final float[] mYMax = new float[3];

    public ChartData() {
        this(new ArrayList<T>());
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        this(new ArrayList<>(Arrays.asList(dataSets)));
    }

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    /** Recomputes the ranges after entries were added or changed. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        Arrays.fill(mYMin, Float.MAX_VALUE);
        Arrays.fill(mYMax, -Float.MAX_VALUE);
        for (T set : mDataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            for (int i : new int[]{0, set.getAxisDependency() == YAxis.AxisDependency.LEFT ? 1 : 2}) {
                mYMin[i] = Math.min(mYMin[i], set.getYMin());
                mYMax[i] = Math.max(mYMax[i], set.getYMax());
            }
        }
    }

    public int getDataSetCount() { return mDataSets.size(); }
    public List<T> getDataSets() { return mDataSets; }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** The entry a highlight points at: in its data set, the one at its x (closest to its y), or null. */
    public Entry getEntryForHighlight(Highlight highlight) {
        T set = getDataSetByIndex(highlight.getDataSetIndex());
        Entry e = set == null ? null : set.getEntryForXValue(highlight.getX(), highlight.getY());
        // Null unless the nearest entry sits exactly at the highlight's x; the library returns the
        // nearest entry whatever its x.
        return e != null && e.getX() == highlight.getX() ? e : null;
    }

    public float getXMin() { return mXMin; }
    public float getXMax() { return mXMax; }

    /** Lowest y of the sets on that axis; an axis with no set of its own follows all sets. */
    public float getYMin(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 1 : 2;
        return mYMin[i] == Float.MAX_VALUE ? mYMin[0] : mYMin[i];
    }

    public float getYMax(YAxis.AxisDependency axis) {
        int i = axis == YAxis.AxisDependency.LEFT ? 1 : 2;
        return mYMax[i] == -Float.MAX_VALUE ? mYMax[0] : mYMax[i];
    }
}
