/*
 * Message type strings that SystemNewsFragment.skipDestination compares against a news item's
 * type.
 */
package com.bramerel.ebec.news;

public class NewsConstant {

    static final String AUTO_CLOSE_ORDER_RSP = "AUTO_CLOSE_ORDER_RSP"; // 自动平仓
    static final String COUPON_ARRIVAL = "COUPON_ARRIVAL";
    static final String PRICE_REMIND = "PRICE_REMIND";
    static final String WEB_URL = "WEB_URL";
}
