/*
 * Read-only totals over closed orders: the summed profit or loss as a double, and the order count.
 */
package com.bramerel.model;

/**
 * 已退订订单汇总
 */
public class SumClosedOrderInfo {
    /**
     * 总盈亏
     */
    private double plamount;
    /**
     * 订单数
     */
    private int count;

    public double getPlamount() {
        return plamount;
    }

    public int getCount() {
        return count;
    }
}
