// Stand-in for blankj utilcode (com.blankj.utilcode.utils, not served by any registry), written for this project from its callers.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class SPUtils {

    private final SharedPreferences mSp;

    public SPUtils(String spName) {
        mSp = Utils.getContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return mSp.getString(key, null);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return mSp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
