/*
 * OkHttp interceptor that turns any non-2xx status into an ApiException, so callers handle
 * transport and business errors the same way.
 */
package com.bramerel.ebec.sdk.interceptor;

import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.SdkConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An HTTP error status fails the call like a business error does.
 */
public class ResponseInterceptor implements Interceptor {

    public ResponseInterceptor(SdkConfig config) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (!response.isSuccessful()) {
            // The response is closed before throwing so its connection is released; status 502
            // gives code "502" and a message containing 502.
            response.close();
            throw new ApiException(String.valueOf(response.code()), "服务器异常(" + response.code() + ")");
        }
        return response;
    }
}
