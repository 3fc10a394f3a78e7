package com.bramerel.model.event;

/**
 * 用户信息已变化，需重新获取
 */
public class UpdateUserInfoEvent {
}
