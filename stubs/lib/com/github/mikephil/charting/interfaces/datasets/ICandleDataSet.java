// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * 蜡烛数据组（CandleDataSet）
 */
public interface ICandleDataSet extends IDataSet<CandleEntry> {
}
