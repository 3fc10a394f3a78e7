/*
 * Read-only holder of one balance amount, stored as a double.
 */
package com.bramerel.model;

/**
 * 账户余额
 */
public class BalanceInfo {
    private double balance;

    public double getBalance() {
        return balance;
    }
}
