// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 图表的触摸处理：点一下选中最近的数据点（再点同一个则取消）；长按只回调。
 * 允许拖动时，手指移动会平移未显示全部数据的图表，或在显示全部数据的图表上随手指选中点。
 * 每次触摸的开始与结束都通知 OnChartGestureListener。
 */
public class ChartTouchListener implements View.OnTouchListener {

    /**
     * Only NONE, DRAG, SINGLE_TAP and LONG_PRESS are ever set here, while MPAndroidChart also
     * reports zoom, double-tap and fling gestures.
     */
    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_HIGHLIGHT = 2;

    protected final BarLineChartBase<?> mChart;
    protected ChartGesture mLastGesture = ChartGesture.NONE;
    private Highlight mLastHighlighted;
    private int mMode = MODE_NONE;
    private float mStartX;
    private float mStartY;
    private float mLastX;
    private float mLastY;
    private final int mTouchSlop;
    private final GestureDetector mGestureDetector;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        mChart = chart;
        mTouchSlop = ViewConfiguration.get(chart.getContext()).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(chart.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                mLastGesture = ChartGesture.SINGLE_TAP;
                OnChartGestureListener l = mChart.getOnChartGestureListener();
                if (l != null) {
                    l.onChartSingleTapped(e);
                }
                if (mChart.isHighlightPerTapEnabled()) {
                    Highlight h = mChart.getHighlightByTouchPoint(e.getX(), e.getY());
                    mChart.highlightValue(h == null || h.equalTo(mLastHighlighted) ? null : h, true);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mLastGesture = ChartGesture.LONG_PRESS;
                OnChartGestureListener l = mChart.getOnChartGestureListener();
                if (l != null) {
                    l.onChartLongPressed(e);
                }
            }
        });
    }

    /** Kept by the chart, so a second tap on the selected entry clears it. */
    public void setLastHighlighted(Highlight highlight) {
        mLastHighlighted = highlight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            mMode = MODE_NONE;
            mStartX = mLastX = event.getX();
            mStartY = mLastY = event.getY();
            if (l != null) {
                l.onChartGestureStart(event, mLastGesture);
            }
        }
        // There is no double-tap, pinch or fling handling here, so onChartDoubleTapped,
        // onChartScale and onChartFling are never called, while MPAndroidChart zooms on double tap
        // and pinch and calls them.
        mGestureDetector.onTouchEvent(event);
        if (action == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            if (mMode == MODE_NONE && mChart.isDragEnabled() && Math.hypot(x - mStartX, y - mStartY) > mTouchSlop) {
                mMode = !mChart.isFullyZoomedOut() ? MODE_DRAG : mChart.isHighlightPerDragEnabled() ? MODE_HIGHLIGHT : MODE_NONE;
                if (mMode != MODE_NONE) {
                    mLastGesture = ChartGesture.DRAG;
                    disallowParentIntercept(true);
                }
            }
            // Pans along x only and stops when the finger lifts, while MPAndroidChart translates
            // by both dx and dy and by default keeps gliding after a drag.
            if (mMode == MODE_DRAG) {
                float dx = x - mLastX;
                float width = Math.max(1f, mChart.getViewPortHandler().contentWidth());
                mChart.moveViewToX(mChart.getLowestVisibleX() - dx / width * mChart.getVisibleXRange());
                if (l != null) {
                    l.onChartTranslate(event, dx, y - mLastY);
                }
            } else if (mMode == MODE_HIGHLIGHT) {
                Highlight h = mChart.getHighlightByTouchPoint(x, y);
                if (h != null && !h.equalTo(mLastHighlighted)) {
                    mChart.highlightValue(h, true);
                }
            }
            mLastX = x;
            mLastY = y;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mMode != MODE_NONE) {
                disallowParentIntercept(false);
            }
            mMode = MODE_NONE;
            if (l != null) {
                l.onChartGestureEnd(event, mLastGesture);
            }
        }
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = mChart.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
