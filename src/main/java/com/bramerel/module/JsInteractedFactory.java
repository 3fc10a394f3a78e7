/*
 * Assembles the JsInteractedInfo sent to page scripts from the session token, the stored SDK
 * settings and the app version name, together with fixed exchange and member channel values.
 */
package com.bramerel.module;

import android.content.Context;

import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.model.JsInteractedInfo;
import com.bramerel.sdk.SdkConfig;
import com.rae.swift.RaeSharedPreferences;
import com.rae.swift.session.SessionManager;

/**
 * 创建和js交互，需要传递个js的实体类
 */

public class JsInteractedFactory {


    public static JsInteractedInfo getJsInteractedInfo(Context context) {
        JsInteractedInfo jsInteractedInfo = new JsInteractedInfo();
        SessionManager sessionManager = SessionManager.getDefault();
        TokenInfo tokenInfo = (TokenInfo) sessionManager.getUserToken();
        jsInteractedInfo.setExchange("CB_QUARIDOR");
        jsInteractedInfo.setMemberChannel("official");
        SdkConfig config = new RaeSharedPreferences(context.getApplicationContext()).create(SdkConfig.class);
        // Unlike InoutFundParamProvider, the token and the config are checked separately, so a
        // logged-out user still gets the app key, secret, device id and version. The version is
        // set only when the config exists.
        if (tokenInfo != null) {
            jsInteractedInfo.setAccessToken(tokenInfo.getAccessToken());
            jsInteractedInfo.setRefreshToken(tokenInfo.getRefreshToken());
        }
        if (config != null) {
            jsInteractedInfo.setAppKey(ApiConstant.APP_U_KEY_VALUE == null ? config.getAppKey() : ApiConstant.APP_U_KEY_VALUE);
            jsInteractedInfo.setAppSecret(config.getAppSecret());
            jsInteractedInfo.setDeviceId(config.getDeviceId());
            jsInteractedInfo.setVersion(AppVersionUtils.getVerName(context));
        }
        return jsInteractedInfo;
    }

}
