/*
 * Drives the settle-and-take-delivery screen for one order. start() takes the order from the view
 * and computes the amount due. It then loads the activity-product info and, only after that, the
 * user's first address, and finally loads the balance. Quotation events from QuotationManager
 * overwrite the order's last price and recompute the amount. pay() checks the address and the
 * balance before sending the settlement request. Acceptance of that request only starts a 5-second
 * timer: a trade event cancels the timer and reports the outcome, and if no event arrives the view
 * gets onTradeTimeout.
 */
package com.bramerel.order.settlement;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.IQuotationEvent;
import com.bramerel.ebec.quotation.event.ITradeEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IProductApi;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.IsActivityProductInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SettlementPresenterImpl extends BasicPresenterImpl<SettlementContract.View>
        implements SettlementContract.Presenter, IQuotationEvent, ITradeEvent {

    IUserApi mUserApi;
    ITradeApi mTradeApi;
    IProductApi mProductApi;
    /**
     * Set in start() from the view; quotation events are ignored until then, and each matching
     * quotation overwrites its last price.
     */
    private OrderInfo mOrderInfo;
    private CountDownTimer mCountDownTimer;
    /**
     * Amount due, recomputed by updateAmount() in start() and on every matching quotation;
     * getAmount() returns the latest value.
     */
    private double mAmount;
    /**
     * Stays null until the balance request succeeds; pay() treats null as not enough money.
     */
    private BalanceInfo mBalanceInfo;
    /**
     * Stays null until the first request in start() succeeds; pay() does nothing at all while it
     * is null.
     */
    private IsActivityProductInfo mIsActivityProductInfo;

    public SettlementPresenterImpl(Context context, SettlementContract.View view) {
        super(context, view);
        mUserApi = ApiFactory.getInstance().getUserApi();
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        mProductApi = ApiFactory.getInstance().getProductApi();

        // Registers for the close-response and real-market actions named in this filter; destroy()
        // removes the registration.
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this, filter);

        // Timeout of 5000 ms with 1000 ms ticks; only onFinish acts. It is started when the
        // settlement request is accepted and cancelled by any trade event or by destroy().
        mCountDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                mView.onTradeTimeout();
            }
        };
    }

    @Override
    public void destroy() {
        // Unregister first so that no quotation or trade event reaches this presenter during
        // teardown, and stop the timeout so it cannot reach the view once it is gone.
        QuotationManager.getInstance().unregister(this);
        mCountDownTimer.cancel();
        super.destroy();
    }

    @Override
    public void start() {
        super.start();
        // Must run before updateAmount(), which reads fields of mOrderInfo.
        mOrderInfo = mView.getOrderInfo();
        updateAmount();

        // flatMap chains the requests, so the address request is sent only after the activity info
        // has arrived and been stored. A failure in either request ends in the observer below,
        // whose error path reports no address.
        createObservable(mProductApi.getIsActivityProductInfo(mView.getOrderInfo().getProductid())).flatMap(new Function<IsActivityProductInfo, Observable<List<AddressInfo>>>() {
            @Override
            public Observable<List<AddressInfo>> apply(IsActivityProductInfo isActivityProductInfo) throws Exception {
                mView.onLoadActivityProduct(isActivityProductInfo);
                mIsActivityProductInfo=isActivityProductInfo;
                return createObservable(mUserApi.getAddress("1"));
            }
        }).subscribe(new ApiDefaultObserver<List<AddressInfo>>() {
            @Override
            protected void onError(String error) {
                mView.onEmptyAddress();
            }

            @Override
            protected void accept(List<AddressInfo> addressInfos) {
                if (Rx.isEmpty(addressInfos)) {
                    mView.onEmptyAddress();
                } else {
                    // Only the first address in the list is offered as the default.
                    mView.onLoadDefaultAddress(addressInfos.get(0));
                }
            }
        });

        // Loading the balance through resume() lets the same request run again whenever resume()
        // is called.
        resume();
    }

    @Override
    public void resume() {
        createObservable(mUserApi.getBalanceInfo()).subscribe(new ApiDefaultObserver<BalanceInfo>() {
            @Override
            protected void onError(String error) {
                mView.onLoadBalanceFailed(error);
            }

            @Override
            protected void accept(BalanceInfo balanceInfo) {
                mBalanceInfo = balanceInfo;
                mView.onLoadBalanceInfo(mBalanceInfo);
            }
        });
    }

    @Subscribe
    @Override
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        // A quotation may arrive before start() has stored the order or after the view is gone, so
        // such events are dropped.
        if (mOrderInfo == null || mView == null) {
            return;
        }
        String productId = mOrderInfo.getProductid();
        // Quotations are keyed by integer product id, so a product id of "12" looks up key 12.
        QuotationInfo info = quotations.get(Rx.parseInt(productId));
        if (info != null) {
            // Stores the market price as the order's last price and refreshes the view. It then
            // recomputes the amount so that getAmount() follows the market.
            mOrderInfo.setLast(info.getMarketPrice());
            mView.onLoadOrderInfo(mOrderInfo);
            updateAmount();
        }
    }

    /**
     * Default amount: buy price × count − money already paid. When buydirection is 1, the last
     * price replaces the buy price. Example: buy price 100, count 3, paid 50 gives 250; with
     * direction 1 and last price 110 it gives 280.
     */
    private void updateAmount() {
        //计算需补缴的金额
        mAmount = mOrderInfo.getBuyprice() * mOrderInfo.getCount() - mOrderInfo.getBuyMoney();
        if (mOrderInfo.getBuydirection() == 1) {
            //该方向按最新价计算
            mAmount = mOrderInfo.getLast() * mOrderInfo.getCount() - mOrderInfo.getBuyMoney();
        }
    }

    //补缴取货
    @Override
    public void pay() {
        // Until the activity info has loaded, a tap on pay has no effect and no message is shown.
        if(mIsActivityProductInfo!=null) {
            String addressId = mView.getAddressId();

            if (TextUtils.isEmpty(addressId)) {
                mView.onPayFailed("请先添加收货地址");
            } else {
                if(mIsActivityProductInfo.isFlag()) {
                    // For an activity product the amount due is discount price × count − paid, and
                    // it passes when balance − amount ≥ 0. Example: discount 80, count 2, paid 60
                    // gives 100, so a balance of exactly 100 passes.
                    double discountAmount = mIsActivityProductInfo.getDiscountPrice() * mOrderInfo.getCount()-mOrderInfo.getBuyMoney();
                    if(mBalanceInfo==null||mBalanceInfo.getBalance()-discountAmount<0){
                        mView.onNotMoney();
                        return;
                    }
                }else{
                    // In this branch the check fails when the balance is missing, the amount is
                    // negative, or balance − amount ≤ 0. Example: amount 250 with a balance of 250
                    // gives 0, so the view gets onNotMoney.
                    if (mBalanceInfo == null || mAmount < 0 || mBalanceInfo.getBalance() - mAmount <= 0) {
                        mView.onNotMoney();
                        return;
                    }
                }
                // The order id and area are read from the view's current order, not from the
                // cached mOrderInfo.
                createObservable(mTradeApi.settlement(mView.getOrderInfo().getOrderid(), mView.getOrderInfo().getArea(), addressId)).subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String error) {
                        mView.onPayFailed(error);
                    }

                    @Override
                    protected void accept(Empty empty) {
                        // Acceptance does not mean settled; the result arrives as a trade event.
                        // Cancelling before starting restarts the full 5-second window if pay
                        // succeeds again.
                        mCountDownTimer.cancel();
                        mCountDownTimer.start();
                    }
                });
            }
        }
    }

    @Override
    public double getAmount() {
        return mAmount;
    }

    @Subscribe
    @Override
    public void onEvent(TradeWebSocketInfo tradeInfo) {
        // Every trade event stops the timeout, including events whose code matches neither branch
        // below.
        mCountDownTimer.cancel();

        // Codes are compared ignoring case; any other code produces no view callback and is only
        // logged.
        if ("CODE_CLOSE_SUCCESS".equalsIgnoreCase(tradeInfo.getCode())) {
            mView.onPaySuccess();
        }
        if ("CODE_CLOSE_FAIL".equalsIgnoreCase(tradeInfo.getCode())) {
            // Error code "1047" goes to onNotMoney; any other failure shows the server's message
            // and points the user to the order center.
            if ("1047".equals(tradeInfo.getErrorCode())) {
                mView.onNotMoney();
            } else {
                mView.onPayFailed("补款取货响应失败，失败原因：" + tradeInfo.getMsg() + "，请前往订单中心查看最新结果");
            }
        }

        LogUtils.e("订单中心", tradeInfo.toString());
    }
}
