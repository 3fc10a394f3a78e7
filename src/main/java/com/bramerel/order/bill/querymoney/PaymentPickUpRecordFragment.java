/*
 * Shows a pull-to-refresh, paged list of payment records. onBindView wraps
 * PaymentPickUpRecordAdapter in a LoadMoreAdapter, attaches it to the RecyclerView and starts an
 * automatic refresh. That refresh calls the presenter's start, and the presenter answers through
 * the view callbacks onLoadData, onEmptyData and onNoMoreData. Reaching the footer calls loadMore.
 * The presenter is injected in onCreate and destroyed in onDestroy, so it already exists when
 * onBindView triggers the first refresh.
 */
package com.bramerel.order.bill.querymoney;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.model.PaymentRecordInfo;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.module.LoadMoreAdapter;
import com.bramerel.pay.R;
import com.bramerel.widget.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 资金流水记录
 */

public class PaymentPickUpRecordFragment extends LazyLoadFragment
        implements PaymentPickUpRecordContract.PaymentPickUpRecordView, LoadMoreAdapter.OnLoadListener {

    @BindView(R.id.lv_address_list)
    RecyclerView mRecyclerView;

    /**
     * Holds the record rows; LoadMoreAdapter wraps it, adds the load-more footer and is the
     * adapter the RecyclerView actually sees.
     */
    PaymentPickUpRecordAdapter mAdapter;
    private LoadMoreAdapter mLoadMoreAdapter;

    @BindView(com.quaridor.order.R.id.numIndicatorInside)
    CommonRefreshLayout mRefreshLayout;

    private PaymentPickUpRecordContract.Presenter mPresenter;

    public static PaymentPickUpRecordFragment newInstance() {
        PaymentPickUpRecordFragment fragment = new PaymentPickUpRecordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injected here rather than in onBindView because the refresh handler and lazyLoad, both
        // set up in onBindView, call into the presenter.
        mPresenter = inject(PaymentPickUpRecordContract.Presenter.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.bramerel.order.R.layout.fragment_payment_pick_up_record;
    }

    @Override
    protected void onBindView(View v) {
        super.onBindView(v);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PaymentPickUpRecordAdapter();
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);
        // A pull-down and autoRefresh both arrive in onRefreshBegin, so every refresh reloads from
        // the first page through start.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.start();
            }
        });
        // Fires the first refresh as soon as the views are bound, instead of waiting for the user
        // to pull.
        lazyLoad();
    }

    @Override
    public void lazyLoad() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void hideRefreshLayout() {
        // refreshComplete is called only while a refresh is running, so calling this twice, or
        // with no refresh active, does nothing.
        if (mRefreshLayout.isRefreshing()) {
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
    public void onEmptyData(String msg) {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onLoadData(List<PaymentRecordInfo> records) {
        mAdapter.setInfos(records);
        // A page shorter than PAGE_SIZE is treated as the last page. With a page size of N, N-1
        // records hide the footer and N records show it, inviting another loadMore.
        if (records.size() < ApiConstant.PAGE_SIZE) {
            mLoadMoreAdapter.hideLoadMoreView();
        } else {
            mLoadMoreAdapter.showLoadMore();
        }
    }

    @Override
    public void onRetry() {
        mPresenter.start();
    }

    @Override
    public void onLoadMore() {
        // Reached when the footer comes into view; the presenter fetches the next page.
        mPresenter.loadMore();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown.
        mPresenter.destroy();
        super.onDestroy();
    }
}
