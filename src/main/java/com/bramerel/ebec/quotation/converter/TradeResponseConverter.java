/*
 * Parses trade open and close responses from the push channel into TradeWebSocketInfo with one
 * shared Gson; both actions produce the same type.
 */
package com.bramerel.ebec.quotation.converter;

import android.text.TextUtils;

import com.bramerel.ebec.quotation.AppQuotationFilter;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;
import com.google.gson.Gson;

/**
 * 订货（WS_RSP_TYPE_OPEN）、退订（WS_RSP_TYPE_CLOSE）结果
 */
public class TradeResponseConverter implements IActionDispatch<TradeWebSocketInfo> {

    private Gson gson = new Gson();

    @Override
    public TradeWebSocketInfo convert(String text) throws Exception {
        return gson.fromJson(text, TradeWebSocketInfo.class);
    }

    @Override
    public boolean handleAction(String action) {
        // Accepts either action; anything else, including null, is left to other converters.
        return TextUtils.equals(action, AppQuotationFilter.ACTION_TRADE_CREATED)
                || TextUtils.equals(action, AppQuotationFilter.ACTION_TRADE_CLOSED);
    }

    @Override
    public boolean dispatch(QuotationFilter quotationFilter, Object o) {
        return true;
    }

    @Override
    public boolean canCache() {
        // Trade responses are reported as not cacheable.
        return false;
    }
}
