/*
 * Cancels an order through the trade API and then waits for the outcome on a trade web-socket
 * event, with a five-second timer reporting a timeout if none arrives. While registered with the
 * quotation manager it also receives quotation maps and forwards the market price for the view's
 * product. The view must be able to supply the order id, area and product id whenever these calls
 * run.
 */
package com.bramerel.product.order;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;

import org.greenrobot.eventbus.Subscribe;

public class TradeOrderPresenterImpl extends BasicPresenterImpl<TradeOrderContract.TradeOrderView> implements TradeOrderContract.Presenter {
    private ITradeApi  mTradeApi;
    // Reports a timeout if no trade result arrives within 5 seconds of the cancel request
    private CountDownTimer mCountDownTimer = new CountDownTimer(5 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mView.onUnsubscribeTimeout();
        }
    };

    public TradeOrderPresenterImpl(Context context, TradeOrderContract.TradeOrderView view) {
        super(context, view);
        mTradeApi = ApiFactory.getInstance().getTradeApi();
    }

    @Override
    public void unSubscribeOrder() {
        mView.showLoading();
        // Loading stays visible after the request is accepted; it is hidden only on an API error
        // or when a trade event arrives.
        createObservable(mTradeApi.cancel(mView.getOrderId(), mView.getArea()))
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String message) {
                        mView.onUnsubscribeFailed(message);
                        mView.hideLoading();
                    }

                    @Override
                    protected void accept(Empty empty) {
                        // Cancelling first restarts the five-second window, so a repeated cancel
                        // does not leave an older timer that fires early.
                        mCountDownTimer.cancel();
                        mCountDownTimer.start();
                    }
                });
    }

    @Override
    public void registerQuotation() {
        // Listens for the close and open response types as well as real-time market data.
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void unregisterQuotation() {
        QuotationManager.getInstance().unregister(this);
    }

    @Override
    public void destroy() {
        if(mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.destroy();
    }

    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        // The map is keyed by the product id parsed to an int; a product absent from this update
        // is ignored.
        QuotationInfo quotationInfo = quotations.get(Rx.parseInt(mView.getProductId()));
        if (quotationInfo != null) {
            mView.onLoadLastPrice(quotationInfo.getMarketPrice());
        }
    }

    @Subscribe
    public void onEvent(TradeWebSocketInfo tradeInfo) {
        mCountDownTimer.cancel();
        mView.hideLoading();
        // The comparison ignores case; a code equal to CODE_CREATE_SUCCESS only hides loading, and
        // any other code is reported as a successful cancel.
        if(!"CODE_CREATE_SUCCESS".equalsIgnoreCase(tradeInfo.getCode())) {
            mView.onUnsubscribeSuccess("退订成功");
        }
    }
}
