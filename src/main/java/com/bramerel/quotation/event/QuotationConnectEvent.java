/*
 * Immutable event whose one flag says whether the quotation connection is now open.
 */
package com.bramerel.quotation.event;

/**
 * 行情连接打开或断开
 */
public class QuotationConnectEvent {
    private final boolean connected;

    public QuotationConnectEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
