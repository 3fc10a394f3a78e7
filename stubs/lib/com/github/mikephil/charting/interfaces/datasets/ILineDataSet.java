// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * 折线数据组（LineDataSet）
 */
public interface ILineDataSet extends IDataSet<Entry> {
}
