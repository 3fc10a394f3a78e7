/*
 * Turns a market-status push into MarketStatusInfo and announces the open or closed state on the
 * default EventBus while converting.
 */
package com.bramerel.ebec.quotation.converter;

import android.text.TextUtils;

import com.bramerel.ebec.quotation.AppQuotationFilter;
import com.bramerel.model.MarketStatusInfo;
import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.event.QuotationPendingEvent;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * 开休市 MARKET_STATUS；同时发出 QuotationPendingEvent（status 1 为开市）
 */
public class MarkeStatusConverter implements IActionDispatch<MarketStatusInfo> {

    private Gson gson = new Gson();

    @Override
    public MarketStatusInfo convert(String text) throws Exception {
        MarketStatusInfo info = gson.fromJson(text, MarketStatusInfo.class);
        // Posted inside convert, before the info is returned, so subscribers get it whether or not
        // the result is dispatched afterwards.
        EventBus.getDefault().post(new QuotationPendingEvent(info.getStatus() == 1));
        return info;
    }

    @Override
    public boolean handleAction(String action) {
        // TextUtils.equals tolerates null, so a null action simply fails to match.
        return TextUtils.equals(action, AppQuotationFilter.ACTION_MARKET_STATUS);
    }

    @Override
    public boolean dispatch(QuotationFilter quotationFilter, Object o) {
        return true;
    }

    /**
     * Unlike the trade converters, reports its results as cacheable.
     */
    @Override
    public boolean canCache() {
        return true;
    }
}
