package com.bramerel.model.event;

/**
 * 已订货，订单列表需刷新
 */
public class SubscribeOrderEvent {
}
