/*
 * Inspects headers after the call completes; storing the key in ApiConstant lets
 * RequestInterceptor send it on every following request.
 */
package com.bramerel.ebec.sdk.interceptor;

import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.sdk.SdkConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Takes the app key pair from the answer of a request marked REFRESH_APP_KEY and keeps it: in
 * memory for the following requests and in the SDK settings.
 */
public class UKeyInterceptor implements Interceptor {
    private final SdkConfig mConfig;

    public UKeyInterceptor(SdkConfig config) {
        mConfig = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String appKey = response.header(ApiConstant.APP_U_KEY_NAME);
        // Any value of the REFRESH_APP_KEY request header counts; responses without a key header
        // change nothing.
        if (chain.request().header("REFRESH_APP_KEY") != null && appKey != null) {
            mConfig.setAppKey(appKey);
            // The secret is stored even if its header is absent, in which case null is stored.
            mConfig.setAppSecret(response.header(ApiConstant.APP_U_SECRET_NAME));
            ApiConstant.APP_U_KEY_VALUE = appKey;
        }
        return response;
    }
}
