/*
 * A bank entry with code and name; as a SelecterInfo it uses its bank name as the item label.
 */
package com.bramerel.model;

/**
 * 提现银行
 */
public class BankInfo implements SelecterInfo {
    private String bankCode;
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    @Override
    public String getItemName() {
        return bankName;
    }
}
