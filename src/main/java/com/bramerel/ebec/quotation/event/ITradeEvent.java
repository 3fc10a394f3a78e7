/*
 * Callback contract for one parsed trade response.
 */
package com.bramerel.ebec.quotation.event;

import com.bramerel.model.TradeWebSocketInfo;

/**
 * 订货、退订结果推送，实现方法需加 @Subscribe
 */
public interface ITradeEvent {
    void onEvent(TradeWebSocketInfo info);
}
