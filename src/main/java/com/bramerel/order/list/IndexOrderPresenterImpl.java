/*
 * Loads the user's order list and balance, keeps the last order list as shared state, and pushes
 * it to the view together with the recomputed income. Quote pushes arrive as a SparseArray keyed
 * by product id; they update each matching order's last price in place, and the view refreshes
 * only when at least one price changed. Cancelling an order shows loading, sends the cancel
 * request, and on success starts a five-second timer. A trade push that arrives in time stops the
 * timer, reports success and reloads; otherwise the timer reports a timeout. Event-bus handlers
 * also remove a cancelled order locally or reload after a new subscription.
 */
package com.bramerel.order.list;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.IQuotationEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IOrderApi;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.model.event.SubscribeOrderEvent;
import com.bramerel.model.event.UnsubscribeOrderEvent;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexOrderPresenterImpl extends BasicPresenterImpl<IndexOrderContract.IndexOrderView> implements IndexOrderContract.Presenter, IQuotationEvent {

    /**
     * The shared list is replaced by each successful start() and edited in place by the quote and
     * unsubscribe handlers, and the view holds the same reference.
     */
    private List<OrderInfo> mOrderInfos;
    private IOrderApi mApi;
    private ITradeApi mTradeApi;
    private BalanceInfo mBalanceInfo;
    private IUserApi mUserApi;
    /**
     * The timer runs five seconds with a one-second tick that does nothing; only onFinish matters,
     * and it reports the timeout.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            mView.onUnsubscribeTimeout();
        }
    };


    public IndexOrderPresenterImpl(Context context, IndexOrderContract.IndexOrderView view) {

        super(context, view);
        mApi = ApiFactory.getInstance().getOrderApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        mOrderInfos = new ArrayList<>();
    }

    @Override
    public void registerQuotation() {
        // Listens for the close, open and real-market actions; the constructor takes the first one
        // and addAction adds the rest.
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
    public void getHistoryOrders() {
        // The error callback is empty, so a failed history query shows nothing to the user.
        createObservable(mApi.getOrderList(1, "0"))
                .subscribe(new ApiDefaultObserver<List<OrderInfo>>() {
                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void accept(List<OrderInfo> orderInfos) {
                        if (mView != null) {
                            mView.onLoadHistoryOrders(orderInfos);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnsubscribeOrderEvent event) {
        // This handler searches for the first order whose id matches the event. If none matches,
        // position stays -1 and the view is left untouched.
        int position = -1;
        for (int i = 0; i < mOrderInfos.size(); i++) {
            OrderInfo info = mOrderInfos.get(i);
            if (info.getOrderid().equals(event.orderId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            mOrderInfos.remove(position);
            mView.onLoadOrderList(mOrderInfos);
            mView.updateMyIncome(mOrderInfos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscribeOrderEvent event) {
        // A new subscription simply triggers a full reload of orders and balance.
        start();
    }

    @Override
    public void start() {

        // The order and balance requests run independently, so either can complete first.
        createObservable(mApi.getOrderList())
                .subscribe(new ApiDefaultObserver<List<OrderInfo>>() {
                    @Override
                    protected void onError(String msg) {
                        if (mView != null) {
                            mView.onRefreshCompeted();
                            mView.onLoadFailed(msg);
                        }
                    }

                    @Override
                    protected void accept(List<OrderInfo> infos) {
                        // The list is stored before the view check, so quote updates still have
                        // data to work on even if the view is gone.
                        mOrderInfos = infos;
                        if (mView != null) {
                            mView.onRefreshCompeted();
                            mView.onLoadOrderList(mOrderInfos);
                            mView.updateMyIncome(mOrderInfos);
                            mView.onShowNewUserTips(infos);
                        }
                    }
                });

        createObservable(mUserApi.getBalanceInfo())
                .subscribe(new ApiDefaultObserver<BalanceInfo>() {
                    @Override
                    protected void onError(String msg) {
                        if (mView != null) {
                            mView.onLoadBalanceFailed(msg);
                        }
                    }

                    @Override
                    protected void accept(BalanceInfo balanceInfo) {
                        // A null balance is ignored, which leaves both the stored balance and the
                        // view unchanged.
                        if (balanceInfo != null && mView != null) {
                            mBalanceInfo = balanceInfo;
                            mView.onLoadBalanceInfo(balanceInfo);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // Nulling the timer after cancelling means a second destroy call skips this block.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.destroy();
    }

    @Subscribe
    @Override
    public void onEvent(SparseArray<QuotationInfo> data) {
        if (Rx.isEmpty(mOrderInfos)) {
            return;
        }
        if (mView == null) {
            return;
        }
        int updateCount = 0;
        for (OrderInfo info : mOrderInfos) {
            // The product id string is parsed to an int key; for example, "12" looks up
            // data.get(12), and orders with no quote in this push are skipped.
            QuotationInfo quotationInfo = data.get(Rx.parseInt(info.getProductid()));
            if (quotationInfo != null) {
                // Only a changed price counts as an update, so a push that repeats the current
                // prices causes no view refresh.
                if (quotationInfo.getMarketPrice() != info.getLast()) {
                    LogUtils.e(info.getName() + "----原价格：" + info.getLast() + "  更新价格:" + quotationInfo.getMarketPrice());
                    updateCount++;
                    info.setLast(quotationInfo.getMarketPrice());
                }
            }
        }
        // The list passes to the view once per push, however many orders changed.
        if (updateCount != 0) {
            mView.onLoadOrderList(mOrderInfos);
            mView.updateMyIncome(mOrderInfos);
        }

    }

    @Override
    public void unsubscribeOrder(String orderId, String area) {
        // Loading stays visible until an error, the trade push or the timeout hides it.
        mView.showLoading();
        createObservable(mTradeApi.cancel(orderId, area))
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String msg) {
                        mView.onLoadFailed(msg);
                        mView.hideLoading();
                    }

                    @Override
                    protected void accept(Empty empty) {
                        // wait for the trade push; report a timeout if none arrives
                        mCountDownTimer.cancel();
                        // The timer is cancelled before it restarts, so a second cancel in quick
                        // succession begins a fresh five-second wait.
                        mCountDownTimer.start();
                    }
                });
    }

    @Subscribe
    public void onEvent(TradeWebSocketInfo tradeInfo) {
        // Stopping the timer here keeps a timeout from being reported after success has already
        // been shown.
        mCountDownTimer.cancel();
        mView.hideLoading();
        mView.onUnsubscribeSuccess("退订成功");
        // The reload fetches the order list again after the cancellation, so the cancelled order
        // no longer appears.
        start();
    }

}
