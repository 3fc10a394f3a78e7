/*
 * Catch-all converter that wraps any push with a non-empty action into WebSocketResponseInfo,
 * keeping the action as its type and the text unparsed, so parsing is left to whoever receives it.
 */
package com.bramerel.ebec.quotation.converter;

import android.text.TextUtils;

import com.bramerel.model.WebSocketResponseInfo;
import com.bramerel.quotation.IActionDispatch;
import com.bramerel.quotation.QuotationFilter;

/**
 * 任意推送原样转发：type 为推送类型，data 为数据文本
 */
public class WebsocketResponseConverter implements IActionDispatch<WebSocketResponseInfo> {

    /**
     * handleAction 先于 convert 调用，记下当前推送的类型
     */
    private String action;

    @Override
    public WebSocketResponseInfo convert(String text) throws Exception {
        WebSocketResponseInfo info = new WebSocketResponseInfo();
        info.setType(action);
        info.setData(text);
        return info;
    }

    @Override
    public boolean handleAction(String action) {
        // Stored even when null or empty; then false is returned and the push is not handled here.
        this.action = action;
        return !TextUtils.isEmpty(action);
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
