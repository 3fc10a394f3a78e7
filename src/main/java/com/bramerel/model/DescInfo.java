/*
 * Read-only holder of a single descriptive text string.
 */
package com.bramerel.model;

/**
 * 说明文字
 */
public class DescInfo {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
