// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * 带横轴和左右纵轴的图表：算出坐标范围与横向的可见窗口（可限制宽度、平移、缩放），
 * 画网格、参考线、折线、蜡烛、选中点的十字线、坐标轴与标签。
 * 可见窗口以 x 数值记：mViewLowX 为最左边的 x，mViewRange 为可见宽度，NaN 表示从头起、全部。
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    /** Value texts are drawn only while fewer points than this are visible. */
    private static final int MAX_VISIBLE_VALUE_COUNT = 100;

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected boolean mDragEnabled = true;
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mAutoScaleMinMaxEnabled;
    protected float mMinOffset = Utils.convertDpToPixel(15f);
    protected float[] mCustomOffsets;
    protected float mVisibleXRangeMin;
    protected float mVisibleXRangeMax = Float.MAX_VALUE;
    protected float mViewLowX = Float.NaN;
    protected float mViewRange = Float.NaN;
    protected Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mChartTouchListener = new ChartTouchListener(this);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    /** X range from the data (half a unit more each side when there are candles), then the y ranges. */
    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            float space = 0f;
            for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                space = set instanceof CandleDataSet ? 0.5f : space;
            }
            mXAxis.calculate(mData.getXMin() - space, mData.getXMax() + space);
            calcYRange();
        }
        invalidate();
    }

    /** Y range per axis: from all the data, or with auto-scale only from the entries in the visible window. */
    protected void calcYRange() {
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            YAxis.AxisDependency dep = axis.getAxisDependency();
            float min = mData.getYMin(dep);
            float max = mData.getYMax(dep);
            if (mAutoScaleMinMaxEnabled) {
                boolean hasOwn = false;
                for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                    hasOwn |= set.getAxisDependency() == dep;
                }
                float vMin = Float.MAX_VALUE;
                float vMax = -Float.MAX_VALUE;
                for (IDataSet<? extends Entry> set : mData.getDataSets()) {
                    for (int i = 0; i < set.getEntryCount() && (!hasOwn || set.getAxisDependency() == dep); i++) {
                        Entry e = set.getEntryForIndex(i);
                        float lo = e instanceof CandleEntry ? ((CandleEntry) e).getLow() : e.getY();
                        float hi = e instanceof CandleEntry ? ((CandleEntry) e).getHigh() : e.getY();
                        if (e.getX() >= getLowestVisibleX() && e.getX() <= getHighestVisibleX() && !Float.isNaN(lo + hi)) {
                            vMin = Math.min(vMin, lo);
                            vMax = Math.max(vMax, hi);
                        }
                    }
                }
                if (vMin <= vMax) {
                    min = vMin;
                    max = vMax;
                }
            }
            axis.calculate(min, max);
        }
    }

    // ---- visible window ----

    /** At most this much of the x range is shown at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMax = maxXRange;
        invalidate();
    }

    /** At least this much of the x range is shown at once (zooming stops there). */
    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMin = minXRange;
        invalidate();
    }

    public float getVisibleXRange() {
        float full = mXAxis.mAxisRange;
        float range = Math.min(Float.isNaN(mViewRange) ? full : mViewRange, Math.min(mVisibleXRangeMax, full));
        return Math.max(range, Math.min(mVisibleXRangeMin, full));
    }

    public float getLowestVisibleX() {
        float low = Float.isNaN(mViewLowX) ? mXAxis.mAxisMinimum : mViewLowX;
        return Math.max(mXAxis.mAxisMinimum, Math.min(low, mXAxis.mAxisMaximum - getVisibleXRange()));
    }

    public float getHighestVisibleX() { return getLowestVisibleX() + getVisibleXRange(); }
    public boolean isFullyZoomedOut() { return getVisibleXRange() >= mXAxis.mAxisRange * 0.9999f; }

    /** Puts xValue at the left edge, as far as the data allows. */
    public void moveViewToX(float xValue) {
        mViewLowX = xValue;
        invalidate();
    }

    /** Zooms the x axis by scaleX, keeping the value under the pixel x in place; y follows the data. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (scaleX <= 0f || isEmpty()) {
            return;
        }
        prepareViewPort();
        float range = getVisibleXRange();
        float low = getLowestVisibleX();
        float focus = low + (x - mViewPortHandler.contentLeft()) / Math.max(1f, mViewPortHandler.contentWidth()) * range;
        mViewRange = range / scaleX;
        mViewLowX = focus - (focus - low) / scaleX;
        invalidate();
    }

    /** Shows the whole x range again (within setVisibleXRangeMaximum). */
    public void fitScreen() {
        mViewRange = Float.NaN;
        mViewLowX = Float.NaN;
        invalidate();
    }

    // ---- settings ----

    public void setDragEnabled(boolean enabled) { mDragEnabled = enabled; }
    public boolean isDragEnabled() { return mDragEnabled; }
    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }
    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }
    /** When on, the y axes fit the entries in the visible window instead of all entries. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }

    /** Fixed offsets (pixels) of the data area from the view's sides, instead of computed ones. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    // ---- touch ----

    /** The entry closest in x to the pixel (x, y), the one closest in y among equals; null if none. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (isEmpty()) {
            return null;
        }
        prepareViewPort();
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<? extends IDataSet<? extends Entry>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            IDataSet<? extends Entry> set = sets.get(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Transformer t = getTransformer(set.getAxisDependency());
            float[] v = {x, y};
            t.pixelsToValue(v);
            Entry e = set.getEntryForXValue(v[0], v[1]);
            float[] p = toPixel(t, e.getX(), e.getY());
            float dx = Math.abs(p[0] - x);
            float dy = Float.isNaN(p[1]) ? Float.MAX_VALUE / 2f : Math.abs(p[1] - y);
            if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                bestDx = dx;
                bestDy = dy;
                best = new Highlight(e.getX(), e.getY(), i);
            }
        }
        return best;
    }

    // ---- drawing ----

    /** Lays out the data area (room for the labels) and maps the visible window onto it. */
    protected void prepareViewPort() {
        if (mAutoScaleMinMaxEnabled) {
            calcYRange();
        }
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        if (mCustomOffsets != null) {
            mViewPortHandler.restrainViewPort(mCustomOffsets[0], mCustomOffsets[1], mCustomOffsets[2], mCustomOffsets[3]);
        } else {
            float top = 0f;
            float bottom = 0f;
            if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
                mLabelPaint.setTextSize(mXAxis.getTextSize());
                float h = Utils.calcTextHeight(mLabelPaint, "Q") + mXAxis.getYOffset();
                XAxis.XAxisPosition pos = mXAxis.getPosition();
                top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED ? h : 0f;
                bottom = pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED ? h : 0f;
            }
            mViewPortHandler.restrainViewPort(yLabelsWidth(mAxisLeft) + mMinOffset, top + mMinOffset,
                    yLabelsWidth(mAxisRight) + mMinOffset, bottom + mMinOffset);
        }
        float low = getLowestVisibleX();
        float range = getVisibleXRange();
        mLeftAxisTransformer.prepareMatrixValuePx(low, range, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(low, range, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    private float yLabelsWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled() || axis.getLabelPosition() != YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            return 0f;
        }
        mLabelPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float v : labelValues(axis)) {
            width = Math.max(width, mLabelPaint.measureText(format(axis, v)));
        }
        return width + axis.getXOffset() * 2f;
    }

    /** Label positions: evenly over the y range, or over the visible window for the x axis. */
    private float[] labelValues(AxisBase axis) {
        float min = axis == mXAxis ? getLowestVisibleX() : axis.mAxisMinimum;
        float range = axis == mXAxis ? getVisibleXRange() : axis.mAxisRange;
        float[] values = new float[axis.getLabelCount()];
        for (int i = 0; i < values.length; i++) {
            // Labels are spread exactly evenly from the lowest to the highest value, so 5 labels
            // over 0..10 give 0, 2.5, 5, 7.5 and 10; MPAndroidChart rounds the interval to a
            // readable step unless labels are forced, and may show a different number of labels.
            values[i] = min + range * i / (values.length - 1);
        }
        return values;
    }

    private String format(AxisBase axis, float value) {
        String s = axis.getValueFormatter().getFormattedValue(value, axis);
        return s == null ? "" : s;
    }

    private float[] toPixel(Transformer t, float x, float y) {
        float[] p = {x, y};
        t.pointValuesToPixel(p);
        return p;
    }

    /** The data sets in the order they are drawn. */
    protected List<? extends IDataSet<? extends Entry>> getDataSetsInDrawOrder() {
        return mData.getDataSets();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareViewPort();
        drawGridAndLimitLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (IDataSet<? extends Entry> set : getDataSetsInDrawOrder()) {
            if (set instanceof CandleDataSet) {
                drawCandles(canvas, (CandleDataSet) set);
            } else if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set);
            }
        }
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        drawAxes(canvas);
    }

    private void setLinePaint(int color, float width) {
        mLinePaint.setColor(color);
        mLinePaint.setStrokeWidth(width);
    }

    private void drawGridAndLimitLines(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            setLinePaint(mXAxis.getGridColor(), 1f);
            for (float x : labelValues(mXAxis)) {
                float px = toPixel(mLeftAxisTransformer, x, 0f)[0];
                canvas.drawLine(px, c.top, px, c.bottom, mLinePaint);
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            Transformer t = getTransformer(axis.getAxisDependency());
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                setLinePaint(axis.getGridColor(), 1f);
                for (float v : labelValues(axis)) {
                    float py = toPixel(t, 0f, v)[1];
                    canvas.drawLine(c.left, py, c.right, py, mLinePaint);
                }
            }
            for (LimitLine ll : axis.getLimitLines()) {
                float py = toPixel(t, 0f, ll.getLimit())[1];
                if (!ll.isEnabled() || py < c.top || py > c.bottom) {
                    continue;
                }
                setLinePaint(ll.getLineColor(), ll.getLineWidth());
                canvas.drawLine(c.left, py, c.right, py, mLinePaint);
                if (ll.getLabel() != null && !ll.getLabel().isEmpty()) {
                    setLabelPaint(ll, Paint.Align.RIGHT);
                    canvas.drawText(ll.getLabel(), c.right - ll.getXOffset(), py - ll.getYOffset(), mLabelPaint);
                }
            }
        }
    }

    private void setLabelPaint(ComponentBase component, Paint.Align align) {
        mLabelPaint.setTextSize(component.getTextSize());
        mLabelPaint.setColor(component.getTextColor());
        mLabelPaint.setTextAlign(align);
    }

    /** A line through the visible entries (a NaN y breaks it), with optional fill below, circles and value texts. */
    protected void drawLine(Canvas canvas, LineDataSet set) {
        Transformer t = getTransformer(set.getAxisDependency());
        float low = getLowestVisibleX() - 1f;
        float high = getHighestVisibleX() + 1f;
        // Value texts depend here on a fixed limit of 100 on the visible x range; MPAndroidChart
        // compares the data's entry count with setMaxVisibleValueCount, 100 by default, times the
        // current x scale.
        boolean values = set.isDrawValuesEnabled() && getVisibleXRange() < MAX_VISIBLE_VALUE_COUNT;
        Path line = new Path();
        Path fill = new Path();
        boolean lineStarted = false;
        float bottom = mViewPortHandler.contentBottom();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(set.getColor());
        setLabelPaint(getAxis(set.getAxisDependency()), Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() < low || e.getX() > high || Float.isNaN(e.getY())) {
                lineStarted = false;
                continue;
            }
            float[] p = toPixel(t, e.getX(), e.getY());
            if (lineStarted) {
                line.lineTo(p[0], p[1]);
                fill.lineTo(p[0], p[1]);
                fill.lineTo(p[0], bottom);
                fill.close();
            } else {
                line.moveTo(p[0], p[1]);
                lineStarted = true;
            }
            fill.moveTo(p[0], bottom);
            fill.lineTo(p[0], p[1]);
            // Circles use the line colour and have no hole; MPAndroidChart draws them in the set's
            // circle colours, with a hole by default.
            if (set.isDrawCirclesEnabled()) {
                canvas.drawCircle(p[0], p[1], set.getCircleRadius(), mRenderPaint);
            }
            if (values) {
                // Value texts take the size, colour and formatter of the set's y axis;
                // MPAndroidChart uses the data set's own value text size, colour and value
                // formatter.
                canvas.drawText(format(getAxis(set.getAxisDependency()), e.getY()), p[0], p[1] - mLabelPaint.getTextSize() / 2f, mLabelPaint);
            }
        }
        // The fill is opaque and always reaches the bottom of the data area; MPAndroidChart
        // applies the set's fill alpha and fills to the level that the set's fill formatter gives.
        if (set.isDrawFilledEnabled()) {
            mRenderPaint.setColor(set.getFillColor());
            canvas.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(line, mRenderPaint);
    }

    /** Per candle: the shadow from high to low, and the body from open to close (a line when equal). */
    protected void drawCandles(Canvas canvas, CandleDataSet set) {
        Transformer t = getTransformer(set.getAxisDependency());
        float half = Math.max(0.5f, (0.5f - set.getBarSpace()) * mViewPortHandler.contentWidth() / getVisibleXRange());
        for (int i = 0; i < set.getEntryCount(); i++) {
            CandleEntry e = set.getEntryForIndex(i);
            if (e.getX() < getLowestVisibleX() - 1f || e.getX() > getHighestVisibleX() + 1f) {
                continue;
            }
            float[] high = toPixel(t, e.getX(), e.getHigh());
            float lowY = toPixel(t, e.getX(), e.getLow())[1];
            float openY = toPixel(t, e.getX(), e.getOpen())[1];
            float closeY = toPixel(t, e.getX(), e.getClose())[1];
            boolean up = e.getClose() > e.getOpen();
            int color = up ? set.getIncreasingColor() : e.getClose() < e.getOpen() ? set.getDecreasingColor() : set.getNeutralColor();
            mRenderPaint.setStrokeWidth(set.getShadowWidth());
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getShadowColor() != null ? set.getShadowColor() : color);
            // One shadow line runs from high to low straight through the body; MPAndroidChart
            // draws the shadow only from the high and the low to the body's edges, so a hollow
            // body stays empty inside.
            canvas.drawLine(high[0], high[1], high[0], lowY, mRenderPaint);
            mRenderPaint.setColor(color);
            if (openY == closeY) {
                canvas.drawLine(high[0] - half, openY, high[0] + half, openY, mRenderPaint);
            } else {
                mRenderPaint.setStyle(up ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle());
                canvas.drawRect(high[0] - half, Math.min(openY, closeY), high[0] + half, Math.max(openY, closeY), mRenderPaint);
            }
        }
    }

    /** Cross lines through each highlighted entry; stores where it was drawn, for the markers. */
    protected void drawHighlights(Canvas canvas) {
        if (!valuesToHighlight()) {
            return;
        }
        RectF c = mViewPortHandler.getContentRect();
        // Cross lines are drawn whatever the set's highlight-enabled flag; MPAndroidChart skips
        // sets that have highlighting turned off.
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (e == null || e.getX() < getLowestVisibleX() || e.getX() > getHighestVisibleX()) {
                h.setDraw(Float.NaN, Float.NaN);
                continue;
            }
            float[] p = toPixel(getTransformer(set.getAxisDependency()), e.getX(), e.getY());
            h.setDraw(p[0], p[1]);
            if (set instanceof DataSet) {
                DataSet<?> ds = (DataSet<?>) set;
                setLinePaint(ds.getHighLightColor(), ds.getHighlightLineWidth());
                if (ds.isVerticalHighlightIndicatorEnabled()) {
                    canvas.drawLine(p[0], c.top, p[0], c.bottom, mLinePaint);
                }
                if (ds.isHorizontalHighlightIndicatorEnabled()) {
                    canvas.drawLine(c.left, p[1], c.right, p[1], mLinePaint);
                }
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (mXAxis.isEnabled()) {
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            boolean top = pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.TOP_INSIDE;
            if (mXAxis.isDrawAxisLineEnabled()) {
                setLinePaint(mXAxis.getAxisLineColor(), 1f);
                canvas.drawLine(c.left, top ? c.top : c.bottom, c.right, top ? c.top : c.bottom, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                setLabelPaint(mXAxis, Paint.Align.CENTER);
                float h = Utils.calcTextHeight(mLabelPaint, "Q");
                float off = mXAxis.getYOffset();
                float y = pos == XAxis.XAxisPosition.TOP ? c.top - off
                        : pos == XAxis.XAxisPosition.TOP_INSIDE ? c.top + off + h
                        : pos == XAxis.XAxisPosition.BOTTOM_INSIDE ? c.bottom - off : c.bottom + off + h;
                for (float x : labelValues(mXAxis)) {
                    String label = format(mXAxis, x);
                    float px = toPixel(mLeftAxisTransformer, x, 0f)[0];
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float w = mLabelPaint.measureText(label) / 2f;
                        px = Math.max(w, Math.min(getWidth() - w, px));
                    }
                    canvas.drawText(label, px, y, mLabelPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float edge = left ? c.left : c.right;
            if (axis.isDrawAxisLineEnabled()) {
                setLinePaint(axis.getAxisLineColor(), 1f);
                canvas.drawLine(edge, c.top, edge, c.bottom, mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                // Outside on the left and inside on the right end at the axis; the others start there.
                boolean endAtEdge = left == (axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART);
                setLabelPaint(axis, endAtEdge ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = endAtEdge ? edge - axis.getXOffset() : edge + axis.getXOffset();
                float half = Utils.calcTextHeight(mLabelPaint, "8") / 2f;
                for (float v : labelValues(axis)) {
                    canvas.drawText(format(axis, v), x, toPixel(getTransformer(axis.getAxisDependency()), 0f, v)[1] + half, mLabelPaint);
                }
            }
        }
    }
}
