/*
 * Read-only holder of a single info text, with no setter.
 */
package com.bramerel.model;

/**
 * 充值/提现时间说明
 */
public class FundTimeInfo {
    private String info;

    public String getInfo() {
        return info;
    }
}
