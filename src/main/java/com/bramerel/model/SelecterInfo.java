package com.bramerel.model;

/**
 * 可在选择器中显示的条目。
 */
public interface SelecterInfo {
    /**
     * 选择器中显示的名称
     */
    String getItemName();
}
