/*
 * Draws a marker for a selected chart point: first an optional indicator centred on the point,
 * then the inflated layout at a spot chosen by its position mode and clamped inside the chart. The
 * data area is read from the chart set through setChartView; without one, MarkerView's own
 * placement is used.
 */
package com.bramerel.widget.stock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;

/**
 * Marker label of a selected point: HORIZONTAL sits on its horizontal line at the left edge of the
 * data area (the price), VERTICAL_BOTTOM on its vertical line below the data area (the time).
 * The indicator, if set, is drawn centred on the point.
 */
public class RaeMarkerView extends MarkerView {

    public enum MarkerViewPosition {
        HORIZONTAL, VERTICAL_BOTTOM
    }

    private final MarkerViewPosition mPosition;
    private Drawable mIndicatorDrawable;

    public RaeMarkerView(Context context, int layoutResource, MarkerViewPosition position) {
        super(context, layoutResource);
        mPosition = position;
    }

    public void setIndicatorDrawable(Drawable drawable) {
        mIndicatorDrawable = drawable;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        Chart chart = getChartView();
        if (mIndicatorDrawable != null) {
            // Half the intrinsic size on each side centres the drawable, e.g. a 12 by 12 dot at
            // (100, 50) gets bounds 94, 44, 106, 56.
            int w = mIndicatorDrawable.getIntrinsicWidth() / 2;
            int h = mIndicatorDrawable.getIntrinsicHeight() / 2;
            mIndicatorDrawable.setBounds((int) posX - w, (int) posY - h, (int) posX + w, (int) posY + h);
            mIndicatorDrawable.draw(canvas);
        }
        if (chart == null) {
            super.draw(canvas, posX, posY);
            return;
        }
        float left = chart.getViewPortHandler().contentLeft();
        float bottom = chart.getViewPortHandler().contentBottom();
        // HORIZONTAL puts the marker's right edge on the data area's left edge, in the price-label
        // margin; VERTICAL_BOTTOM centres it on the point's x with its top at the data area's
        // bottom.
        float x = mPosition == MarkerViewPosition.HORIZONTAL ? Math.max(0f, left - getWidth()) : posX - getWidth() / 2f;
        float y = mPosition == MarkerViewPosition.HORIZONTAL ? posY - getHeight() / 2f : bottom;
        // Keeps the marker inside the chart: a 400 px chart, a 60 px marker and x 360 give x 340.
        x = Math.max(0f, Math.min(chart.getWidth() - getWidth(), x));
        y = Math.max(0f, Math.min(chart.getHeight() - getHeight(), y));
        int save = canvas.save();
        canvas.translate(x, y);
        // View.draw paints the layout at the translated origin; restoring the saved state undoes
        // the translation so later drawing on the canvas is not shifted.
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
