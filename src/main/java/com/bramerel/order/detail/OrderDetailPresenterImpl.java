/*
 * Drives the order detail view through the trade API and quotation pushes. Once registered, it
 * forwards each quotation map to the view. Unsubscribing takes two steps: the cancel request must
 * succeed, and then a TradeWebSocketInfo event must arrive within five seconds. If the event is
 * late, the countdown reports a timeout instead. Rise and decline changes each send one request,
 * and the loading indicator is dismissed whatever the outcome. destroy unregisters from quotations
 * and cancels the countdown.
 */
package com.bramerel.order.detail;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.IQuotationEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.LogUtils;

import io.reactivex.functions.Action;

import org.greenrobot.eventbus.Subscribe;

public class OrderDetailPresenterImpl extends BasicPresenterImpl<OrderDetailContract.OrderDetailView>
        implements OrderDetailContract.Presenter, IQuotationEvent {

    private ITradeApi mApi;

    public OrderDetailPresenterImpl(Context context, OrderDetailContract.OrderDetailView view) {
        super(context, view);
        // The trade API is fetched once and reused by every request.
        mApi = ApiFactory.getInstance().getTradeApi();
    }

    @Subscribe
    @Override
    public void onEvent(SparseArray<QuotationInfo> quotationInfoSparseArray) {
        // The whole map is handed to the view unfiltered.
        mView.refresh(quotationInfoSparseArray);
    }

    @Override
    public void destroy() {
        // Unregistering first stops any further quotation push from reaching a view that is going
        // away.
        QuotationManager.getInstance().unregister(this);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.destroy();
    }

    @Override
    public void registedWebSocket() {
        // The filter matches three actions: the one given to the constructor plus the two added
        // after it.
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void unsubscribeProduct() {
        mView.showLoading();
        createObservable(mApi.cancel(mView.getOrderId(), mView.getArea()))
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String e) {
                        // On failure no countdown starts, so the loading indicator is dismissed
                        // here.
                        mView.dismissLoading();
                        mView.onLoadFailed(e);
                    }

                    @Override
                    protected void accept(Empty empty) {
                        LogUtils.e(empty);
                        // Cancelling and then starting restarts the full five-second window. If a
                        // second successful request comes 3 s into a window, it gets a fresh 5 s,
                        // not the remaining 2 s.
                        mCountDownTimer.cancel();
                        mCountDownTimer.start();
                    }
                });
    }

    @Subscribe
    public void onEvent(TradeWebSocketInfo tradeWebSocketInfo) {
        // Stopping the countdown first keeps onFinish from also reporting a timeout after the
        // success.
        mCountDownTimer.cancel();
        mView.dismissLoading();
        mView.onUnsubscribeSuccess(tradeWebSocketInfo.getMsg());
    }

    @Override
    public void setRise(final int top) {
        mView.showLoading();
        createObservable(mApi.setOrderTopLitmitUpdate(mView.getOrderId(), top))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dismissLoading();
                    }
                })
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String e) {
                        mView.onChangeLitmitFailed(e);
                    }

                    @Override
                    protected void accept(Empty empty) {
                        // top is final so that the callback can report back the exact value that
                        // was sent.
                        mView.onChangeTopLitmitSuccess(top);
                    }
                });
    }

    @Override
    public void setDecline(final int bottom) {
        mView.showLoading();
        createObservable(mApi.setOrderBottomLitmitUpdate(mView.getOrderId(), bottom))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dismissLoading();
                    }
                })
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String e) {
                        mView.onChangeLitmitFailed(e);
                    }

                    @Override
                    protected void accept(Empty empty) {
                        mView.onChangeBottomLitmitSuccess(bottom);
                    }
                });
    }

    /**
     * The timer counts 5000 ms in 1000 ms ticks, but the ticks do nothing; only onFinish matters.
     * It is created with the presenter and only started after a cancel request succeeds.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Reached only when the countdown runs out before a TradeWebSocketInfo event cancels
            // it.
            mView.dismissLoading();
            mView.onUnsubscribeTimeout(); // 退订超时
        }
    };
}
