// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 图表视图的共同部分：数据、横轴、标记、选中的数据点、监听器。
 * 没有数据或数据为空时，在中间画 mNoDataText（画笔 getPaint(PAINT_INFO)）。
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    /**
     * getPaint returns null for every other code, such as PAINT_DESCRIPTION; MPAndroidChart
     * returns the matching paint for those.
     */
    public static final int PAINT_INFO = 7;

    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected boolean mDrawMarkers = true;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected OnChartGestureListener mGestureListener;
    protected ChartTouchListener mChartTouchListener;
    protected boolean mTouchEnabled = true;
    protected boolean mHighLightPerTapEnabled = true;
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() { return mData; }

    /** Recomputes the ranges from the data and redraws. */
    public abstract void notifyDataSetChanged();

    /** Drops the data and the selection; the chart then shows the no-data text. */
    public void clear() {
        mData = null;
        highlightValue(null, false);
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }
    public void setNoDataText(String text) { mNoDataText = text; }
    /** PAINT_INFO: the paint of the no-data text; null for other values. */
    public Paint getPaint(int which) { return which == PAINT_INFO ? mInfoPaint : null; }
    public XAxis getXAxis() { return mXAxis; }

    /** A MarkerView without a chart is bound to this one, so it stays inside it. */
    public void setMarker(IMarker marker) {
        mMarker = marker;
        // Binding a MarkerView to the chart here is particular to this stub; the setMarker of
        // MPAndroidChart 3.0.x only stores the marker.
        if (marker instanceof MarkerView && ((MarkerView) marker).getChartView() == null) {
            ((MarkerView) marker).setChartView(this);
        }
    }

    public IMarker getMarker() { return mMarker; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public boolean isDrawMarkersEnabled() { return mDrawMarkers; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }
    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }
    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public Highlight[] getHighlighted() { return mIndicesToHighlight; }
    public boolean valuesToHighlight() { return mIndicesToHighlight != null && mIndicesToHighlight.length > 0; }

    public void highlightValue(Highlight high) {
        highlightValue(high, false);
    }

    /** Selects the entry at x in the data set, telling the listener; a bad index clears the selection. */
    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new Highlight(x, Float.NaN, dataSetIndex), true);
    }

    /**
     * Selects the entry the highlight points at (null, or a highlight that points at nothing,
     * clears the selection) and, if asked, tells the value-selected listener.
     */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        mIndicesToHighlight = e == null ? null : new Highlight[]{high};
        if (mChartTouchListener != null) {
            mChartTouchListener.setLastHighlighted(e == null ? null : high);
        }
        if (callListener && mSelectionListener != null) {
            if (e != null) {
                mSelectionListener.onValueSelected(e, high);
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || isEmpty() || !mTouchEnabled) {
            return super.onTouchEvent(event);
        }
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        // Data that is not null but has no entries also shows the no-data text here;
        // MPAndroidChart shows it only when the data is null.
        if (isEmpty()) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                float y = getHeight() / 2f - (mInfoPaint.descent() + mInfoPaint.ascent()) / 2f;
                canvas.drawText(mNoDataText, getWidth() / 2f, y, mInfoPaint);
            }
            return;
        }
        drawChart(canvas);
        drawMarkers(canvas);
    }

    /** Draws axes and data, and stores each highlight's pixel position (Highlight.setDraw). */
    protected abstract void drawChart(Canvas canvas);

    /** Draws the marker at each highlighted point that was drawn. */
    protected void drawMarkers(Canvas canvas) {
        if (mMarker == null || !mDrawMarkers || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            Entry e = mData.getEntryForHighlight(h);
            if (e != null && !Float.isNaN(h.getDrawX()) && !Float.isNaN(h.getDrawY())) {
                mMarker.refreshContent(e, h);
                mMarker.draw(canvas, h.getDrawX(), h.getDrawY());
            }
        }
    }
}
