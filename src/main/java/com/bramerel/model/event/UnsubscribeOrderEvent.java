/*
 * Carries the closed order's id in a public field for subscribers.
 */
package com.bramerel.model.event;

/**
 * 退订了订单
 */
public class UnsubscribeOrderEvent {
    public String orderId;

    public UnsubscribeOrderEvent(String orderId) {
        this.orderId = orderId;
    }
}
