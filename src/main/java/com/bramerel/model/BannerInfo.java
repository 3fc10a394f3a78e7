/*
 * Read-only banner data: an image address, a title and a jump address, each a string.
 */
package com.bramerel.model;

/**
 * 首页广告
 */
public class BannerInfo {
    private String picUrl;
    private String title;
    private String jumpUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
