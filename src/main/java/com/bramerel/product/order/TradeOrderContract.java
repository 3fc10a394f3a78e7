/*
 * Pairs an order-detail view, which supplies order, area and product ids and shows price, loading
 * and cancel results, with a presenter that cancels the order and starts or stops quotation
 * updates.
 */
package com.bramerel.product.order;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;

public class TradeOrderContract {

    interface TradeOrderView extends IPresenterView{

        void onLoadLastPrice(double last);

        String getOrderId();

        String getArea();

        String getProductId();

        void onUnsubscribeTimeout();

        void onUnsubscribeFailed(String msg);

        void onUnsubscribeSuccess(String msg);

        void showLoading();

        void hideLoading();
    }

    interface Presenter extends IPresenter{

        void unSubscribeOrder();

        void registerQuotation();

        void unregisterQuotation();
    }
}
