/*
 * Screen at route "/home/information" that shows a pull-to-refresh, load-more list of
 * SystemNoticeInfo items. A pull or auto-refresh calls presenter start, and scrolling to the
 * footer calls loadMore. Results come back through the IPageView callbacks, which fill the
 * adapter, stop the refresh indicator and show or hide the load-more footer. Tapping an item opens
 * its URL in a web page through AppRouter.
 */
package com.bramerel.ebec.news.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.R;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.model.SystemNoticeInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.LoadMoreAdapter;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.widget.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/home/information")
public class SystemInformationActivity extends BasicActivity implements SystemInformationContract.View,LoadMoreAdapter.OnLoadListener, OnItemSelectListener {
    @BindView(R.id.submit_area)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.search_go_btn)
    RecyclerView mRecyclerView;

    /**
     * Obtained through inject in onCreate and used by both the refresh handler and the load-more
     * callback.
     */
    private SystemInformationContract.Presenter mPresenter;
    private SystemInformationAdapter mAdapter;
    /**
     * Wraps mAdapter and adds the load-more footer. It is the adapter the RecyclerView actually
     * holds.
     */
    private LoadMoreAdapter mLoadMoreAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bramerel.ebec.home.R.layout.activity_information);
        // The presenter must be injected before autoRefresh below, because the refresh handler set
        // in initView calls mPresenter.start().
        mPresenter = inject(SystemInformationContract.Presenter.class);
        initView();
        // Starts the first load by running the same path as a user pull, so the spinner shows
        // while page one is fetched.
        mRefreshLayout.autoRefresh();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SystemInformationAdapter(this);
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        // The wrapper is attached to the RecyclerView rather than mAdapter, so the footer row and
        // its load callback work.
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                mPresenter.start();
            }
        });

    }


    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    @Override
    public void onRetry() {
        mPresenter.start();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void hideRefreshLayout() {
        // refreshComplete is called only while a refresh is showing, so this method can be reached
        // from the presenter's completion, no-more-data and empty paths in any state.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onNoMoreData() {
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String message) {
        // An empty result still has to stop the spinner and drop the footer, or both would stay
        // visible.
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onLoadData(List<SystemNoticeInfo> dataList) {
        mAdapter.setInfos(dataList);
        // A list shorter than a full page means nothing further to fetch. If PAGE_SIZE were 10, 7
        // items would hide the footer and 10 would show it.
        if (dataList.size() < ApiConstant.PAGE_SIZE) {
            mLoadMoreAdapter.hideLoadMoreView();
        } else {
            mLoadMoreAdapter.showLoadMore();
        }
    }

    @Override
    public void onItemSelectListener(View view, Object object, int position) {
        // The cast relies on SystemInformationAdapter passing SystemNoticeInfo items to this
        // listener.
        SystemNoticeInfo info = (SystemNoticeInfo) object;
        // Opens the item's URL in a web page with a fixed title string.
        AppRouter.routeToWeb(this,"　",info.getUrl());
    }
}
