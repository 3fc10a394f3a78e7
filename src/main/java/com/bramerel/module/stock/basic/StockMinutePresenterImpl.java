/*
 * Shows a product's minute chart and keeps it current while the market is open. On start it
 * requests trade-time info; if the flag is 1 it loads minute data at once and starts a 30-second
 * polling timer, otherwise it tells the view trading is out of hours. After that reply it also
 * registers for market pushes. A market-status push that changes the stored status stops polling
 * and then either restarts loading and polling or shows the out-of-trade state. destroy
 * unregisters and stops the timer.
 */
package com.bramerel.module.stock.basic;

import android.content.Context;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.IQuotationEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IQuotationApi;
import com.bramerel.model.MarketStatusInfo;
import com.bramerel.model.MinuteEntry;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.blankj.utilcode.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class StockMinutePresenterImpl extends BasicPresenterImpl<StockMinuteContract.View> implements StockMinuteContract.Presenter, IQuotationEvent {

    /**
     * Handle to the 30-second polling subscription; null or disposed means no polling is running,
     * which is what startInterval checks before creating a new one.
     */
    private Disposable mIntervalSubscriber;
    private IQuotationApi mQuotationApi;
    /**
     * Last known market status, first taken from the trade-time flag and then replaced by pushes;
     * the value 1 is the only one that triggers loading and polling.
     */
    private int mCurrentMarketStatus;

    public StockMinutePresenterImpl(Context context, StockMinuteContract.View view) {
        super(context, view);
        mQuotationApi = ApiFactory.getInstance().getQuotationApi();
    }

    @Override
    public void start() {
        super.start();
        registerMarketStatus();
    }

    @Override
    public void destroy() {
        // Unregistering and stopping the timer before the parent teardown means no further push or
        // tick calls loadMinuteData on this presenter.
        unRegisterMarketStatus();
        stopInterval();
        super.destroy();
    }

    @Override
    public void stopInterval() {
        if (mIntervalSubscriber != null && !mIntervalSubscriber.isDisposed()) {
            mIntervalSubscriber.dispose();
            // Clearing the field after disposing lets startInterval create a fresh subscription
            // later.
            mIntervalSubscriber = null;
        }
    }

    /**
     * 注册行情推送
     */
    @Override
    public void registerMarketStatus() {
        createObservable(mQuotationApi.getTradeTimeInfo()).subscribe(new ApiDefaultObserver<TradeTimeInfo>() {
            @Override
            protected void onError(String message) {
                if (mView != null)
                    mView.onLoadChartDataFailed("1", message);
            }

            @Override
            protected void accept(TradeTimeInfo tradeTimeInfo) {
                mCurrentMarketStatus = tradeTimeInfo.getFlag();
                if (tradeTimeInfo.getFlag() == 1) {
                    loadMinuteData();
                    startInterval();
                } else {
                    if (mView != null)
                        mView.onTradeOutTime();
                }
                // Push registration happens only here, after a successful trade-time response; if
                // the request fails the presenter is never registered and only the error is
                // reported.
                QuotationFilter filter = new QuotationFilter("REAL_MARKET");
                filter.addAction("PRODUCT_STATUS");
                filter.addAction("TOP_ORDER");
                filter.addAction("MARKET_STATUS");
                QuotationManager.getInstance().register(StockMinutePresenterImpl.this, filter);
            }
        });
    }

    @Override
    public void unRegisterMarketStatus() {
        QuotationManager.getInstance().unregister(this);
    }

    @Subscribe
    public void onEvent(MarketStatusInfo statusInfo) {
        LogUtils.e("开休市推送", statusInfo + ";是否需要更新状态:" + (mCurrentMarketStatus != statusInfo.getStatus()) + ";by" + mView);
        // Pushes carrying the status already held are ignored. Example: held 1 and a push of 0
        // stops polling and shows the out-of-trade state; held 0 and a push of 1 loads data at
        // once and restarts polling.
        if (mCurrentMarketStatus != statusInfo.getStatus()) {
            LogUtils.e("开休市推送", "状态不一致，重新改变状态");
            mCurrentMarketStatus = statusInfo.getStatus();
            // Stopping first matters because startInterval keeps any live timer, so a switch back
            // to 1 starts a fresh 30-second cycle.
            stopInterval();
            if (mCurrentMarketStatus == 1) {
                loadMinuteData();
                startInterval();
            } else {
                if (mView != null)
                    mView.onTradeOutTime();
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotation) {

    }

    /**
     * 开启轮询机制
     */
    @Override
    public void startInterval() {
        if (mIntervalSubscriber == null || mIntervalSubscriber.isDisposed()) {
            // interval emits its first tick only after 30 seconds, which is why callers run
            // loadMinuteData directly before starting it; observeOn delivers each reload on the
            // main thread.
            mIntervalSubscriber = Observable.interval(30, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            loadMinuteData();
                        }
                    });
        }
    }

    /**
     * Fetches minute entries for the view's product and passes them to the view with 0L as the
     * second argument, sending failures to onLoadChartDataFailed; it runs once on entering status
     * 1 and then on each polling tick.
     */
    private void loadMinuteData() {
        //加载分时图数据
        createObservable(mQuotationApi.getMinuteData(mView.getProductId(), "1"))
                .subscribe(new ApiDefaultObserver<List<MinuteEntry>>() {
                    @Override
                    protected void onError(String message) {
                        if (mView != null)
                            mView.onLoadChartDataFailed("1", message);
                    }

                    @Override
                    protected void accept(List<MinuteEntry> minuteEntries) {
                        LogUtils.e("K线数据", ";by" + mView);
                        if (mView != null) mView.onLoadMinuteChartData(minuteEntries, 0L);
                    }
                });
    }

}
