/*
 * Wraps one OkHttpClient.Builder: https() and debug() configure it, and build() returns that same
 * builder for further setup.
 */
package com.squareup.okhttp3;

import android.util.Log;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts an OkHttpClient.Builder with the app's usual settings: modern TLS (plain HTTP still
 * allowed) and a request log under a tag.
 */
public class OkHttpExtBuilder {
    private final OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();

    public OkHttpExtBuilder https() {
        // Replaces the connection specs; CLEARTEXT stays listed because OkHttp refuses http URLs
        // without it.
        mBuilder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
        return this;
    }

    public OkHttpExtBuilder debug(final String tag) {
        // A network interceptor sees each request actually sent, redirects included. It logs the
        // method, the path without its query and the status once the response arrives. Each
        // debug() call adds another interceptor.
        mBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                Log.d(tag, request.method() + " " + request.url().encodedPath() + " -> " + response.code());
                return response;
            }
        });
        return this;
    }

    public OkHttpClient.Builder build() {
        return mBuilder;
    }
}
