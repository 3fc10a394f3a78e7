/*
 * Lazily loaded fragment that shows a pull-to-refresh, load-more list of SystemNoticeInfo items.
 * The presenter is injected in onCreate, and the list, footer wrapper and refresh handler are
 * wired in onBindView. Nothing is fetched until lazyLoad triggers an auto-refresh, whose handler
 * calls presenter start. Scrolling to the footer calls loadMore. Results arrive through the
 * IPageView callbacks, which fill the adapter, stop the spinner and decide whether the load-more
 * footer stays.
 */
package com.bramerel.ebec.news.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bramerel.R;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.model.SystemNoticeInfo;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.module.LoadMoreAdapter;
import com.bramerel.widget.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SystemNoticeFragment extends LazyLoadFragment implements SystemNoticeContract.View,LoadMoreAdapter.OnLoadListener {

    @BindView(R.id.submit_area)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.search_go_btn)
    RecyclerView mRecyclerView;

    private SystemNoticeContract.Presenter mPresenter;
    private SystemNoticeAdapter mAdapter;
    private LoadMoreAdapter mLoadMoreAdapter;

    public SystemNoticeFragment() {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.bramerel.ebec.home.R.layout.fragment_news;
    }

    /**
     * Creates the fragment with an empty argument Bundle. None of its methods read any argument.
     */
    public static SystemNoticeFragment newInstance() {

        Bundle args = new Bundle();

        SystemNoticeFragment fragment = new SystemNoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is injected in onCreate, before onBindView sets up the refresh handler that calls
        // it.
        mPresenter = inject(SystemNoticeContract.Presenter.class);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SystemNoticeAdapter();
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        // The RecyclerView holds the footer wrapper, not mAdapter directly, so the load-more row
        // and its callback work.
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
    public void lazyLoad() {
        // The first fetch happens only when LazyLoadFragment calls this. The auto-refresh then
        // reaches mPresenter.start() through the handler set in onBindView.
        mRefreshLayout.autoRefresh();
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
        // Guarded so that calls from the completion, no-more-data and empty paths work whether or
        // not a refresh is showing.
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
        // An empty result stops the spinner and removes the footer, so neither stays visible.
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onLoadData(List<SystemNoticeInfo> dataList) {
        mAdapter.setInfos(dataList);
        // A result smaller than PAGE_SIZE is taken to be the last page. With a PAGE_SIZE of 10, 4
        // items hide the footer and 10 keep it.
        if (dataList.size() < ApiConstant.PAGE_SIZE) {
            mLoadMoreAdapter.hideLoadMoreView();
        } else {
            mLoadMoreAdapter.showLoadMore();
        }
    }
}
