/*
 * Drives a K-line page from the market's trading state. start requests trade-time info; while
 * trading it loads bars at once and then every 30 seconds on the main thread, otherwise it tells
 * the view trading is out. After a successful request it subscribes to market-status pushes
 * whatever the flag. Each pushed status that differs from the stored one stops polling and then
 * either restarts it with a fresh load or reports trade-out. destroy unregisters and stops the
 * timer.
 */
package com.bramerel.module.stock.basic;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IQuotationApi;
import com.bramerel.model.KLineEntry;
import com.bramerel.model.MarketStatusInfo;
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

public class StockKLinePresenterImpl extends BasicPresenterImpl<StockKLineContract.View> implements StockKLineContract.Presenter {
    /**
     * Last known flag, where 1 means trading as the branches below treat it; it starts at 0, so
     * the first push with any other status counts as a change.
     */
    private int mCurrentMarketStatus;
    /**
     * Single polling subscription; null or disposed means no timer is running.
     */
    private Disposable mIntervalSubscriber;
    private IQuotationApi mQuotationApi = ApiFactory.getInstance().getQuotationApi();

    public StockKLinePresenterImpl(Context context, StockKLineContract.View view) {
        super(context, view);
    }

    @Override
    public void stopInterval() {
        if (mIntervalSubscriber != null && !mIntervalSubscriber.isDisposed()) {
            mIntervalSubscriber.dispose();
            mIntervalSubscriber = null;
        }
    }

    @Override
    public void start() {
        super.start();
        registerMarketStatus();
    }

    @Override
    public void registerMarketStatus() {
        //获取开市状态
        createObservable(mQuotationApi.getTradeTimeInfo()).subscribe(new ApiDefaultObserver<TradeTimeInfo>() {

            @Override
            protected void onError(String msg) {
                // A failed trade-time request reports the failure and skips the status
                // registration done in accept.
                if (mView != null) {
                    mView.onLoadFailed(msg);
                }
            }

            @Override
            protected void accept(TradeTimeInfo tradeTimeInfo) {
                mCurrentMarketStatus = tradeTimeInfo.getFlag();
                if (tradeTimeInfo.getFlag() == 1) {
                    loadKLineData();
                    startInterval();
                } else {
                    if (mView != null) {
                        mView.onTradeOutTime();
                    }
                }
                //注册闭市广播
                QuotationFilter filter = new QuotationFilter("MARKET_STATUS");
                // Registration happens on success for either flag, so a market that is closed now
                // can still be reopened by a later push.
                QuotationManager.getInstance().register(StockKLinePresenterImpl.this, filter);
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
        if (mCurrentMarketStatus != statusInfo.getStatus()) {
            LogUtils.e("开休市推送", "状态不一致，重新改变状态");
            mCurrentMarketStatus = statusInfo.getStatus();
            // Polling stops first, so a close halts it and an open restarts it from scratch
            // through the guard in startInterval.
            stopInterval();
            if (mCurrentMarketStatus == 1) {
                loadKLineData();
                startInterval();
            } else {
                if (mView != null) {
                    mView.onTradeOutTime();
                }
            }
        }
    }


    @Override
    public void startInterval() {
        // The guard keeps a second call from starting a parallel timer.
        if (mIntervalSubscriber == null || mIntervalSubscriber.isDisposed()) {
            // interval emits its first tick only after 30 s, so callers load once themselves
            // before starting it; ticks are observed on the main thread.
            mIntervalSubscriber = Observable.interval(30, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    loadKLineData();
                }
            });
        }
    }


    /**
     * 加载k线数据
     */
    private void loadKLineData() {
        // Product id and type are read from the view on each call, so every poll uses the view's
        // current values, and a failure is reported without stopping the timer.
        createObservable(mQuotationApi.getKLineData(mView.getProductId(), mView.getType())).subscribe(new ApiDefaultObserver<List<KLineEntry>>() {
            @Override
            protected void onError(String msg) {
                if (mView != null) {
                    mView.onLoadFailed(msg);
                }
            }

            @Override
            protected void accept(List<KLineEntry> lineEntries) {
                LogUtils.e("K线数据", ";by" + mView);
                if (mView != null) {
                    mView.onLoadKLineData(lineEntries);
                }
            }
        });

    }

    @Override
    public void destroy() {
        // Pushes and polling are released before the base teardown runs.
        unRegisterMarketStatus();
        stopInterval();
        super.destroy();
    }


}
