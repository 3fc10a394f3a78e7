/*
 * Contract between the trade screen and its presenter. The view supplies the product and trade
 * parameters and receives coupon lists, order outcomes, quotation updates and the last price. The
 * presenter exposes trading, coupon and balance loading, resume and cancel, and setting the
 * quotation product to track.
 */
package com.quaridor.order.home;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.TradeParams;

import java.util.List;

public interface TradeContract {
    interface View extends IPresenterView {
        ProductInfo getProductInfo();
        void setCouponInfos(List<CouponInfo> couponInfos);
        void onTradeExist();
        void onTradeFailed(String errorMsg);

        /**
         * Called with the server's message for the order that was created.
         */
        void onTradeSuccess(String message);

        void onTradeTimeout();

        void onNotMoney();

        ProductInfo getProduct();

        TradeParams getTradeParams();

        void onUpdateQuotation(QuotationProductInfo quotationProductInfo);
        void onLoadLastPrice(double price);
    }
    interface Presenter extends IPresenter {
        void trade();
        void loadCouponInfos(String productId);
        void resume();
        void cancel();
        void loadBalance();
        void setQuotationProductInfo(QuotationProductInfo info);
    }
}
