/*
 * Places buy or sell orders for the trade screen and waits for their outcome. The constructor
 * registers with QuotationManager for close, open and real-market pushes and builds a five-second
 * timer. resume runs loadBalance, which caches the balance that trade checks before sending an
 * order. Once the server accepts an order, the timer starts. The TradeWebSocketInfo push then
 * cancels it and reports success or failure, and if no push comes first, the timer's finish
 * reports a timeout.
 */
package com.bramerel.product.trade;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.ITradeEvent;
import com.bramerel.ebec.sdk.ApiErrorCode;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeParams;
import com.bramerel.model.TradeType;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;

/**
 * Handles both order placement and the pushes for their results, and shares one timer between the
 * two paths.
 */
public class TradePresenterImpl extends BasicPresenterImpl<TradeContract.View> implements TradeContract.Presenter, ITradeEvent {

    private ITradeApi mTradeApi;
    private IUserApi mUserApi;
    /**
     * Null until loadBalance succeeds, and trade refuses to send an order while it is null.
     */
    private BalanceInfo mBalanceInfo;
    /**
     * Started when an order is accepted and cancelled by any trade push.
     */
    private CountDownTimer mCountDownTimer;

    public TradePresenterImpl(Context context, TradeContract.View view) {
        super(context, view);
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this,filter);

        // Runs 5000 ms in total with 1000 ms ticks. The ticks do nothing, and only the finish
        // matters.
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    mView.onTradeTimeout();
                }
            }
        };
    }

    @Override
    public void destroy() {
        QuotationManager.getInstance().unregister(this);
        super.destroy();
    }

    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        if (mView != null) {
            // Reads the product ID from the view's product on every push. Quotes for other
            // products hit the early return.
            QuotationInfo info = quotations.get(Rx.parseInt(mView.getProduct().getProductId()));
            if (info == null || mView == null) {
                return;
            }
            mView.onLoadLastPrice(info.getLast());
        }
    }

    @Override
    public void loadBalance() {
        // Errors are ignored, so mBalanceInfo keeps its previous value, or null.
        createObservable(mUserApi.getBalanceInfo()).subscribe(new ApiDefaultObserver<BalanceInfo>() {
            @Override
            protected void onError(String message) {

            }

            @Override
            protected void accept(BalanceInfo balanceInfo) {
                mBalanceInfo = balanceInfo;
            }
        });
    }

    @Override
    public void trade() {
        // Checks run in a fixed order: product, area, quantity, loaded balance, then funds. The
        // first one that fails reports to the view and returns without sending anything.
        TradeParams params = mView.getTradeParams();
        ProductInfo productInfo = mView.getProductInfo();
        if (productInfo == null || TextUtils.isEmpty(productInfo.getProductId())) {
            mView.onTradeFailed("产品不存在");
            return;
        }

        if (TextUtils.isEmpty(productInfo.getArea())) {
            mView.onTradeFailed("区域不能为空");
            return;
        }

        if (params.quantity <= 0) {
            mView.onTradeFailed("请输入订货数量");
            return;
        }

        if (mBalanceInfo == null) {
            mView.onTradeFailed("余额加载失败");
            return;
        }

        // For example, amount 100 and fee 2 give a total of 102. With a balance of 101 and no
        // coupon, onNotMoney fires, while any coupon skips the funds check entirely.
        double totalAmount = params.amount + params.fee;
        if (params.couponInfo == null && (mBalanceInfo.getBalance() <= 0 || mBalanceInfo.getBalance() < totalAmount)) {
            mView.onNotMoney();
            return;
        }

        Observable<Empty> observable;
        // Any type other than BUY is sent as a sell.
        if (params.type == TradeType.BUY) {
            observable = performBuy(params, productInfo);
        } else {
            observable = performSell(params, productInfo);
        }

        observable.subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            public void onError(ApiException e) {
                // An existing-trade error code, compared case-insensitively, gets its own view
                // callback, and every other code goes to the base handling.
                if (ApiErrorCode.ERROR_TRADE_EXIST.equalsIgnoreCase(e.getCode())) {
                    mView.onTradeExist();
                } else {
                    super.onError(e);
                }
            }

            @Override
            protected void onError(String message) {
                mView.onTradeFailed(message);
            }

            @Override
            protected void accept(Empty empty) {
                // Cancelling before starting restarts the full five seconds if an earlier
                // countdown is still running.
                mCountDownTimer.cancel();
                mCountDownTimer.start();
            }
        });

    }

    @Override
    public void cancel() {
        cancelRequest();
    }

    @Override
    public void resume() {
        // Reloads the balance on each resume so trade checks current funds.
        loadBalance();
    }

    private Observable<Empty> performBuy(TradeParams params, ProductInfo productInfo) {
        // Without a coupon, this sends pay flag 0, a null ID and type 0. With a coupon, it sends
        // flag 1 and the coupon's ID and type.
        int couponPay = params.couponInfo == null ? 0 : 1;
        String couponId = params.couponInfo == null ? null : params.couponInfo.getCouponId();
        int couponType = params.couponInfo == null ? 0 : params.couponInfo.getCouponType();

        return createObservable(mTradeApi.buy(productInfo.getProductId(),
                productInfo.getArea(),
                params.quantity,
                params.upPercent,
                params.downPercent,
                couponPay,
                couponId,
                couponType));
    }

    private Observable<Empty> performSell(TradeParams params, ProductInfo productInfo) {
        // Uses the same coupon mapping as performBuy but calls the sell endpoint.
        int couponPay = params.couponInfo == null ? 0 : 1;
        String couponId = params.couponInfo == null ? null : params.couponInfo.getCouponId();
        int couponType = params.couponInfo == null ? 0 : params.couponInfo.getCouponType();

        return createObservable(mTradeApi.sell(productInfo.getProductId(),
                productInfo.getArea(),
                params.quantity,
                params.upPercent,
                params.downPercent,
                couponPay,
                couponId,
                couponType));
    }

    @Override
    @Subscribe
    public void onEvent(TradeWebSocketInfo tradeInfo) {
        LogUtils.e("订购websocket推送：" +  tradeInfo);
        // Any trade push stops the timer, so no timeout follows a reply, even for codes that match
        // neither case below.
        mCountDownTimer.cancel();
        // Codes are compared case-insensitively. Any other code only stops the timer and triggers
        // no view callback.
        if ("CODE_CREATE_SUCCESS".equalsIgnoreCase(tradeInfo.getCode())) {
            mView.onTradeSuccess(tradeInfo.getMsg());
        }
        if ("CODE_CREATE_FAIL".equalsIgnoreCase(tradeInfo.getCode())) {
            mView.onTradeFailed(tradeInfo.getMsg());
        }
    }


}
