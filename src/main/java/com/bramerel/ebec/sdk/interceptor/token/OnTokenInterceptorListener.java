/*
 * The interceptor calls getCurrentAccessToken twice: before sending, and under its lock to decide
 * whether a refresh is still needed. The refresh result and the two outcome callbacks follow from
 * that check.
 */
package com.bramerel.ebec.sdk.interceptor.token;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * What the token interceptor asks of the app: is a response's token still valid, how to refresh
 * it, and how to resend a request with the new one.
 */
public interface OnTokenInterceptorListener {

    /**
     * Returning false starts a refresh. Throwing anything other than IOException counts as a valid
     * token.
     */
    boolean isValidToken(Request request, Response response, String bodyJson) throws Exception;

    boolean refreshToken(String url);

    void retryRequest(Request.Builder requestBuilder, String token) throws IOException;

    String getCurrentAccessToken();

    void onRefreshAccessTokenFailed();

    void onRefreshAccessTokenSuccess();
}
