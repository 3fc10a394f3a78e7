// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.utils;

/**
 * 数值与像素互换：可见的 x 区间和 y 区间线性映射到内容区域
 */
public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mXRange = 1f;
    private float mYMin;
    private float mYRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Maps x from xChartMin over deltaX and y from yChartMin over deltaY onto the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        // A range of 0 becomes 1 here, so values still spread over the content, while
        // MPAndroidChart sets the resulting infinite scale to 0.
        mXRange = deltaX > 0 ? deltaX : 1f;
        mYMin = yChartMin;
        mYRange = deltaY > 0 ? deltaY : 1f;
    }

    /** Values (x, y, x, y...) to pixels, in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = mViewPortHandler.contentLeft() + (pts[i] - mXMin) / mXRange * mViewPortHandler.contentWidth();
            pts[i + 1] = mViewPortHandler.contentBottom() - (pts[i + 1] - mYMin) / mYRange * mViewPortHandler.contentHeight();
        }
    }

    /** Pixels (x, y, x, y...) to values, in place. */
    public void pixelsToValue(float[] pixels) {
        float w = Math.max(1f, mViewPortHandler.contentWidth());
        float h = Math.max(1f, mViewPortHandler.contentHeight());
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - mViewPortHandler.contentLeft()) / w * mXRange;
            pixels[i + 1] = mYMin + (mViewPortHandler.contentBottom() - pixels[i + 1]) / h * mYRange;
        }
    }
}
