/*
 * Styles a MinuteChart in two steps: loadTheme sets axes, label counts and fixed content margins
 * when the theme is attached, and loadDataSetTheme styles each data set the chart is given.
 * Subclasses can override onSetViewPortOffset to change the margins.
 */
package com.bramerel.widget.stock.theme.def;

import com.bramerel.widget.stock.MinuteChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Look of a minute chart: time labels below, a filled thin line without dots or value texts.
 */
public class DefaultMinuteTheme {

    protected MinuteChart mChart;

    /**
     * Called by MinuteChart.setTheme.
     */
    public void loadTheme(Chart chart) {
        // The cast means only a MinuteChart may be passed; any other chart fails here.
        mChart = (MinuteChart) chart;
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(true);
        // A forced count spaces labels evenly, so the three time labels land at the start, middle
        // and end.
        xAxis.setLabelCount(3, true);
        mChart.getAxisLeft().setLabelCount(5, true);
        mChart.getAxisRight().setDrawGridLines(false);
        onSetViewPortOffset();
    }

    /**
     * Called for each data set the chart is given.
     */
    public void loadDataSetTheme(DataSet... dataSet) {
        for (DataSet set : dataSet) {
            set.setDrawValues(false);
            // Sets that are not line sets only lose their value texts.
            if (set instanceof LineDataSet) {
                LineDataSet line = (LineDataSet) set;
                line.setDrawCircles(false);
                line.setDrawFilled(true);
                line.setLineWidth(1f);
            }
        }
    }

    /**
     * Fixed room for the labels around the data area.
     */
    protected void onSetViewPortOffset() {
        // Left, top, right, bottom: 45 dp on the left holds the price labels and 20 dp at the
        // bottom the time labels.
        mChart.setViewPortOffsets(Utils.convertDpToPixel(45f), Utils.convertDpToPixel(10f),
                Utils.convertDpToPixel(10f), Utils.convertDpToPixel(20f));
    }
}
