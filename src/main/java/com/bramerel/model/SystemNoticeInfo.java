/*
 * A notice with a title, a page url and a millisecond time, all read-only since there are no
 * setters.
 */
package com.bramerel.model;

/**
 * 公告/资讯，url 在网页中打开
 */
public class SystemNoticeInfo {
    private String url;
    private String title;
    /**
     * 时间（毫秒）
     */
    private long time;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}
