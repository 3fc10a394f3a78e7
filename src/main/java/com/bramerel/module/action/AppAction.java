/*
 * Names the in-app jump targets, pairing a display name with the path string that the action
 * handlers compare jump links against.
 */
package com.bramerel.module.action;

public enum AppAction {

    LOGIN("登录", "/app/login"),

    REGISTER("注册", "/app/register"),

    RECHARGE("充值", "/app/recharge"),

    COUPON("体验券", "/app/coupon"),

    ORDER_LIST("订单列表", "/app/orderList"),

    TRADE_DETAIL("订单详情", "/app/trade"),

    ORDER_DETAIL("订货详情", "/app/orderDetail");

    private String name;
    private String url;

    AppAction(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters change the shared enum constant, so a new url affects every handler that reads
     * that constant afterwards.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "AppAction{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
