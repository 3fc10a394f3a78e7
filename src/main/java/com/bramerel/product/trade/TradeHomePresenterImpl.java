/*
 * Drives the trade home screen through two chained request sequences. loadBasicData fetches
 * product detail, then the current price, then trade time, passing each to the view as it arrives,
 * and finally registers with QuotationManager for market pushes. loadBalanceAndCoupons fetches
 * suggested quantities, valid coupons, balance and order info in turn, caching the first three in
 * fields that checkBalance and the getters read. The @Subscribe handlers forward pushed market
 * status and the current product's quote to the view, and destroy drops the QuotationManager
 * registration. Each step is a flatMap, so an error in any step skips every later step.
 */
package com.bramerel.product.trade;

import android.content.Context;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IOrderApi;
import com.bramerel.ebec.sdk.IProductApi;
import com.bramerel.ebec.sdk.IQuotationApi;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.MarketStatusInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.SuggestNumbersInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the view plus cached results, and every request uses the product ID read from the view at
 * that moment.
 */
public class TradeHomePresenterImpl extends BasicPresenterImpl<TradeHomeContract.View> implements TradeHomeContract.Presenter {

    /**
     * API handles are taken once from the ApiFactory singleton in the constructor.
     */
    private IQuotationApi mQuotationApi;
    private IUserApi mUserApi;
    private ITradeApi mTradeApi;
    private IProductApi mProductApi;
    private IOrderApi mOrderApi;
    /**
     * Null until the balance step of loadBalanceAndCoupons succeeds, and checkBalance returns
     * false while it is null.
     */
    private BalanceInfo mBalanceInfo;
    /**
     * The same list instance is returned by getValidCouponList, so holders of it see later
     * refills.
     */
    private List<CouponInfo> mCouponInfos;

    private List<Integer> mSuggestNumbers;
    /**
     * Zero until the suggested-numbers response has been parsed.
     */
    private int mMaxCount;


    public TradeHomePresenterImpl(Context context, TradeHomeContract.View view) {
        super(context, view);
        mQuotationApi = ApiFactory.getInstance().getQuotationApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        mProductApi = ApiFactory.getInstance().getProductApi();
        mOrderApi = ApiFactory.getInstance().getOrderApi();
        // Creating the lists up front means the getters never return null, even before any load.
        mCouponInfos = new ArrayList<>();
        mSuggestNumbers = new ArrayList<>();
    }

    @Subscribe
    public void onEvent(MarketStatusInfo statusInfo) {
        LogUtils.e("开休市推送", "by" + String.valueOf(mView));
        if (mView != null) {
            // Wraps only the pushed status in a TradeTimeInfo, so the view gets the same callback
            // type as the initial trade time load.
            mView.onLoadTradeTimeInfo(new TradeTimeInfo(statusInfo.getStatus()));
        }
    }

    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        if (mView != null) {
            // The push holds quotes keyed by numeric product ID. For example, product ID "12"
            // looks up key 12, and pushes without that key return early.
            QuotationInfo info = quotations.get(Rx.parseInt(mView.getProductId()));
            if (info == null || mView == null) {
                return;
            }
            LogUtils.e("tag推送最新价格", info.getLast());
            mView.upDateProductPrice(info);
        }
    }

    @Override
    public void destroy() {
        // Drops the registration made in loadBasicData so this presenter stops receiving market
        // pushes.
        QuotationManager.getInstance().unregister(this);
        super.destroy();
    }

    @Override
    public boolean checkBalance() {
        // True only when a balance is loaded and it is zero or negative. A balance of 0.0 gives
        // true, 5.0 gives false and no loaded balance gives false.
        return mBalanceInfo != null && mBalanceInfo.getBalance() <= 0;
    }

    @Override
    public void loadBalanceAndCoupons() {
        createObservable(mTradeApi.getSuggestNumbers())
                .flatMap(new Function<SuggestNumbersInfo, Observable<List<CouponInfo>>>() {
                    @Override
                    public Observable<List<CouponInfo>> apply(@NonNull SuggestNumbersInfo suggestNumbersInfo) throws Exception {
                        // Clearing first keeps repeated calls from appending a second copy of the
                        // numbers.
                        mSuggestNumbers.clear();
                        String num = suggestNumbersInfo.getNumbers();
                        // The numbers arrive as one comma-separated string. "10,20,50" becomes
                        // [10, 20, 50], and since the list was just cleared, add at index i simply
                        // appends.
                        String[] numberArray = num.split(",");

                        for (int i = 0; i < numberArray.length; i++) {
                            mSuggestNumbers.add(i, Rx.parseInt(numberArray[i]));
                        }
                        mMaxCount = suggestNumbersInfo.getMaxNumber();
                        // Coupons are requested only after the suggested numbers are stored, for
                        // the product ID current at this step.
                        return createObservable(mTradeApi.getValidCouponList(mView.getProductId()));
                    }
                })
                .flatMap(new Function<List<CouponInfo>, Observable<BalanceInfo>>() {
                    @Override
                    public Observable<BalanceInfo> apply(@NonNull List<CouponInfo> couponInfos) throws Exception {
                        // Replaces the cached coupons in place before the view is told about them.
                        mCouponInfos.clear();
                        mCouponInfos.addAll(couponInfos);
                        mView.onLoadCoupons(couponInfos);
                        return createObservable(mUserApi.getBalanceInfo());
                    }
                })
                .flatMap(new Function<BalanceInfo, Observable<OrderInfo>>() {
                    @Override
                    public Observable<OrderInfo> apply(BalanceInfo info) throws Exception {
                        // Stores the balance that checkBalance reads later, and only then asks for
                        // the product's order info.
                        mBalanceInfo = info;
                        return createObservable(mOrderApi.getOrderInfoByProductId(mView.getProductId()));
                    }
                }).subscribe(new ApiDefaultObserver<OrderInfo>() {
            @Override
            protected void onError(String message) {
                // A failure in any step of the chain lands here, and the view still receives an
                // OrderInfo, a fresh empty one.
                mView.onLoadOrderInfo(new OrderInfo());
            }

            @Override
            protected void accept(OrderInfo orderInfo) {
                mView.onLoadOrderInfo(orderInfo);
            }
        });
    }

    @Override
    public void loadBasicData() {
        // Product detail comes first, then price, then trade time, and each step starts only after
        // the previous one emits.
        createObservable(mProductApi.getProductDetailById(mView.getProductId()))
                .flatMap(new Function<ProductInfo, Observable<QuotationInfo>>() {
                    @Override
                    public Observable<QuotationInfo> apply(ProductInfo productInfo) throws Exception {
                        mView.onLoadProductInfo(productInfo);
                        return createObservable(mQuotationApi.getProductPrice(mView.getProductId()));
                    }
                })
                .flatMap(new Function<QuotationInfo, Observable<TradeTimeInfo>>() {
                    @Override
                    public Observable<TradeTimeInfo> apply(QuotationInfo quotationInfo) throws Exception {
                        if (mView != null) {
                            LogUtils.e("tag接口最新价格", quotationInfo.getLast());
                            mView.onLoadProductPrice(quotationInfo);
                        }
                        return createObservable(mQuotationApi.getTradeTimeInfo());
                    }
                }).subscribe(new ApiDefaultObserver<TradeTimeInfo>() {
            @Override
            protected void onError(String message) {

            }

            @Override
            protected void accept(TradeTimeInfo info) {
                if (mView != null) {
                    mView.onLoadTradeTimeInfo(info);
                    mView.onLoadOrderValidTime(info.getOpenMessage());
                }
                // The filter names the market-status and real-market actions, and registration
                // happens only after the whole basic chain succeeds.
                QuotationFilter filter = new QuotationFilter("MARKET_STATUS");
                filter.addAction("REAL_MARKET");
                // Unregistering before registering means a repeated loadBasicData re-registers
                // instead of adding a registration on top of the old one.
                QuotationManager.getInstance().unregister(TradeHomePresenterImpl.this);
                QuotationManager.getInstance().register(TradeHomePresenterImpl.this, filter);
            }
        });
    }

    @Override
    public List<CouponInfo> getValidCouponList() {
        // Returns the live cached list, which a later loadBalanceAndCoupons clears and refills.
        return mCouponInfos;
    }

    @Override
    public List<Integer> getSuggestNumbers() {
        return mSuggestNumbers;
    }

    @Override
    public int getMaxDefineCount() {
        return mMaxCount;
    }
}
