/*
 * Defines the contract between the order record screen and its presenter. The view supplies the
 * order type and receives pages, order totals, load failures and live quotations. The presenter
 * loads pages, fetches the closed-order sum, and turns the quotation subscription on and off.
 */
package com.bramerel.order.bill.orderrecord;

import android.util.SparseArray;

import com.bramerel.basic.IPageView;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.SumClosedOrderInfo;

public class OrderRecordContract {

    interface OrderRecordView extends IPresenterView, IPageView<OrderInfo> {

        /**
         * 隐藏加载层
         */
        void hideRefreshLayout();

        /**
         * 加载订单总数
         *
         * @param info
         */
        void onLoadOrderSum(SumClosedOrderInfo info);

        /**
         * 加载订单总数失败
         *
         * @param message
         */
        void onLoadOrderSumFailed(String message);

        /**
         * Read by the presenter for every page request, so each list is limited to this value.
         */
        String getOrderType();

        /**
         * 刷新订单最新价
         *
         * @param quotations
         */
        void refreshOrder(SparseArray<QuotationInfo> quotations);
    }

    interface Presenter extends IPresenter {

        /**
         * 加载更多
         */
        void loadMore();

        /**
         * 获取订单总数
         */
        void getOrderSum();

        /**
         * 注冊
         */
        void registed();

        /**
         * 反注冊
         */
        void unRegisterd();

    }
}
