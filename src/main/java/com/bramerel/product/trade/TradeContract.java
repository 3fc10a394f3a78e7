/*
 * Defines the contract between a trade screen and its presenter. The view supplies the trade
 * parameters and the product, and receives outcomes: success or failure messages, a timeout,
 * insufficient funds, an existing trade and the latest price. The presenter exposes placing the
 * trade, loading the balance, and resume and cancel calls.
 */
package com.bramerel.product.trade;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.TradeParams;

public interface TradeContract {

    interface View extends IPresenterView {
        /**
         * 获取交易参数
         */
        TradeParams getTradeParams();

        /**
         * 获取产品
         */
        ProductInfo getProduct();

        /**
         * 交易失败
         */
        void onTradeFailed(String msg);

        /**
         * 交易成功
         */
        void onTradeSuccess(String msg);

        /**
         * 交易超时
         */
        void onTradeTimeout();


        /**
         * 钱不足
         */
        void onNotMoney();

        void onLoadLastPrice(double lastPrice);

        void onTradeExist();

        ProductInfo getProductInfo();
    }

    interface Presenter extends IPresenter {
        /**
         * 交易
         */
        void trade();

        void loadBalance();

        void resume();

        void cancel();

    }
}
