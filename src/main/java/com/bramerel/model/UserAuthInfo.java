/*
 * Real-name verification details: the name and the certificate number, both read-only.
 */
package com.bramerel.model;

/**
 * 实名认证信息
 */
public class UserAuthInfo {
    private String realName;
    private String certNo;

    public String getRealName() {
        return realName;
    }

    public String getCertNo() {
        return certNo;
    }
}
