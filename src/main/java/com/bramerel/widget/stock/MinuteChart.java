/*
 * Shows one day's price line and keeps the label of each x position. setData refills the labels
 * and lets the stored theme style the single data set before handing it to the chart. The axis
 * formatter and getXAxisLabel share one rounding lookup, so axis text and marker text agree. On
 * each draw, after the chart's own marker, every RaeMarkerView added through addMarker is
 * refreshed and drawn at each highlighted point.
 */
package com.bramerel.widget.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.bramerel.module.stock.theme.MinuteChartTheme;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Price line of the day's minutes: entry x is the index of its time label. Besides the chart's
 * marker it draws further markers at the selected point, and tells several selection listeners.
 */
public class MinuteChart extends LineChart {

    private final List<String> mXLabels = new ArrayList<>();
    private final List<RaeMarkerView> mMarkers = new ArrayList<>();
    private final List<OnChartValueSelectedListener> mValueSelectedListeners = new ArrayList<>();
    private MinuteChartTheme mTheme;

    public MinuteChart(Context context) {
        this(context, null);
    }

    public MinuteChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Forwards each event from the chart's one listener slot to all added listeners, in order.
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                for (OnChartValueSelectedListener l : mValueSelectedListeners) {
                    l.onValueSelected(e, h);
                }
            }

            @Override
            public void onNothingSelected() {
                for (OnChartValueSelectedListener l : mValueSelectedListeners) {
                    l.onNothingSelected();
                }
            }
        });
        // Delegates to getXAxisLabel so axis labels and markers use the same lookup.
        getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return getXAxisLabel(value);
            }
        });
    }

    public void setTheme(MinuteChartTheme theme) {
        mTheme = theme;
        // Kept for later setData calls; the chart itself is handed to the theme at once.
        theme.loadTheme(this);
    }

    /**
     * @param xLabels        time label of each entry, by index
     * @param yValues        price entries, x = index
     * @param yesterdayClose previous close (not drawn)
     */
    public void setData(List<String> xLabels, List<Entry> yValues, long yesterdayClose) {
        // Refilled rather than replaced, because getXAxisLabel reads this same final list.
        mXLabels.clear();
        mXLabels.addAll(xLabels);
        // The entry list is copied, so later changes to the caller's list stay out of the data
        // set.
        LineDataSet set = new LineDataSet(new ArrayList<>(yValues), "minute");
        if (mTheme != null) {
            mTheme.loadDataSetTheme(set);
        }
        setData(new LineData(set));
    }

    public void addMarker(RaeMarkerView marker) {
        // The marker needs its chart to find the data area when placing itself; markers draw in
        // the order added, so later ones land on top.
        marker.setChartView(this);
        mMarkers.add(marker);
    }

    public void addOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mValueSelectedListeners.add(listener);
    }

    public String getAxisLeftLabel(float y) {
        return getAxisLeft().getValueFormatter().getFormattedValue(y, getAxisLeft());
    }

    /**
     * The time label of the entry nearest to x, or "" outside the data.
     */
    public String getXAxisLabel(float x) {
        int i = Math.round(x);
        // e.g. 12.6 rounds to index 13; a negative index or one past the end gives "".
        return i >= 0 && i < mXLabels.size() ? mXLabels.get(i) : "";
    }

    /**
     * Size of the no-data text, in dp.
     */
    public void setNoDataTextSize(float size) {
        getPaint(PAINT_INFO).setTextSize(Utils.convertDpToPixel(size));
    }

    @Override
    protected void drawMarkers(Canvas canvas) {
        // The chart's own marker goes first, so the added markers appear above it.
        super.drawMarkers(canvas);
        // Nothing more is drawn when markers are turned off or no point is highlighted.
        if (!isDrawMarkersEnabled() || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : getHighlighted()) {
            Entry e = mData.getEntryForHighlight(h);
            // Skips a highlight whose entry cannot be found or whose draw position has not been
            // computed yet.
            if (e == null || Float.isNaN(h.getDrawX())) {
                continue;
            }
            for (RaeMarkerView marker : mMarkers) {
                // Refreshed with this entry right before drawing, so one marker instance serves
                // several highlights in turn.
                marker.refreshContent(e, h);
                marker.draw(canvas, h.getDrawX(), h.getDrawY());
            }
        }
    }
}
