/*
 * Base class for API clients. The constructor reads the stored SDK settings, registers the user
 * and token classes with the session store, and then asks the subclass to build its Retrofit
 * instance.
 */
package com.bramerel.sdk;

import android.content.Context;

import com.rae.swift.RaeSharedPreferences;
import com.rae.swift.session.SessionManager;

import retrofit2.Retrofit;

/**
 * Loads the SDK settings, tells the session which classes its user and token are, then lets the
 * subclass build the Retrofit instance.
 */
public abstract class RetrofitApi {
    protected SdkConfig mConfig;
    protected Retrofit mRetrofit;

    public RetrofitApi(Context context) {
        mConfig = new RaeSharedPreferences(context).create(SdkConfig.class);
        // The abstract create methods run inside the base constructor, so subclass fields are not
        // yet initialised when they are called.
        SessionManager.init(context, createUserClass(), createTokenClass());
        // onCreate runs after mConfig is set, so it can read the app key and device id.
        mRetrofit = onCreate(context);
    }

    protected abstract Retrofit onCreate(Context context);

    protected abstract Class<?> createTokenClass();

    protected abstract Class<?> createUserClass();

    protected void clearAuth() {
        SessionManager.getDefault().clear();
    }
}
