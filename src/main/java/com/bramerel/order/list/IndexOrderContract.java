/*
 * Defines the contract between the order list screen and its presenter. The presenter loads
 * orders, cancels an order and manages the price-quote subscription, and the view receives each
 * outcome through the callbacks declared here.
 */
package com.bramerel.order.list;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.OrderInfo;

import java.util.List;

public class IndexOrderContract {

    interface Presenter extends IPresenter {
        void unsubscribeOrder(String orderId, String area);

        /**
         * registerQuotation and unregisterQuotation form a pair; the fragment calls the first on
         * resume and the second on stop.
         */
        void registerQuotation();

        void unregisterQuotation();

        /**
         * Runs a separate order query whose result is delivered through onLoadHistoryOrders rather
         * than onLoadOrderList.
         */
        void getHistoryOrders();
    }

    interface IndexOrderView extends IPresenterView {
        void onRefreshCompeted();

        void onLoadOrderList(List<OrderInfo> infos);

        void onLoadFailed(String msg);

        void updateMyIncome(List<OrderInfo> infos);

        void showLoading();

        void hideLoading();

        void onLoadBalanceInfo(BalanceInfo balanceInfo);

        void onLoadBalanceFailed(String msg);

        void onUnsubscribeTimeout();

        void onUnsubscribeSuccess(String msg);

        void onLoadHistoryOrders(List<OrderInfo> orderInfos);

        void onShowNewUserTips(List<OrderInfo> infos);
    }
}
