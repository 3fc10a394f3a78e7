// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * 组合图的数据：折线一份、蜡烛一份。数据组按 折线、蜡烛 的顺序连成一个列表（也是画的顺序），
 * Highlight 的 dataSetIndex 指的是这个列表里的位置。
 */
public class CombinedData extends ChartData<IDataSet<? extends Entry>> {

    private LineData mLineData;
    private CandleData mCandleData;

    public CombinedData() {
        super();
    }

    public void setData(LineData data) {
        mLineData = data;
        notifyDataChanged();
    }

    public void setData(CandleData data) {
        mCandleData = data;
        notifyDataChanged();
    }

    public LineData getLineData() { return mLineData; }
    public CandleData getCandleData() { return mCandleData; }

    /**
     * Highlight indexes this merged list here; the library's CombinedData instead picks the
     * sub-data by the highlight's data index.
     */
    @Override
    public void notifyDataChanged() {
        mDataSets.clear();
        if (mLineData != null) {
            mLineData.notifyDataChanged();
            mDataSets.addAll(mLineData.getDataSets());
        }
        if (mCandleData != null) {
            mCandleData.notifyDataChanged();
            mDataSets.addAll(mCandleData.getDataSets());
        }
        super.notifyDataChanged();
    }
}
