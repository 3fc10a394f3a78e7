/*
 * Subscribes to the quotation manager's socket messages for open, close, real-market and
 * market-status actions, and repackages each one as a JSON string for the web view. registered and
 * unregistered add and remove this presenter, and onEvent builds a type-and-data object and hands
 * its text to the view.
 */
package com.bramerel.ebec.web;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.model.WebSocketResponseInfo;
import com.bramerel.quotation.QuotationFilter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPresenterImpl extends BasicPresenterImpl<WebViewContract.View> implements WebViewContract.Presenter{
    private Gson gson = new Gson();

    public WebViewPresenterImpl(Context context, WebViewContract.View view) {
        super(context, view);
    }

    @Override
    public void registered() {
        // Unregistering first means a repeated call starts from no subscription and registers once
        // with the fresh filter.
        QuotationManager.getInstance().unregister(this);
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        filter.addAction("MARKET_STATUS");

        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void unregistered() {
        QuotationManager.getInstance().unregister(this);
    }


    @Subscribe
    public void onEvent(WebSocketResponseInfo data) {
        try {
            // Messages that arrive after the view is gone are dropped.
            if (mView != null) {
                String type = data.getType();
                JSONObject obj = new JSONObject();
                obj.put("type", type);
                // The payload is parsed as an array when it begins with "[" and as an object
                // otherwise. For example, type "REAL_MARKET" with data "[1,2]" becomes
                // {"type":"REAL_MARKET","data":[1,2]}. A payload that is not valid JSON throws
                // JSONException; the message is only logged and the view gets nothing.
                if(data.getData().startsWith("[")) {
                    JSONArray dataJsonArray = new JSONArray(data.getData());
                    obj.put("data", dataJsonArray);
                } else {
                    JSONObject dataJsonObject = new JSONObject(data.getData());
                    obj.put("data", dataJsonObject);
                }
                mView.onLoadWebSocketMessage(obj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
