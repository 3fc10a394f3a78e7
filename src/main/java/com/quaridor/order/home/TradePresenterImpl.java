/*
 * Runs a trade dialog. It loads the account balance and the valid coupons, checks a trade request
 * taken from the view, and sends it as a buy or a sell through the trade API. It then waits for
 * the result, which is pushed as an event. The constructor registers with QuotationManager and
 * destroy unregisters, and through that registration the presenter gets quotation snapshots and
 * trade push results. When the request call succeeds, a 5 second timer starts. A push cancels the
 * timer, and if no push arrives in time the view gets onTradeTimeout. trade needs a balance from
 * an earlier loadBalance, which resume triggers.
 */
package com.quaridor.order.home;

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
import com.bramerel.model.CouponInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.TradeParams;
import com.bramerel.model.TradeType;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.rae.swift.Rx;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TradePresenterImpl extends BasicPresenterImpl<TradeContract.View> implements TradeContract.Presenter, ITradeEvent {
    private ITradeApi mTradeApi;
    /**
     * Stays null until the first successful balance load, and trade refuses to run while it is
     * null. A later failed load keeps the previous value.
     */
    private BalanceInfo mBalanceInfo;
    private IUserApi mUserApi;
    /**
     * One timer is shared by all trades. Each successful submit restarts it, and each trade push
     * stops it.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Supplied by the view through setQuotationProductInfo. The quotation handler updates this
     * object in place and then passes it back to the view.
     */
    private QuotationProductInfo quotationProductInfo;

    public TradePresenterImpl(Context context, TradeContract.View view) {
        super(context, view);
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
        // Registers for three action names. Which events reach the two onEvent methods depends on
        // how QuotationManager dispatches those actions.
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this, filter);
        // Runs 5000 ms with 1000 ms ticks. The ticks do nothing; only the finish, which marks the
        // timeout, matters.
        mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // The view may be detached by the time the timer ends, so the timeout is only
                // reported if it is still there.
                if (mView != null) {
                    mView.onTradeTimeout();
                }
            }
        };
    }

    @Override
    public void destroy() {
        // Unregisters before the base cleanup so that no quotation or trade event arrives once the
        // presenter is torn down.
        QuotationManager.getInstance().unregister(this);
        super.destroy();
    }

    /**
     * 接收行情数据
     */
    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        if (mView != null) {
            // Quotations are keyed by the product id parsed to an int; if there is no entry for
            // the current product, the last price is not updated.
            QuotationInfo quotationInfo = quotations.get(Rx.parseInt(mView.getProduct().getProductId()));
            if (quotationInfo != null) {
                if (mView != null) {
                    mView.onLoadLastPrice(quotationInfo.getLast());
                }
            }
            // This second lookup uses the market price, not the last price, and it writes that
            // price into the shared product object before handing the object to the view.
            if (quotationProductInfo != null) {
                QuotationInfo commonQuotationInfo = quotations.get
                        (Rx.parseInt(quotationProductInfo.getProductId()));
                if (commonQuotationInfo != null) {
                    quotationProductInfo.setLastPrice(commonQuotationInfo.getMarketPrice());
                    mView.onUpdateQuotation(quotationProductInfo);
                }
            }
        }
    }

    @Override
    public void loadBalance() {
        //请求余额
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

    /**
     * 交易
     */
    @Override
    public void trade() {
        TradeParams tradeParams = mView.getTradeParams();
        ProductInfo productInfo = mView.getProductInfo();

        //判断产品是否存在
        if (productInfo == null || TextUtils.isEmpty(productInfo.getProductId())) {
            mView.onTradeFailed("产品不存在");
            return;
        }
        //判断是否存在产品区域
        if (TextUtils.isEmpty(productInfo.getArea())) {
            mView.onTradeFailed("区域不能为空");
            return;
        }
        //判断是否存在购买的数量
        if (tradeParams.quantity <= 0) {
            mView.onTradeFailed("请输入订货数量");
            return;
        }
        //判断余额是否获取失败
        if (mBalanceInfo == null) {
            mView.onTradeFailed("余额加载失败");
            return;
        }
        //计算订单总的金额
        double amount = tradeParams.amount + tradeParams.fee;

        //判断余额是否足够
        if (tradeParams.couponInfo == null) {
            // The separate non-positive test rejects a zero balance even when the computed total
            // is zero or negative.
            if (mBalanceInfo.getBalance() <= 0 || mBalanceInfo.getBalance() < amount) {
                mView.onNotMoney();
                return;
            }
        }

        //进行购买
        Observable<Empty> observable;
        // Every type other than BUY is sent as a sell.
        if (tradeParams.type == TradeType.BUY) {
            observable = performBuy(tradeParams, productInfo);
        } else {
            observable = performSell(tradeParams, productInfo);
        }
        observable.subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            public void onError(ApiException error) {
                // An error code meaning a trade already exists is matched ignoring case and goes
                // to onTradeExist; every other error uses the default handling.
                if (ApiErrorCode.ERROR_TRADE_EXIST.equalsIgnoreCase(error.getCode())) {
                    mView.onTradeExist();
                } else {
                    super.onError(error);
                }
            }

            @Override
            protected void onError(String message) {
                mView.onTradeFailed(message);
            }

            @Override
            protected void accept(Empty empty) {
                // Cancelling before starting restarts the 5 second countdown, so a second
                // successful submit resets the countdown.
                mCountDownTimer.cancel();
                mCountDownTimer.start(); //开始倒计时
            }
        });

    }

    @Override
    public void cancel() {
        cancelRequest();
    }

    @Override
    public void resume() {
        // The balance is reloaded on every resume, so trade checks the latest known value.
        loadBalance();
    }

    @Override
    public void setQuotationProductInfo(QuotationProductInfo quotationProductInfo) {
        this.quotationProductInfo = quotationProductInfo;
    }

    @Override
    public void loadCouponInfos(String productId) {
        // Errors here are shown as a toast, not passed to the view.
        createObservable(mTradeApi.getValidCouponList(productId)).subscribe(new ApiDefaultObserver<List<CouponInfo>>() {
            @Override
            protected void onError(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            protected void accept(List<CouponInfo> couponInfos) {
                mView.setCouponInfos(couponInfos);
            }
        });
    }
    //下订单
    private Observable<Empty> performBuy(TradeParams tradeParams, ProductInfo productInfo) {
        // Without a coupon, the request sends flag 0, a null coupon id and type 0. With a coupon,
        // it sends flag 1 and the coupon's own id and type. performSell builds the same arguments
        // and differs only in calling sell.
        boolean hasCoupon = tradeParams.couponInfo != null;
        String couponId = tradeParams.couponInfo == null ? null : tradeParams.couponInfo.getCouponId();
        int couponType = tradeParams.couponInfo == null ? 0 : tradeParams.couponInfo.getCouponType();
        return createObservable(mTradeApi.buy(productInfo.getProductId(), productInfo.getArea(), tradeParams.quantity, tradeParams.upPercent, tradeParams.downPercent, hasCoupon ? 1 : 0, couponId, couponType));
    }

    //卖出订单
    private Observable<Empty> performSell(TradeParams tradeParams, ProductInfo productInfo) {
        boolean hasCoupon = tradeParams.couponInfo != null;
        String couponId = tradeParams.couponInfo == null ? null : tradeParams.couponInfo.getCouponId();
        int couponType = tradeParams.couponInfo == null ? 0 : tradeParams.couponInfo.getCouponType();
        return createObservable(mTradeApi.sell(productInfo.getProductId(), productInfo.getArea(), tradeParams.quantity, tradeParams.upPercent, tradeParams.downPercent, hasCoupon ? 1 : 0, couponId, couponType));
    }

    /**
     * 接收websocket推送的下单结果
     */
    @Override
    @Subscribe
    public void onEvent(TradeWebSocketInfo tradeInfo) {
        LogUtils.e("订购websocket推送：" + tradeInfo);
        // The timer is cancelled for every push, including codes that match neither check below,
        // so any push stops the timeout from firing.
        mCountDownTimer.cancel();
        // Two separate checks are made; a code that matches neither only cancels the timer and
        // tells the view nothing.
        if ("CODE_CREATE_SUCCESS".equalsIgnoreCase(tradeInfo.getCode())) {
            mView.onTradeSuccess(tradeInfo.getMsg());
        }
        if ("CODE_CREATE_FAIL".equalsIgnoreCase(tradeInfo.getCode())) {
            mView.onTradeFailed(tradeInfo.getMsg());
        }
    }
}
