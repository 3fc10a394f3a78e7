// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.components;

/**
 * 纵轴（左或右）：由数据算出的范围上下各留 10% 空白；标签画在内容区外或内
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency axis) {
        mAxisDependency = axis;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() { return mAxisDependency; }
    public YAxisLabelPosition getLabelPosition() { return mPosition; }
    public void setPosition(YAxisLabelPosition position) { mPosition = position; }
    /** Free space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) { mSpacePercentTop = percent; }
    /** Free space below the lowest value, in percent of the range. */
    public void setSpaceBottom(float percent) { mSpacePercentBottom = percent; }

    @Override
    public void calculate(float dataMin, float dataMax) {
        // Equal values 5 and 5 give 4.9..5.1 here; the library first widens them to 4..6, then
        // pads, giving 3.8..6.2.
        float range = dataMax > dataMin ? dataMax - dataMin : 1f;
        if (dataMin <= dataMax) {
            dataMin -= range / 100f * mSpacePercentBottom;
            dataMax += range / 100f * mSpacePercentTop;
        }
        super.calculate(dataMin, dataMax);
    }
}
