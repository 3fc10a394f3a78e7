/*
 * Event carrying the market state; the public flag can still be changed after construction.
 */
package com.bramerel.quotation.event;

/**
 * 开市 / 休市
 */
public class QuotationPendingEvent {
    public boolean isOpen;

    public QuotationPendingEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
