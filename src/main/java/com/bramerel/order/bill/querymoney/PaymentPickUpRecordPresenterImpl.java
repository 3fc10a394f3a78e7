/*
 * Hands paging to a PageDataObservable built around the view. It asks onCreateObserver for each
 * page's request and reports results to the view. This subclass adds hideRefreshLayout after a
 * completed page or when the data runs out, and start and loadMore only forward to it.
 */
package com.bramerel.order.bill.querymoney;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.PaymentRecordInfo;

import io.reactivex.Observable;

import java.util.List;

public class PaymentPickUpRecordPresenterImpl extends BasicPresenterImpl<PaymentPickUpRecordContract.PaymentPickUpRecordView>
        implements PaymentPickUpRecordContract.Presenter {

    /**
     * Created once in the constructor and shared by start and loadMore, so both calls page through
     * the same state.
     */
    private final PageDataObservable<PaymentRecordInfo> mPageObservable;

    public PaymentPickUpRecordPresenterImpl(Context context, PaymentPickUpRecordContract.PaymentPickUpRecordView view) {
        super(context, view);
        mPageObservable = new PageDataObservable<PaymentRecordInfo>(view) {
            @Override
            protected Observable<List<PaymentRecordInfo>> onCreateObserver(int page) {
                // The page number is whatever PageDataObservable passes in; each page is one
                // getMoneyLogList request through createObservable.
                return createObservable(ApiFactory.getInstance().getOrderApi().getMoneyLogList(page));
            }

            @Override
            protected void onLoadDataComplete(List<PaymentRecordInfo> dataList) {
                // super runs first, so the page reaches the view before the refresh indicator
                // hides.
                super.onLoadDataComplete(dataList);
                mView.hideRefreshLayout();
            }

            @Override
            protected void onNoMoreData() {
                // Without this call, reaching the last page would leave the refresh indicator
                // showing.
                super.onNoMoreData();
                mView.hideRefreshLayout();
            }
        };
    }

    @Override
    public void start() {
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
