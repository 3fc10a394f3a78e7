// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.jobs;

import android.view.View;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * 可投递的“把图表移到 x”任务。只有一个任务对象，反复使用：getInstance 覆盖它的内容，
 * 所以 getInstance(null, 0, 0, null, null) 放掉它对图表的引用。只用到 xValue 与图表。
 */
public class MoveViewJob implements Runnable {

    /**
     * Every getInstance returns this one object, so a later call overwrites a job not yet run,
     * while MPAndroidChart hands out separate jobs from a pool.
     */
    private static final MoveViewJob sInstance = new MoveViewJob();

    protected float xValue;
    protected View view;

    public static synchronized MoveViewJob getInstance(ViewPortHandler viewPortHandler, float xValue, float yValue,
                                                       Transformer trans, View v) {
        sInstance.xValue = xValue;
        sInstance.view = v;
        return sInstance;
    }

    @Override
    public void run() {
        if (view instanceof BarLineChartBase) {
            ((BarLineChartBase) view).moveViewToX(xValue);
        }
        getInstance(null, 0f, 0f, null, null);
    }
}
