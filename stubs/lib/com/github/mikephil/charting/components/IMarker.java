// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 选中数据点时画在该点旁边的标记
 */
public interface IMarker {

    /** Where the marker's top-left corner goes, relative to the point. */
    MPPointF getOffset();

    MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /** Called before each draw with the selected entry. */
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
