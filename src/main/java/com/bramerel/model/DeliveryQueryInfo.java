/*
 * Read-only record of one pickup: order id, product name, count, total money, status text and
 * time, with getters only and no setters or constructor.
 */
package com.bramerel.model;

/**
 * 取货记录
 */
public class DeliveryQueryInfo {
    private String orderid;
    private String name;
    private int count;
    /**
     * 取货总金额
     */
    private double deliverymoney;
    /**
     * Kept as the raw status string, with no mapping to display text here.
     */
    private String deliveryStatus;
    /**
     * 时间（毫秒）
     */
    private long addtime;

    public String getOrderid() {
        return orderid;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public double getDeliverymoney() {
        return deliverymoney;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public long getAddtime() {
        return addtime;
    }
}
