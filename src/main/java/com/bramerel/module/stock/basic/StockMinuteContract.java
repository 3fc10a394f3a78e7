/*
 * Declares the minute-chart contract that BasicMinuteFragment implements: the view supplies the
 * product id and receives price points with the previous close, failures with a code and message,
 * or the out-of-trading signal.
 */
package com.bramerel.module.stock.basic;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.MinuteEntry;
import com.bramerel.module.stock.IQuotationPresenterView;

import java.util.List;

public interface StockMinuteContract {
    interface View extends IPresenterView, IQuotationPresenterView {
        String getProductId();

        void onLoadChartDataFailed(String code, String message);

        /**
         * BasicMinuteFragment unboxes yesterdayClosePrice for any non-empty list, so it must be
         * non-null then.
         */
        void onLoadMinuteChartData(List<MinuteEntry> dataList, Long yesterdayClosePrice);

        void onTradeOutTime();
    }

    interface Presenter extends IPresenter {

        void registerMarketStatus();

        void unRegisterMarketStatus();

        void startInterval();

        void stopInterval();
    }
}
