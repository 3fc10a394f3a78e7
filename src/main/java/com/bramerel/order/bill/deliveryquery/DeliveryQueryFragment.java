/*
 * Shows the delivery record list in a RecyclerView and loads it through a presenter injected in
 * onCreate. The first lazyLoad starts an automatic refresh of the refresh layout. The pull handler
 * set in onBindView calls the presenter's start, so the first load and pull-to-refresh take the
 * same path. The presenter replies through onLoadSuccess, which replaces the adapter's data and
 * redraws every row, or through onLoadFailed, which shows the message. hideRefreshLayout ends the
 * spinner.
 */
package com.bramerel.order.bill.deliveryquery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bramerel.model.DeliveryQueryInfo;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.pay.R;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 提货记录页面
 */
public class DeliveryQueryFragment extends LazyLoadFragment implements DeliveryQueryContract.DeliveryQueryView {

    private DeliveryQueryContract.Presenter mPresenter;

    @BindView(R.id.lv_address_list)
    RecyclerView mRecyclerView;

    DeliveryQueryAdapter mAdapter;

    @BindView(com.quaridor.order.R.id.numIndicatorInside)
    CommonRefreshLayout mRefreshLayout;

    public static DeliveryQueryFragment newInstance() {
        DeliveryQueryFragment fragment = new DeliveryQueryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested from the base fragment by its contract interface; onDestroy releases it.
        mPresenter = inject(DeliveryQueryContract.Presenter.class);
    }

    @Override
    protected void onBindView(View rootView) {
        super.onBindView(rootView);

        // A plain vertical list; the adapter is created once per bound view and its data is
        // replaced on each successful load.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DeliveryQueryAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // 下拉刷新
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.start();
            }
        });
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return com.bramerel.order.R.layout.fragment_expenditure_records;
    }

    @Override
    public void lazyLoad() {
        mRefreshLayout.autoRefresh();
    }


    @Override
    public void hideRefreshLayout() {
        // Completing only an active refresh keeps a repeated or late call from acting on an idle
        // layout.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onLoadFailed(String msg) {
        AppUI.failed(getContext(), msg);
    }

    @Override
    public void onLoadSuccess(List<DeliveryQueryInfo> list) {
        mAdapter.setInfos(list);
        // The whole list is redrawn after each replacement, since any row may have changed.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // The null check covers an injection in onCreate that yielded nothing, so teardown still
        // reaches super.onDestroy.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
