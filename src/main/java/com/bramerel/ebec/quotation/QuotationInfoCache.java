/*
 * Process-wide store of the newest quote per product id, merged from pushes and handed out as
 * copies; every method locks the class, so puts and reads from different threads do not
 * interleave.
 */
package com.bramerel.ebec.quotation;

import android.util.SparseArray;

import com.bramerel.model.QuotationInfo;

/**
 * 最新行情，按 productId 缓存
 */
public final class QuotationInfoCache {
    private static final SparseArray<QuotationInfo> CACHE = new SparseArray<>();

    private QuotationInfoCache() {
    }

    public static synchronized void put(SparseArray<QuotationInfo> quotations) {
        for (int i = 0; i < quotations.size(); i++) {
            // A key already present gets its quote replaced by the newer one.
            CACHE.put(quotations.keyAt(i), quotations.valueAt(i));
        }
    }

    /**
     * 缓存的副本，没有行情时为 null
     */
    public static synchronized SparseArray<QuotationInfo> get() {
        return CACHE.size() == 0 ? null : CACHE.clone();
    }

    public static synchronized void clear() {
        CACHE.clear();
    }
}
