// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.utils;

/**
 * 一个二维点（像素）
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Allocates a new point on every call, while MPAndroidChart reuses points from a pool.
     */
    public static MPPointF getInstance(float x, float y) {
        return new MPPointF(x, y);
    }
}
