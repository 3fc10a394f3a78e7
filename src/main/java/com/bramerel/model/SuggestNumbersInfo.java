/*
 * Quick order quantities, kept as one comma-separated string, plus the highest quantity allowed.
 * The class does no splitting itself.
 */
package com.bramerel.model;

/**
 * 快捷订货数量
 */
public class SuggestNumbersInfo {
    /**
     * 逗号分隔的数量，如 "10,50,100,200,500"
     */
    private String numbers;
    /**
     * 最大订货数量
     */
    private int maxNumber;

    public String getNumbers() {
        return numbers;
    }

    public int getMaxNumber() {
        return maxNumber;
    }
}
