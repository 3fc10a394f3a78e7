/*
 * Callback that receives each open or close of the quotation connection.
 */
package com.bramerel.quotation.event;

public interface IQuotationConnectEvent {
    void onEvent(QuotationConnectEvent event);
}
