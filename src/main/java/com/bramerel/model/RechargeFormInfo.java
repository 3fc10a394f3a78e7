/*
 * Carries one form string; nothing in the class sets it.
 */
package com.bramerel.model;

/**
 * 充值表单
 */
public class RechargeFormInfo {
    private String form;

    public String getForm() {
        return form;
    }
}
