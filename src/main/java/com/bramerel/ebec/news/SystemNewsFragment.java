/*
 * Shows system news in a refreshable list with a load-more footer, backed by the
 * SystemNewsContract presenter. A pull, and the auto refresh run on every onResume, call
 * presenter.start(). Scrolling to the footer calls loadMore, and each result arrives in
 * onLoadData, which shows the footer again only for a full page. Tapping an item passes it to
 * loadRead. skipDestination maps the item's type to an order detail lookup, the coupon screen or
 * main tab 2.
 */
package com.bramerel.ebec.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bramerel.R;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.SystemNewsInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.module.LoadMoreAdapter;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.widget.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class SystemNewsFragment extends LazyLoadFragment implements SystemNewsContract.View, LoadMoreAdapter.OnLoadListener, OnItemSelectListener {
    @BindView(R.id.search_go_btn)
    RecyclerView mRecyclerView;
    @BindView(R.id.submit_area)
    CommonRefreshLayout mRefreshLayout;
    private SystemNewsContract.Presenter mPresenter;
    private LoadMoreAdapter mLoadMoreAdapter;
    private SystemNewsAdapter mAdapter;

    public static SystemNewsFragment newInstance() {

        Bundle args = new Bundle();

        SystemNewsFragment fragment = new SystemNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return com.bramerel.ebec.home.R.layout.fragment_news;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = inject(SystemNewsContract.Presenter.class);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SystemNewsAdapter(this);
        // The news adapter is wrapped so the list gets a trailing load-more row.
        mLoadMoreAdapter = new LoadMoreAdapter(getContext(), mAdapter);

        mRecyclerView.setAdapter(mLoadMoreAdapter);
        mLoadMoreAdapter.setOnLoadListener(this);

        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the first page through the refresh handler.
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
    public void loadOrderDetails(OrderInfo orderInfo) {
        AppRouter.routeToOrderDetailByRecord(getActivity(), orderInfo);
    }

    @Override
    public void hideRefreshLayout() {
        // Completes only a running refresh, so calling it while idle has no effect.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void skipDestination(SystemNewsInfo info) {
        String type = info.getType();
        // The type must not be null, since a switch on a null String throws NullPointerException;
        // unmatched types do nothing.
        switch (type) {
            case NewsConstant.AUTO_CLOSE_ORDER_RSP: // 消息推送-自动平仓
                // The item's value is used as the order number, and the details arrive later in
                // loadOrderDetails.
                mPresenter.loadOrderDetails(info.getValue());
                break;
            case NewsConstant.COUPON_ARRIVAL: // 消息推送-优惠券到账
                AppRouter.routeToTicket(getContext());
                break;
            case NewsConstant.PRICE_REMIND: // 消息推送-接收价格提醒
                AppRouter.routeToMainByPosition(getActivity(), 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNoMoreData() {
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onEmptyData(String error) {
        hideRefreshLayout();
        mLoadMoreAdapter.hideLoadMoreView();
    }

    @Override
    public void onLoadData(List<SystemNewsInfo> infos) {
        mAdapter.setInfos(infos);
        // A page smaller than PAGE_SIZE is treated as the last one: with a page size of N, N items
        // show the footer and N - 1 hide it.
        if (infos.size() < ApiConstant.PAGE_SIZE) {
            mLoadMoreAdapter.hideLoadMoreView();
        } else {
            mLoadMoreAdapter.showLoadMore();
        }
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onItemSelectListener(View view, Object item, int position) {
        // Items from the adapter are cast to SystemNewsInfo, so the adapter must only pass those.
        mPresenter.loadRead((SystemNewsInfo) item);
    }
}
