// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

/**
 * 一组数据点（外观在 DataSet 上）
 */
public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entry whose x is closest to xValue; among equal x, the one closest to closestToY (NaN: the first). */
    T getEntryForXValue(float xValue, float closestToY);

    void calcMinMax();

    float getXMin();

    float getXMax();

    /** Lowest y (a candle's low); NaN values are left out. */
    float getYMin();

    float getYMax();

    YAxis.AxisDependency getAxisDependency();
}
