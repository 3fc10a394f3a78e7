/*
 * Two-way settlement contract: the presenter loads data and pays, while the view renders the
 * results and answers getOrderInfo and getAddressId.
 */
package com.bramerel.order.settlement;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.IsActivityProductInfo;
import com.bramerel.model.OrderInfo;

public interface SettlementContract {
    interface View extends IPresenterView {
        void onEmptyAddress();

        void onLoadDefaultAddress(AddressInfo addressInfo);

        OrderInfo getOrderInfo();

        void onLoadOrderInfo(OrderInfo orderInfo);

        void onLoadAmount(double amount);

        void onLoadBalanceFailed(String msg);

        void onLoadBalanceInfo(BalanceInfo balanceInfo);

        void onPaySuccess();

        void onPayFailed(String msg);

        /**
         * SettlementActivity returns null here when no address has been selected.
         */
        String getAddressId();

        void onNotMoney();

        void onTradeTimeout();
        // 加载本单是否为活动商品
        void onLoadActivityProduct(IsActivityProductInfo isActivityProductInfo);
    }

    interface Presenter extends IPresenter {
        void pay();

        void resume();

        /**
         * SettlementActivity reads this after a successful payment for non-activity products.
         */
        double getAmount();
    }
}
