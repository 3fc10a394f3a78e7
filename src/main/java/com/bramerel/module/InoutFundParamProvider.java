/*
 * Builds an InoutFundParam from the current session token, the stored SDK settings and the
 * installed package version, together with fixed exchange and member channel values. Each call
 * returns a new object.
 */
package com.bramerel.module;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.model.InoutFundParam;
import com.bramerel.sdk.SdkConfig;
import com.blankj.utilcode.utils.Utils;
import com.rae.swift.RaeSharedPreferences;
import com.rae.swift.session.SessionManager;

public class InoutFundParamProvider {
    public static InoutFundParam get() {
        // The no-argument form leaves the url null.
        return get(null);
    }

    public static InoutFundParam get(String url) {
        InoutFundParam inoutFundParam = new InoutFundParam();
        TokenInfo userToken = SessionManager.getDefault().getUserToken();
        inoutFundParam.setExchange("CB_QUARIDOR");
        inoutFundParam.setUrl(url);
        inoutFundParam.setMemberChannel("official");
        SdkConfig sdkConfig = new RaeSharedPreferences(Utils.getContext()).create(SdkConfig.class);
        // Token and SDK fields are filled only when both a token and a config exist. If either one
        // is missing, all five fields stay unset, not just the missing half.
        if (userToken != null && sdkConfig != null) {
            inoutFundParam.setAccessToken(userToken.getAccessToken());
            inoutFundParam.setRefreshToken(userToken.getRefreshToken());
            // A non-null ApiConstant.APP_U_KEY_VALUE takes precedence over the key stored in
            // SdkConfig.
            inoutFundParam.setAppKey(ApiConstant.APP_U_KEY_VALUE == null ? sdkConfig.getAppKey() : ApiConstant.APP_U_KEY_VALUE);
            inoutFundParam.setAppSecret(sdkConfig.getAppSecret());
            inoutFundParam.setDeviceId(sdkConfig.getDeviceId());
        }
        PackageManager manager = Utils.getContext().getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(Utils.getContext().getPackageName(), PackageManager.GET_META_DATA);
            inoutFundParam.setVersion(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return inoutFundParam;
    }

}
