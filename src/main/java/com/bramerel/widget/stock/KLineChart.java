/*
 * Turns a list of candles into a combined chart. setCandleData copies the labels, wraps the
 * candles in one data set, computes the three moving-average lines from the closes, lets the
 * stored theme style them, then sizes and scrolls the x window. The x-axis formatter and the range
 * sent to the gesture listener both read the label list, so labels and entries must be
 * index-aligned. Selection events fan out from the chart's single listener to every listener
 * added.
 */
package com.bramerel.widget.stock;

import android.content.Context;
import android.util.AttributeSet;

import com.bramerel.module.stock.theme.KLineChartTheme;
import com.bramerel.widget.stock.listener.OnChartGestureValueChangeListener;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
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
 * Candles with their MA5, MA10 and MA20 lines (line data sets 0, 1, 2; NaN until enough candles).
 * Entry x is the candle's index. The window shows minXCount candles, the newest at first, and can
 * be dragged; each move reports the visible index range.
 */
public class KLineChart extends CombinedChart {

    /**
     * The order here fixes which line data set index each average gets.
     */
    private static final int[] MA_DAYS = {5, 10, 20};

    private final List<String> mLabels = new ArrayList<>();
    private final List<OnChartValueSelectedListener> mValueSelectedListeners = new ArrayList<>();
    private OnChartGestureValueChangeListener mGestureValueChangeListener;
    private KLineChartTheme mTheme;
    /**
     * Read only by setCandleData, so a change takes effect at the next data load.
     */
    private int mMinXCount = 1;

    public KLineChart(Context context) {
        this(context, null);
    }

    public KLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The chart holds one selection listener, so this one forwards each event to every added
        // listener, in the order they were added.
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
        getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Rounds to the nearest candle index, e.g. 2.4 shows label 2, and gives an empty
                // string before the first or past the last label.
                int i = Math.round(value);
                return i >= 0 && i < mLabels.size() ? mLabels.get(i) : "";
            }
        });
    }

    /**
     * Candles shown at once; the x axis has room for at least this many.
     */
    public void setMinXCount(int count) {
        // Counts below 1 become 1, so the visible range and the axis maximum in setCandleData stay
        // positive.
        mMinXCount = Math.max(1, count);
    }

    public void setTheme(KLineChartTheme theme) {
        // Kept so later setCandleData calls can style their data sets; the chart itself is handed
        // to the theme at once.
        mTheme = theme;
        theme.loadTheme(this);
    }

    /**
     * @param labels  label of each candle, by index
     * @param entries candles, x = index
     */
    public void setCandleData(List<String> labels, List<CandleEntry> entries) {
        // Refilled rather than replaced, because the formatter built in the constructor reads this
        // same list object.
        mLabels.clear();
        mLabels.addAll(labels);
        // The entry list is copied, so later changes to the caller's list don't alter this set.
        CandleDataSet candles = new CandleDataSet(new ArrayList<>(entries), "K");
        LineDataSet[] lines = new LineDataSet[MA_DAYS.length];
        for (int m = 0; m < MA_DAYS.length; m++) {
            lines[m] = movingAverage(entries, MA_DAYS[m]);
        }
        if (mTheme != null) {
            mTheme.loadDataSetTheme(candles, lines);
        }
        CombinedData data = new CombinedData();
        data.setData(new LineData(lines));
        data.setData(new CandleData(candles));
        // Half a slot past the last index lets the last candle draw whole; with fewer candles than
        // mMinXCount the axis still spans that many slots, e.g. 3 candles and a minimum of 20 give
        // 19.5.
        getXAxis().setAxisMaximum(Math.max(entries.size(), mMinXCount) - 0.5f);
        setVisibleXRangeMaximum(mMinXCount);
        setData(data);
        // An x at or past the last index pushes the window to its right-hand limit; this call also
        // sends the first range report.
        moveViewToX(entries.size());
    }

    /**
     * Running-sum average: each close is added and, once more than days closes are in, the oldest
     * is removed. With days 5, entries 0 to 3 get NaN, entry 4 gets the mean of closes 0 to 4, and
     * entry 5 adds close 5 and drops close 0.
     */
    private static LineDataSet movingAverage(List<CandleEntry> entries, int days) {
        List<Entry> values = new ArrayList<>();
        float sum = 0f;
        for (int i = 0; i < entries.size(); i++) {
            sum += entries.get(i).getClose();
            if (i >= days) {
                sum -= entries.get(i - days).getClose();
            }
            values.add(new Entry(i, i >= days - 1 ? sum / days : Float.NaN));
        }
        return new LineDataSet(values, "MA" + days);
    }

    @Override
    public void moveViewToX(float xValue) {
        super.moveViewToX(xValue);
        if (mGestureValueChangeListener != null && mData != null) {
            // Only whole indices inside the window count: 4.6 to 24.4 reports 5 to 24. The cap is
            // needed because the axis can reach past the data; 3 candles in a 20-slot window
            // report at most 2.
            int last = Math.min((int) Math.floor(getHighestVisibleX()), mLabels.size() - 1);
            mGestureValueChangeListener.OnChartGestureValueChange((int) Math.ceil(getLowestVisibleX()), last);
        }
    }

    public void setOnChartGestureValueChangeListener(OnChartGestureValueChangeListener listener) {
        mGestureValueChangeListener = listener;
    }

    public void addOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mValueSelectedListeners.add(listener);
    }

    /**
     * Uses the left axis's current formatter, so the text matches that axis's labels.
     */
    public String getAxisLeftLabel(float y) {
        return getAxisLeft().getValueFormatter().getFormattedValue(y, getAxisLeft());
    }

    /**
     * Size of the no-data text, in dp.
     */
    public void setNoDataTextSize(float size) {
        // PAINT_INFO is the paint for the no-data message; the dp size is converted to pixels for
        // this device.
        getPaint(PAINT_INFO).setTextSize(Utils.convertDpToPixel(size));
    }
}
