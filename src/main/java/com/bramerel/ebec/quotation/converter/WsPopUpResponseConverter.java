/*
 * Parses JSON with Gson into WsPopUpInfo for messages whose action equals ACTION_SEND_COUPON.
 * Dispatch accepts every result without reading the filter, and results are never cacheable.
 */
package com.bramerel.ebec.quotation.converter;

import android.text.TextUtils;

import com.bramerel.ebec.quotation.AppQuotationFilter;
import com.bramerel.model.WsPopUpInfo;
import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;
import com.google.gson.Gson;

public class WsPopUpResponseConverter implements IActionDispatch<WsPopUpInfo> {

    /**
     * One Gson instance is reused for every convert call.
     */
    private Gson gson = new Gson();

    @Override
    public WsPopUpInfo convert(String text) throws Exception {
        return gson.fromJson(text, WsPopUpInfo.class);
    }

    @Override
    public boolean handleAction(String action) {
        return TextUtils.equals(action, AppQuotationFilter.ACTION_SEND_COUPON);
    }

    @Override
    public boolean dispatch(QuotationFilter quotationFilter, Object o) {
        return true;
    }

    @Override
    public boolean canCache() {
        return false;
    }
}
