/*
 * Keeps one ApiProvider in a static field; getInstance returns null until init has run, and a
 * later init replaces it.
 */
package com.bramerel.ebec.sdk;

import android.content.Context;

/**
 * The process-wide ApiProvider, built when the application starts.
 */
public final class ApiFactory {
    private static ApiProvider sProvider;

    private ApiFactory() {
    }

    public static void init(Context context) {
        sProvider = new ApiProviderImpl(context.getApplicationContext());
    }

    public static ApiProvider getInstance() {
        return sProvider;
    }
}
