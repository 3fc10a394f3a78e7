/*
 * Read-only quotation snapshot for one productId: market price, last, open, high, low and previous
 * close, all doubles.
 */
package com.bramerel.model;

/**
 * 行情快照，按 productId 缓存和查找
 */
public class QuotationInfo {
    private int productId;
    /**
     * 最新成交价
     */
    private double marketPrice;
    /**
     * last is stored apart from marketPrice, and nothing here ties the two together.
     */
    private double last;
    private double open;
    private double high;
    private double low;
    /**
     * 昨收
     */
    private double preClose;

    public int getProductId() {
        return productId;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public double getLast() {
        return last;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getPreClose() {
        return preClose;
    }
}
