/*
 * Holds one status int with a getter only, no setter.
 */
package com.bramerel.model;

/**
 * 注册活动状态，1 表示已领取体验券
 */
public class ActivityIsUpInfo {
    private int status;

    public int getStatus() {
        return status;
    }
}
