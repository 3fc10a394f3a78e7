// Stand-in for blankj utilcode (com.blankj.utilcode.utils, not served by any registry), written for this project from its callers.
package com.blankj.utilcode.utils;

import android.content.Context;

/**
 * 保存应用的 Context，供其他工具类使用
 */
public final class Utils {

    private static Context sContext;

    private Utils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) {
            // The library's getContext throws NullPointerException rather than
            // IllegalStateException when init was never called.
            throw new IllegalStateException("Utils.init(Context) has not been called");
        }
        return sContext;
    }
}
