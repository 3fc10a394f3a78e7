/*
 * Carries one link string; nothing in the class sets it.
 */
package com.bramerel.model;

/**
 * 客服 QQ，qqUrl 为 intent URI
 */
public class ServiceQQInfo {
    private String qqUrl;

    public String getQqUrl() {
        return qqUrl;
    }
}
