/*
 * The pushed result of placing or closing an order: a status code, a message, and a separate error
 * code, all read-only.
 */
package com.bramerel.model;

/**
 * 订货/退订结果推送，code 如 CODE_CREATE_SUCCESS、CODE_CLOSE_FAIL
 */
public class TradeWebSocketInfo {
    private String code;
    private String msg;
    private String errorCode;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
