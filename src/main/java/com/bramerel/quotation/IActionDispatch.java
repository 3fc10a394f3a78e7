/*
 * Contract of a push handler: it claims actions, parses their text into an object, and decides per
 * subscriber filter whether that object is delivered.
 */
package com.bramerel.quotation;

/**
 * 推送消息的转换与分发：handleAction 为真时 convert 把推送的 data 文本转成对象，
 * 再按订阅者的过滤器 dispatch；canCache 为真的对象留作缓存，flushCache 时再发一次。
 */
public interface IActionDispatch<T> {

    T convert(String text) throws Exception;

    boolean handleAction(String action);

    boolean dispatch(QuotationFilter filter, Object obj);

    boolean canCache();
}
