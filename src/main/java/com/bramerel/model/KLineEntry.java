/*
 * One candle: a day label with open, high, low and close prices and volume as floats, read-only
 * with no setters or constructor.
 */
package com.bramerel.model;

/**
 * K 线的一根蜡烛，day 为横轴标签
 */
public class KLineEntry {
    private String day;
    private float open;
    private float high;
    private float low;
    private float close;
    private float volume;

    public String getDay() {
        return day;
    }

    public float getOpen() {
        return open;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }

    public float getVolume() {
        return volume;
    }
}
