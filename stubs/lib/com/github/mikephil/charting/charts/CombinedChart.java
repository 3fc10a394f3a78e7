// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

/**
 * 组合图：折线与蜡烛画在同一坐标系里（先折线，后蜡烛）
 */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() { return mData == null ? null : mData.getLineData(); }
    public CandleData getCandleData() { return mData == null ? null : mData.getCandleData(); }
}
