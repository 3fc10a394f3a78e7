/*
 * Read-only response model; funds stays one string, so callers split it themselves.
 */
package com.bramerel.ebec.sdk;

/**
 * 建议充值金额
 */
public class SuggestInFundInfo {
    /**
     * 逗号分隔的金额，如 "100,200,500"
     */
    private String funds;
    /**
     * 最低充值金额
     */
    private double minFund;

    public String getFunds() {
        return funds;
    }

    public double getMinFund() {
        return minFund;
    }
}
