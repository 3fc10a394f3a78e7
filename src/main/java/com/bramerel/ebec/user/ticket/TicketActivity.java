/*
 * Lists the user's coupons in two groups, valid and invalid, inside a pull-to-refresh list. Each
 * refresh, including the automatic one at startup, calls the presenter's start, which answers
 * through onLoadCouponList or onLoadCouponFailed, and refreshCompleted ends the pull animation.
 * Selecting a coupon records an event and, only for a coupon in GIVED status that carries a
 * product, opens the trade screen for that product and closes this one.
 */
package com.bramerel.ebec.user.ticket;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.R;
import com.bramerel.model.CouponInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CommonRefreshLayout;
import com.rae.widget.RaePlaceHolderLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/user/ticket")
public class TicketActivity extends BasicActivity implements TicketContract.TicketView, OnItemSelectListener<CouponInfo> {
    @BindView(com.bramerel.pay.R.id.et_zip_code)
    RecyclerView mRecyclerView;
    @BindView(com.bramerel.pay.R.id.et_address)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.search_bar)
    RaePlaceHolderLayout mPlaceholder;
    TicketAdapter mAdapter;
    private TicketContract.Presenter mPresenter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket);
        // The placeholder is hidden from the start, and nothing here shows it again.
        mPlaceholder.dismiss();
        mAdapter = new TicketAdapter();
        mAdapter.setOnItemSelectListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The handler reads mPresenter only when a refresh begins, so the presenter must be set
        // before any refresh is triggered.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.start();
            }
        });
        // Injected after the handler is set but before autoRefresh, the first call here that can
        // reach onRefreshBegin.
        mPresenter = inject(TicketContract.Presenter.class);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoadCouponList(List<CouponInfo> valids, List<CouponInfo> invalids) {
        mAdapter.setInfos(valids, invalids);
        // The whole list is redrawn because both groups are replaced at once.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadCouponFailed(String msg) {
        AppUI.failed(this, msg);
    }

    @Override
    public void refreshCompleted() {
        // Guarded so that a completion arriving with no refresh running is skipped.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onItemSelectListener(View view, CouponInfo info, int position) {
        // The event is recorded for every selection, even when nothing is opened.
        onUmengEvent("2123");
        // Comparing against the constant first keeps a null status from throwing; any other
        // status, or a missing product, leaves this screen as is.
        if ("GIVED".equals(info.getStatus()) && info.getProduct() != null) {
            AppRouter.routeToTrade(this, info.getProduct().getProductId());
            finish();
        }
    }
}
