package com.bramerel.model.event;

/**
 * 访问令牌已刷新
 */
public class RefreshTokenSuccessEvent {
}
