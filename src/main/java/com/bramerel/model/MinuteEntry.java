/*
 * One time-sharing chart point: a time label string and a float price.
 */
package com.bramerel.model;

/**
 * 分时图的一个点，time 为横轴标签
 */
public class MinuteEntry {
    private String time;
    private float price;

    public String getTime() {
        return time;
    }

    public float getPrice() {
        return price;
    }
}
