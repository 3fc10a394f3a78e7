/*
 * Feeds the information screen pages of notices of type "CONSULTATIVE" through a
 * PageDataObservable bound to the view. start runs the base start and then begins paging, and
 * loadMore requests the next page. The completion and no-more-data hooks also stop the view's
 * refresh indicator. Field initializers run after the superclass constructor, so the observable is
 * built with whatever mView that constructor set.
 */
package com.bramerel.ebec.news.information;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.SystemNoticeInfo;

import io.reactivex.Observable;

import java.util.List;

public class SystemInformationPresenterImpl extends BasicPresenterImpl<SystemInformationContract.View> implements SystemInformationContract.Presenter {
    private final IUserApi mIUserApi = ApiFactory.getInstance().getUserApi();
    private final PageDataObservable<SystemNoticeInfo> mPageObservable=new PageDataObservable<SystemNoticeInfo>(mView) {
        @Override
        protected Observable<List<SystemNoticeInfo>> onCreateObserver(int page) {
            // The page number supplied by PageDataObservable goes straight to the notice API
            // together with the fixed type.
            return createObservable(mIUserApi.getSystemNoticeList(page, "CONSULTATIVE"));
        }

        @Override
        protected void onLoadDataComplete(List<SystemNoticeInfo> dataList) {
            super.onLoadDataComplete(dataList);
            // The base page handling runs before the spinner is stopped.
            mView.hideRefreshLayout();
        }

        @Override
        protected void onNoMoreData() {
            super.onNoMoreData();
            // Without this, a refresh that finds no more data would leave the spinner running.
            mView.hideRefreshLayout();
        }
    };

    public SystemInformationPresenterImpl(Context context, SystemInformationContract.View view) {
        super(context, view);
    }

    @Override
    public void start() {
        super.start();
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
