/*
 * The base set of parameters handed to web pages: tokens, app key and secret, device id, version,
 * exchange and member channel, all strings with setters only. The fields are protected so
 * subclasses such as InoutFundParam can parcel them directly; with no getters, the values are read
 * by field access.
 */
package com.bramerel.model;

/**
 * 传给 H5 页面的基础参数，由 Gson 转成 JSON
 */
public class JsInteractedInfo {
    protected String accessToken;
    protected String refreshToken;
    protected String appKey;
    protected String appSecret;
    protected String deviceId;
    protected String version;
    protected String exchange;
    protected String memberChannel;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setMemberChannel(String memberChannel) {
        this.memberChannel = memberChannel;
    }
}
