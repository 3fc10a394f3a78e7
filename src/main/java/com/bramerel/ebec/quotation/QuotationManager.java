/*
 * Keeps one process-wide quotation socket client, built on BramerelQuotationManager with the URL
 * from BuildConfig and five converters registered through addDispatchMessage. Outgoing messages
 * are wrapped as a JSON object with type and data fields, and the two bind methods send the access
 * token and the exchange this way. Flushing the cache first posts the current SparseArray of
 * QuotationInfo on the default EventBus, and destroy also empties QuotationInfoCache.
 */
package com.bramerel.ebec.quotation;

import android.util.SparseArray;

import com.bramerel.ebec.quotation.converter.MarkeStatusConverter;
import com.bramerel.ebec.quotation.converter.QuotationInfoConverter;
import com.bramerel.ebec.quotation.converter.TradeResponseConverter;
import com.bramerel.ebec.quotation.converter.WebsocketResponseConverter;
import com.bramerel.ebec.quotation.converter.WsPopUpResponseConverter;
import com.bramerel.model.QuotationInfo;
import com.bramerel.quotation.BramerelQuotationManager;
import com.blankj.utilcode.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuotationManager extends BramerelQuotationManager {
    /**
     * Marked volatile so that a thread which sees a non-null value also sees the fully built
     * instance, which the unlocked first check in getInstance relies on.
     */
    private static volatile QuotationManager manager;

    public static QuotationManager getInstance() {
        if (manager == null) {
            synchronized (QuotationManager.class) {
                // This second check, under the lock, stops two threads that both passed the first
                // check from each creating an instance.
                if (manager == null) {
                    manager = new QuotationManager();
                }
            }
        }
        return manager;
    }

    private QuotationManager() {
        super(BuildConfig.WEB_SOCKET_URL);
        addDispatchMessage(new QuotationInfoConverter());
        addDispatchMessage(new TradeResponseConverter());
        addDispatchMessage(new MarkeStatusConverter());
        addDispatchMessage(new WebsocketResponseConverter());
        addDispatchMessage(new WsPopUpResponseConverter());
    }

    @Override
    public String getCacheFileName() {
        return ".ebec_quotation_cache";
    }

    @Override
    public void destroy() {
        super.destroy();
        QuotationInfoCache.clear();
    }

    public void sendTextMessage(String type, String data) {
        try {
            // If building the JSON throws, send is never reached, so nothing goes out and the
            // error is only printed.
            JSONObject obj = new JSONObject();
            obj.put("type", type);
            obj.put("data", data);
            String text = obj.toString();
            send(text);
            // data may carry an access token, so only the type is logged
            LogUtils.i("QuotationWebSocket", "发送消息：" + type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void bindUserInfo(String accessToken) {
        sendTextMessage("BINDING_USER", accessToken);
    }

    public void bindExchange(String exchange) {
        sendTextMessage("BINDING_EXCHANGE", exchange);
    }

    @Override
    public void flushCache() {
        SparseArray<QuotationInfo> cache = getCache();
        if (cache != null) {
            // The cache is posted before the base class flush runs; a null cache posts nothing,
            // but the base flush still happens.
            EventBus.getDefault().post(cache);
        }
        super.flushCache();
    }

    @Nullable
    public SparseArray<QuotationInfo> getCache() {
        return QuotationInfoCache.get();
    }
}
