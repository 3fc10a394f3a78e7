/*
 * Chart touch callbacks that each carry the chart the gesture happened on, so one listener can
 * serve several charts and tell them apart.
 */
package com.bramerel.module.stock;

import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.ChartTouchListener;

/**
 * Chart gestures passed on to the host, together with the chart they happened on.
 */
public interface OnChartGestureListener2 {

    /**
     * lastPerformedGesture is the library's label for the gesture being started or ended.
     */
    void onChartGestureStart(BarLineChartBase chart, MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(BarLineChartBase chart, MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(BarLineChartBase chart, MotionEvent me);
}
