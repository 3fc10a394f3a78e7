/*
 * Holds the action strings that incoming socket messages are matched against;
 * WsPopUpResponseConverter compares ACTION_SEND_COUPON with TextUtils.equals, so the text must
 * match exactly.
 */
package com.bramerel.ebec.quotation;

public final class AppQuotationFilter {
    /**
     * 开仓响应
     */
    public static final String ACTION_TRADE_CREATED = "WS_RSP_TYPE_OPEN";

    /**
     * 平仓、爆仓、穿仓响应
     */
    public static final String ACTION_TRADE_CLOSED = "WS_RSP_TYPE_CLOSE";

    /**
     * 交易日转换信息
     */
    public static final String ACTION_MARKET_STATUS = "MARKET_STATUS";

    /**
     * 爆仓 穿仓 弹框
     */
    public static final String ACTION_SEND_COUPON = "WS_RSP_TYPE_CLOSE_SEND_COUPON";

}
