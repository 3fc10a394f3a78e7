// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * 把坐标轴上的数值变成标签文字
 */
public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
