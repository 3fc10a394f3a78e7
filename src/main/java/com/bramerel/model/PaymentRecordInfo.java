/*
 * One fund flow entry: a type string, a double amount, a millisecond time and a description,
 * readable only through getters.
 */
package com.bramerel.model;

/**
 * 资金流水
 */
public class PaymentRecordInfo {
    private String type;
    private double amount;
    /**
     * 时间（毫秒）
     */
    private long time;
    private String desc;

    public String getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }
}
