/*
 * Declares both halves of the K-line screen: the view supplies product id and type and receives
 * bars, failures and the out-of-trading signal, while the presenter exposes market-status
 * registration and the polling timer.
 */
package com.bramerel.module.stock.basic;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.KLineEntry;

import java.util.List;

public interface StockKLineContract {
    interface View extends IPresenterView {
        String getProductId();

        String getType();

        void onLoadKLineData(List<KLineEntry> kLineEntries);

        void onLoadFailed(String msg);

        void onTradeOutTime();
    }

    interface Presenter extends IPresenter {
        void registerMarketStatus();

        void unRegisterMarketStatus();

        void startInterval();

        void stopInterval();
    }
}
