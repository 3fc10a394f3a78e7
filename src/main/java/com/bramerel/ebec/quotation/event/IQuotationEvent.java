/*
 * Callback contract for a batch of quotes keyed by product id.
 */
package com.bramerel.ebec.quotation.event;

import android.util.SparseArray;

import com.bramerel.model.QuotationInfo;

/**
 * 行情推送，实现方法需加 @Subscribe
 */
public interface IQuotationEvent {
    void onEvent(SparseArray<QuotationInfo> quotations);
}
