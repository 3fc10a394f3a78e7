/*
 * Single-question contract that RechargeHelper uses to choose between login and recharge.
 */
package com.bramerel.module;

/**
 * A screen that can tell whether a user is logged in.
 */
public interface UserStatus {

    boolean isLogin();
}
