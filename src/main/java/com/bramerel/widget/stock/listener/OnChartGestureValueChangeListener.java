package com.bramerel.widget.stock.listener;

/**
 * The visible x range of a chart changed (scroll or zoom).
 */
public interface OnChartGestureValueChangeListener {

    /**
     * @param minX index of the first visible entry
     * @param maxX index of the last visible entry
     */
    void OnChartGestureValueChange(int minX, int maxX);
}
