/*
 * OkHttp interceptor that copies each outgoing request, adds the app key and secret headers, and
 * passes the copy on.
 */
package com.bramerel.ebec.sdk.interceptor;

import android.content.Context;

import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.sdk.SdkConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Marks each request with the app key pair the server issued.
 */
public class RequestInterceptor implements Interceptor {
    private final SdkConfig mConfig;

    public RequestInterceptor(Context context, SdkConfig config) {
        mConfig = config;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The key learned at run time by UKeyInterceptor wins over the stored one; if both are
        // null the header is left out.
        String appKey = ApiConstant.APP_U_KEY_VALUE != null ? ApiConstant.APP_U_KEY_VALUE : mConfig.getAppKey();
        if (appKey != null) {
            // header replaces any value of that name already on the request.
            builder.header(ApiConstant.APP_U_KEY_NAME, appKey);
        }
        String appSecret = mConfig.getAppSecret();
        if (appSecret != null) {
            builder.header(ApiConstant.APP_U_SECRET_NAME, appSecret);
        }
        return chain.proceed(builder.build());
    }
}
