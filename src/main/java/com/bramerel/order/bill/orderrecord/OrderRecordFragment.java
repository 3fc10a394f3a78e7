/*
 * Displays a paged list of orders of one type, passed in through the arguments, and keeps the
 * prices of orders awaiting pick-up current from live quotations. The order adapter is wrapped by
 * a load-more adapter that carries the footer and calls onLoadMore. A pull or the first lazyLoad
 * calls the presenter's start and getOrderSum together. Pages arrive in onLoadData, which uses the
 * page size to decide whether the footer stays. The quotation subscription is turned on in
 * onResume and off in onPause, and each quotation batch reaches refreshOrder, which patches rows
 * in place.
 */
package com.bramerel.order.bill.orderrecord;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseArray;
import android.view.View;

import butterknife.BindView;

import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.SumClosedOrderInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.module.LoadMoreAdapter;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.pay.R;
import com.bramerel.widget.CommonRefreshLayout;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class OrderRecordFragment extends LazyLoadFragment implements LoadMoreAdapter.OnLoadListener, OrderRecordContract.OrderRecordView, OnItemSelectListener<OrderInfo> {

    private OrderRecordContract.Presenter mPresenter;

    @BindView(R.id.lv_address_list)
    RecyclerView mRecyclerView;

    LoadMoreAdapter mLoadMoreAdapter;

    OrderRecordAdapter mAdapter;

    @BindView(com.quaridor.order.R.id.numIndicatorInside)
    CommonRefreshLayout mRefreshLayout;

    /**
     * Null when the fragment was created without arguments; getOrderType returns it as is.
     */
    private String mOrderType;

    public static OrderRecordFragment newInstance(String orderType) {
        OrderRecordFragment fragment = new OrderRecordFragment();
        Bundle args = new Bundle();
        // Stored under the same key that onCreate reads back.
        args.putString("type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderType = getArguments().getString("type");
        }
        mPresenter = inject(OrderRecordContract.Presenter.class);
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Quotations flow only while the fragment is resumed; onPause removes the registration
        // again.
        mPresenter.registed();
        super.onResume();
    }

    @Override
    public void onPause() {
        mPresenter.unRegisterd();
        super.onPause();
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return com.bramerel.order.R.layout.fragment_order_record;
    }

    @Override
    protected void onBindView(View rootView) {
        super.onBindView(rootView);
        mAdapter = new OrderRecordAdapter();
        mAdapter.setOnListener(this);
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);
        // The footer starts hidden and appears only after a full page has arrived.
        mLoadMoreAdapter.hideLoadMoreView();
        // Change animations are turned off next, so the per-row notifyItemChanged calls made on
        // each price update redraw in place instead of cross-fading.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);

        // 下拉刷新
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh restarts the list and also requests the closed-order sum.
                mPresenter.start();
                mPresenter.getOrderSum();
            }
        });
    }

    @Override
    public void lazyLoad() {
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRetry() {
        LogUtils.e("onRetry");
    }

    @Override
    public void onLoadMore() {
        LogUtils.e("tag", "onLoadMore");
        // Called by the load-more adapter registered in onBindView; the presenter fetches the
        // following page.
        mPresenter.loadMore();
    }

    @Override
    public void onItemSelectListener(View view, OrderInfo orderInfo, int position) {
        AppRouter.routeToOrderDetailByRecord(getContext(), orderInfo);
    }

    @Override
    public void onNoMoreData() {
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String message) {
        // An empty result only stops the refresh indicator; the message is not shown and the
        // current rows stay.
        hideRefreshLayout();
    }

    @Override
    public void onLoadData(List<OrderInfo> list) {
        mAdapter.setInfos(list);
        // A page shorter than PAGE_SIZE means no further rows exist, so the footer is hidden; a
        // full page keeps it so the next page can be requested.
        if (list.size() < ApiConstant.PAGE_SIZE) {
            mLoadMoreAdapter.hideLoadMoreView();
        } else {
            mLoadMoreAdapter.showLoadMore();
        }
    }

    @Override
    public void hideRefreshLayout() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onLoadOrderSum(SumClosedOrderInfo info) {

    }

    @Override
    public void onLoadOrderSumFailed(String message) {

    }

    @Override
    public String getOrderType() {
        return mOrderType;
    }

    @Override
    public void refreshOrder(SparseArray<QuotationInfo> quotations) {
        // Nothing is patched until a page has loaded.
        if (!Rx.isEmpty(mAdapter.getInfos())) {
            List<OrderInfo> orderInfoList = mAdapter.getInfos();
            for (int i = 0; i < orderInfoList.size(); i++) {
                OrderInfo orderInfo = orderInfoList.get(i);
                // Quotations are keyed by the product id parsed to an int; an order with no entry
                // in this batch gets null and is skipped by the check below.
                QuotationInfo quotation = quotations.get(Rx.parseInt(orderInfo.getProductid()));
                // Only orders awaiting pick-up take the live price, and a row is redrawn only when
                // the price actually changed.
                if (orderInfo.getStatus() == OrderInfo.STATUS_AWAIT_PICK_UP && quotation != null
                        && orderInfo.getLast() != quotation.getMarketPrice()) {
                    orderInfo.setLast(quotation.getMarketPrice());
                    // Position i indexes the wrapped adapter's list and is notified through the
                    // wrapper that the RecyclerView holds.
                    mLoadMoreAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
