/*
 * Adds the saved token as the Access-Token header, sends the request, and lets isValid peek at the
 * body so the listener can judge the token. On a stale token, threads enter the synchronized block
 * one at a time. Each either refreshes the token or finds that another request already did, and
 * the request then goes out once more through retryRequest. The lock is this interceptor instance,
 * so chains that share it wait on each other only around the refresh.
 */
package com.bramerel.ebec.sdk.interceptor.token;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the saved access token with each request. When the listener finds the token of a response
 * invalid, the token is refreshed once (requests that meet the same stale token wait for it) and
 * the request is sent again with the new token; a failed refresh is reported once and the original
 * response returned, as it is to the requests that waited for it.
 */
public class BasicTokenInterceptor implements Interceptor {
    /**
     * Must be set before the first request, because intercept calls it without a null check.
     */
    private OnTokenInterceptorListener mListener;

    public void setOnTokenInterceptorListener(OnTokenInterceptorListener listener) {
        mListener = listener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String token = mListener.getCurrentAccessToken();
        if (token != null) {
            request = request.newBuilder().header("Access-Token", token).build();
        }
        Response response = chain.proceed(request);
        // Requests sent without a token are never checked or retried.
        if (token == null || isValid(request, response)) {
            return response;
        }
        synchronized (this) {
            // Read again under the lock and compared with the token this request carried, to learn
            // whether a refresh already happened.
            String current = mListener.getCurrentAccessToken();
            if (current == null) {
                // an earlier refresh failed, cleared the session and was reported
                return response;
            }
            // a token that differs was refreshed by another request while this one waited
            if (current.equals(token)) {
                if (!mListener.refreshToken(request.url().toString())) {
                    mListener.onRefreshAccessTokenFailed();
                    return response;
                }
                mListener.onRefreshAccessTokenSuccess();
            }
        }
        Request.Builder builder = request.newBuilder();
        mListener.retryRequest(builder, mListener.getCurrentAccessToken());
        // Closed after the builder is filled and before the second proceed, so the first
        // response's connection is released. On the early returns that response goes back to the
        // caller still open.
        response.close();
        return chain.proceed(builder.build());
    }

    private boolean isValid(Request request, Response response) throws IOException {
        // peekBody copies the body without consuming it, so the caller can still read the whole
        // response. Long.MAX_VALUE puts no limit on how much is copied.
        String body = response.peekBody(Long.MAX_VALUE).string();
        try {
            return mListener.isValidToken(request, response, body);
        } catch (IOException e) {
            // I/O failures from the listener propagate unchanged instead of being taken as a valid
            // token.
            throw e;
        } catch (Exception e) {
            // not a JSON object: nothing to say about the token
            return true;
        }
    }
}
