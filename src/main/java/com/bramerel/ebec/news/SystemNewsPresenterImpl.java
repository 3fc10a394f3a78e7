/*
 * Loads system news of type "MESSAGE" page by page and handles two actions on a news item: marking
 * it read before navigating, and fetching the related order. Paging is delegated to a
 * PageDataObservable that asks onCreateObserver for each page's request. Its completion and
 * no-more-data hooks also stop the view's refresh indicator. start runs the base start and then
 * begins paging, and loadMore asks the same observable for the next page.
 */
package com.bramerel.ebec.news;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.SystemNewsInfo;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.List;

public class SystemNewsPresenterImpl extends BasicPresenterImpl<SystemNewsContract.View> implements SystemNewsContract.Presenter {
    private final IUserApi mIUserApi = ApiFactory.getInstance().getUserApi();
    private final ITradeApi mITradeApi = ApiFactory.getInstance().getTradeApi();
    /**
     * Instance field initializers run after the superclass constructor returns, so mView here is
     * whatever BasicPresenterImpl's constructor left in it.
     */
    private final PageDataObservable<SystemNewsInfo> mPageObservable=new PageDataObservable<SystemNewsInfo>(mView) {
        @Override
        protected Observable<List<SystemNewsInfo>> onCreateObserver(int page) {
            // The page number comes from PageDataObservable and is passed straight to the API,
            // with the news type fixed to "MESSAGE".
            return createObservable(mIUserApi.getSystemNewsList(page,"MESSAGE"));
        }

        @Override
        protected void onLoadDataComplete(List<SystemNewsInfo> dataList) {
            // The base handling of the loaded page runs first, and only then does the
            // pull-to-refresh spinner stop.
            super.onLoadDataComplete(dataList);
            mView.hideRefreshLayout();
        }

        @Override
        protected void onNoMoreData() {
            // The last-page case has to stop the spinner as well, or a refresh that returns no
            // further data would leave it spinning.
            super.onNoMoreData();
            mView.hideRefreshLayout();
        }
    };

    public SystemNewsPresenterImpl(Context context, SystemNewsContract.View view) {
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

    @Override
    public void loadRead(final SystemNewsInfo info) {
        // The message is marked read before navigating. On failure the message shows as a short
        // toast and the view stays put.
        createObservable(mIUserApi.setReadNews(info.getMessageId())).subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            protected void onError(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            protected void accept(Empty empty) {
                mView.skipDestination(info);
            }
        });
    }

    @Override
    public void loadOrderDetails(String orderId) {
        // The order id is passed through unchanged. On success the resulting OrderInfo goes to the
        // view, and on failure the error text is shown as a short toast.
        createObservable(mITradeApi.getOrderByOrderid(orderId)).subscribe(new ApiDefaultObserver<OrderInfo>() {
            @Override
            protected void onError(String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            protected void accept(OrderInfo orderInfo) {
                mView.loadOrderDetails(orderInfo);
            }
        });
    }
}
