/*
 * Getter and setter pairs that RaeSharedPreferences turns into a stored settings object;
 * RetrofitApi reads it at construction.
 */
package com.bramerel.sdk;

/**
 * The app key pair the server hands out, and the device id; kept in SharedPreferences by
 * RaeSharedPreferences.
 */
public interface SdkConfig {

    String getAppKey();

    void setAppKey(String appKey);

    String getAppSecret();

    void setAppSecret(String appSecret);

    String getDeviceId();

    void setDeviceId(String deviceId);
}
