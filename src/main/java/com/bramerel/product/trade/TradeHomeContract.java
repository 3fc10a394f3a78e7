/*
 * Declares the contract between the trade home screen and its presenter. The presenter fetches
 * product, price, trade time, balance, coupon and order data and hands each result to the view
 * through a callback, and the view supplies the product ID that the presenter reads before each
 * request.
 */
package com.bramerel.product.trade;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeTimeInfo;

import java.util.List;

/**
 * Groups the two interfaces so that the screen and its presenter are paired under one name.
 */
public interface TradeHomeContract {

    /**
     * The implementation caches the results of loadBalanceAndCoupons, so checkBalance and the
     * getters return false, empty lists or zero until that chain has run.
     */
    interface Presenter extends IPresenter {

        /**
         * 加载基础信息
         */
        void loadBasicData();

        /**
         * 加载用户余额信息
         */
        void loadBalanceAndCoupons();

        /**
         * 检测余额
         */
        boolean checkBalance();

        /**
         * 获取可用劵数
         */
        List<CouponInfo> getValidCouponList();


        /**
         * 获取建议份数
         */
        List<Integer> getSuggestNumbers();

        /**
         * 获取自定义份数
         */
        int getMaxDefineCount();
    }

    /**
     * The presenter reads getProductId at each request step, so it must return the current product
     * before any load starts.
     */
    interface View extends IPresenterView {

        /**
         * 加载商品价格
         */
        void onLoadProductPrice(QuotationInfo info);

        /**
         * 更新商品价格
         */
        void upDateProductPrice(QuotationInfo info);

        /**
         * 加载交易时间
         */
        void onLoadTradeTimeInfo(TradeTimeInfo tradeTimeInfo);

        /**
         * 加载商品详情
         */
        void onLoadProductInfo(ProductInfo info);

        /**
         * 加载订单信息
         */
        void onLoadOrderInfo(OrderInfo info);

        /**
         * Receives the open-message text of the trade time info once the basic data chain
         * finishes.
         */
        void onLoadOrderValidTime(String openMessage);

        /**
         * Receives coupons partway through the balance chain, before the balance and order info
         * arrive.
         */
        void onLoadCoupons(List<CouponInfo> couponList);


        /**
         * 获取当前商品ID
         */
        String getProductId();

        void onEmptyPrice();
    }
}
