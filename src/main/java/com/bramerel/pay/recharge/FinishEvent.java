package com.bramerel.pay.recharge;

/**
 * Posted on EventBus when the payment is over: the cashier and the recharge screens close.
 */
public class FinishEvent {
}
