/*
 * Holds one status int with a getter only, no setter.
 */
package com.bramerel.model;

/**
 * 推送的市场状态，取值同 TradeTimeInfo 的 flag：1-可以交易，2-交易时间结束，3-周一至周五非开盘时间，4-周六日
 */
public class MarketStatusInfo {
    private int status;

    public int getStatus() {
        return status;
    }
}
