/*
 * Parses a real-time quote push, a JSON array, into a SparseArray keyed by product id, and merges
 * the same array into QuotationInfoCache as part of converting.
 */
package com.bramerel.ebec.quotation.converter;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bramerel.ebec.quotation.QuotationInfoCache;
import com.bramerel.model.QuotationInfo;
import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;
import com.google.gson.Gson;

/**
 * 实时行情 REAL_MARKET：转成按 productId 的 SparseArray，并并入行情缓存
 */
public class QuotationInfoConverter implements IActionDispatch<SparseArray<QuotationInfo>> {

    private Gson gson = new Gson();

    @Override
    public SparseArray<QuotationInfo> convert(String text) throws Exception {
        QuotationInfo[] infos = gson.fromJson(text, QuotationInfo[].class);
        SparseArray<QuotationInfo> quotations = new SparseArray<>();
        for (QuotationInfo info : infos) {
            // A product appearing twice in one push keeps its last entry; ids 3 and 7 give keys 3
            // and 7.
            quotations.put(info.getProductId(), info);
        }
        // Merged before returning, so QuotationInfoCache.get reflects this push even if nothing
        // dispatches it; an empty array merges nothing.
        QuotationInfoCache.put(quotations);
        return quotations;
    }

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, "REAL_MARKET");
    }

    @Override
    public boolean dispatch(QuotationFilter quotationFilter, Object o) {
        return true;
    }

    @Override
    public boolean canCache() {
        return true;
    }
}
