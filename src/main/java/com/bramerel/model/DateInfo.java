/*
 * A single-method interface; each implementing model chooses which of its fields supplies the
 * time.
 */
package com.bramerel.model;

/**
 * 带时间的数据，按日期分组的列表用它取时间（毫秒）。
 */
public interface DateInfo {
    long getDate();
}
