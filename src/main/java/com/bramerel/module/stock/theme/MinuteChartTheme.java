/*
 * Adjusts the default minute-chart theme: after the parent theme is applied it shows a coloured
 * left axis line and grid, draws x-axis labels in the text colour, hides the right axis, and gives
 * the first data set its own fill and line colours.
 */
package com.bramerel.module.stock.theme;

import android.graphics.Color;

import com.bramerel.widget.stock.theme.def.DefaultMinuteTheme;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.LineDataSet;

public class MinuteChartTheme extends DefaultMinuteTheme {

    /**
     * The fill and grid colours use the same value, so the area under the line matches the grid
     * lines.
     */
    private final int fillColor = Color.parseColor("#0D303030");
    private final int lineColor = Color.parseColor("#303030");

    protected final int gridColor = Color.parseColor("#0D303030");
    protected final int textColor = Color.parseColor("#B3303030");

    @Override
    public void loadTheme(Chart chart) {
        super.loadTheme(chart);
        mChart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mChart.getAxisRight().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        mChart.getAxisLeft().setDrawAxisLine(true);
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisLeft().setGridColor(gridColor);
        mChart.getAxisLeft().setAxisLineColor(gridColor);

        mChart.getXAxis().setDrawLabels(true);
        mChart.getXAxis().setTextColor(textColor);


        mChart.getAxisRight().setEnabled(false);
    }

    @Override
    public void loadDataSetTheme(DataSet... dataSet) {
        super.loadDataSetTheme(dataSet);

        // Only the first data set is restyled; it must be a LineDataSet or the cast throws
        // ClassCastException, and a call with no data sets throws ArrayIndexOutOfBoundsException.
        LineDataSet set = (LineDataSet) dataSet[0];
        set.setFillColor(fillColor);
        set.setColor(lineColor);
    }

    @Override
    protected void onSetViewPortOffset() {

    }
}
