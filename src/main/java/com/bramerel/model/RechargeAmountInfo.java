/*
 * One recharge amount option. The amount is fixed by the constructor, while select changes as the
 * user picks an option.
 */
package com.bramerel.model;

/**
 * 充值金额选项
 */
public class RechargeAmountInfo {
    private String amount;
    private boolean select;

    public RechargeAmountInfo(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
