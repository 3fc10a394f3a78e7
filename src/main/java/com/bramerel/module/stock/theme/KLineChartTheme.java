/*
 * Styles a KLineChart and its data sets in two steps. loadTheme reads the up and down colours from
 * resources and configures the axes; loadDataSetTheme then applies those colours to the candles
 * and MA lines. loadTheme must run first, because until then upColor and downColor still hold
 * their default 0 and the candles would be given that value.
 */
package com.bramerel.module.stock.theme;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.bramerel.module.stock.R;
import com.bramerel.widget.stock.KLineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Look of the K-line chart: rising candles in the up colour, falling ones in the down colour,
 * MA lines thin, price labels on the left fitted to the visible candles.
 */
public class KLineChartTheme {

    /**
     * Chosen by index modulo 3, so a fourth MA line reuses the first colour: index 3 gives 3 % 3 =
     * 0.
     */
    private final int[] maColors = {Color.parseColor("#F5A623"), Color.parseColor("#4A90E2"), Color.parseColor("#BD10E0")};
    private int upColor;
    private int downColor;

    public void loadTheme(KLineChart chart) {
        // Resolved once per loadTheme call and kept for later loadDataSetTheme calls.
        upColor = ContextCompat.getColor(chart.getContext(), R.color.quotationIncreasingPrimary);
        downColor = ContextCompat.getColor(chart.getContext(), R.color.quotationDecreasingPrimary);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setAvoidFirstLastClipping(true);
        // Passing true forces exactly three evenly spaced x labels; the left axis likewise gets
        // exactly five.
        chart.getXAxis().setLabelCount(3, true);
        chart.getAxisLeft().setLabelCount(5, true);
        // Price labels appear on the left axis only.
        chart.getAxisRight().setEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
    }

    /**
     * The MA lines take the colours of the MA5, MA10, MA20 legend in that order.
     */
    public void loadDataSetTheme(CandleDataSet candles, LineDataSet... maLines) {
        candles.setDrawValues(false);
        candles.setIncreasingColor(upColor);
        candles.setDecreasingColor(downColor);
        // Candles whose open equals their close are drawn gray.
        candles.setNeutralColor(Color.GRAY);
        // Only rising candles get an explicit paint style; falling ones keep whatever style the
        // data set already has.
        candles.setIncreasingPaintStyle(Paint.Style.FILL);
        for (int i = 0; i < maLines.length; i++) {
            // maColors has three entries, so the modulo never indexes past the array.
            maLines[i].setColor(maColors[i % maColors.length]);
            maLines[i].setDrawValues(false);
            maLines[i].setDrawCircles(false);
            maLines[i].setLineWidth(1f);
        }
    }
}
