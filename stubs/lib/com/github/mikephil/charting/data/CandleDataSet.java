// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by any registry), written for this project from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * 蜡烛组：涨（收盘高于开盘）、跌、平的颜色，涨跌的画法（空心或实心），影线宽度与颜色，
 * 两侧留空（x 单位的比例）。未设置的颜色取数据组颜色。
 */
public class CandleDataSet extends DataSet<CandleEntry> implements ICandleDataSet {

    private float mBarSpace = 0.1f;
    private float mShadowWidth = Utils.convertDpToPixel(1f);
    private Integer mShadowColor;
    private Integer mIncreasingColor;
    private Integer mDecreasingColor;
    private Integer mNeutralColor;
    private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
    private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;

    public CandleDataSet(List<CandleEntry> values, String label) {
        super(values, label);
    }

    public float getBarSpace() { return mBarSpace; }
    public void setBarSpace(float space) { mBarSpace = Math.max(0f, Math.min(0.45f, space)); }
    public float getShadowWidth() { return mShadowWidth; }
    /** Width in dp. */
    public void setShadowWidth(float width) { mShadowWidth = Utils.convertDpToPixel(width); }
    /** The shadow colour set, or null to draw the shadow in the candle's colour. */
    public Integer getShadowColor() { return mShadowColor; }
    public void setShadowColor(int color) { mShadowColor = color; }
    /**
     * An unset colour falls back to the set's colour in these getters; the library's getters
     * return an unset marker value, and its renderer then uses the set's colour.
     */
    public int getIncreasingColor() { return mIncreasingColor != null ? mIncreasingColor : getColor(); }
    public void setIncreasingColor(int color) { mIncreasingColor = color; }
    public int getDecreasingColor() { return mDecreasingColor != null ? mDecreasingColor : getColor(); }
    public void setDecreasingColor(int color) { mDecreasingColor = color; }
    public int getNeutralColor() { return mNeutralColor != null ? mNeutralColor : getColor(); }
    public void setNeutralColor(int color) { mNeutralColor = color; }
    public Paint.Style getIncreasingPaintStyle() { return mIncreasingPaintStyle; }
    public void setIncreasingPaintStyle(Paint.Style style) { mIncreasingPaintStyle = style; }
    public Paint.Style getDecreasingPaintStyle() { return mDecreasingPaintStyle; }
    public void setDecreasingPaintStyle(Paint.Style style) { mDecreasingPaintStyle = style; }
}
