/*
 * Holds string constants only; the private constructor keeps it from being instantiated.
 */
package com.bramerel.ebec.sdk;

/**
 * Server error codes that screens handle on their own (compared with ApiException.getCode()).
 */
public final class ApiErrorCode {

    /**
     * The user already holds an open order in the product.
     */
    public static final String ERROR_TRADE_EXIST = "TRADE_EXIST";

    private ApiErrorCode() {
    }
}
