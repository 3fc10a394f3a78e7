/*
 * Token pair model; the access token can be replaced through its setter, while the refresh token
 * is set only by the two-argument constructor and stays null after the empty one.
 */
package com.bramerel.ebec.sdk;

/**
 * 访问令牌和刷新令牌
 */
public class TokenInfo {
    private String accessToken;
    private String refreshToken;

    public TokenInfo() {
    }

    public TokenInfo(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
