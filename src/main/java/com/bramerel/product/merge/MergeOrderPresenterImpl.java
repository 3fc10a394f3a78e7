/*
 * Loads the group-buy list a page at a time. It hands PageDataObservable a factory that turns a
 * page number into a request, and PageDataObservable drives the view. start and loadMore only
 * delegate to it.
 */
package com.bramerel.product.merge;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.MergeOrderInfo;

import io.reactivex.Observable;

import java.util.List;

public class MergeOrderPresenterImpl extends BasicPresenterImpl<MergeOrderContract.View> implements MergeOrderContract.Presenter {

    private final PageDataObservable<MergeOrderInfo> mPageObservable;

    public MergeOrderPresenterImpl(Context context, MergeOrderContract.View view) {
        super(context, view);
        // The paging object is given the view, so results go straight to the view and not through
        // this presenter.
        mPageObservable = new PageDataObservable<MergeOrderInfo>(view) {
            @Override
            protected Observable<List<MergeOrderInfo>> onCreateObserver(int page) {
                // Called by the paging object with the page to fetch; this presenter keeps no page
                // count of its own.
                return createObservable(ApiFactory.getInstance().getTradeApi().getMergeOrders(page));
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
