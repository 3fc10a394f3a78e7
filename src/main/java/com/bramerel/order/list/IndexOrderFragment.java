/*
 * Shows the user's open orders in a RecyclerView along with a total income figure, and leaves all
 * loading to an injected presenter that calls back into the view methods here. Loading starts on
 * resume or on becoming visible, and only while a session is logged in; quote pushes are
 * registered on resume and dropped on stop. Row callbacks open order details, open settlement, or
 * ask for confirmation before the presenter cancels an order. The first non-empty order load for
 * each mobile number triggers a history query, and a full-screen reminder appears only when that
 * query returns exactly one order.
 */
package com.bramerel.order.list;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.model.BalanceInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.module.FullScreenImageFragment;
import com.bramerel.module.RechargeHelper;
import com.bramerel.order.R;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.PriceTextView;
import com.blankj.utilcode.utils.SPUtils;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexOrderFragment extends BasicFragment implements IndexOrderContract.IndexOrderView
        , IndexOrderAdapter.OnItemSelectListener {

    @BindView(com.bramerel.pay.R.id.lv_address_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.ptr_classic_header_rotate_view_header_text)

    CoordinatorLayout mLayoutHeader;
    @BindView(R.id.ptr_classic_header_rotate_view_header_title)
    AppBarLayout mLayoutAppbarlayout;
    @BindView(R.id.ptr_classic_header_rotate_view_header_last_update)
    PriceTextView mTvIncome;
    private IndexOrderAdapter mAdapter;
    private IndexOrderContract.Presenter mPresenter;
    private boolean isVisibleToUser;
    /**
     * Preferences are named after the runtime class name and store one reminder flag per mobile
     * number.
     */
    private SPUtils mSpUtils = new SPUtils(this.getClass().getName());

    public static IndexOrderFragment newInstance() {

        Bundle args = new Bundle();
        IndexOrderFragment fragment = new IndexOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is injected before any lifecycle callback uses it; onResume, onStop and
        // onDestroy all assume it is non-null.
        mPresenter = inject(IndexOrderContract.Presenter.class);
        // Registration here is paired with unregistration in onDestroy, so the subscriber lives as
        // long as the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_index_order;
    }

    @Override
    protected void onBindView(View rootView) {
        super.onBindView(rootView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new IndexOrderAdapter(this);
        mLayoutAppbarlayout.setExpanded(true);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Orders and balance load only for a logged-in session, but quote pushes are registered
        // either way.
        if (SessionManager.getDefault().isLogin()) {
            mPresenter.start();
        }
        mPresenter.registerQuotation();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the quote stream here keeps price updates from refreshing a list that is not on
        // screen.
        mPresenter.unregisterQuotation();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && SessionManager.getDefault().isLogin()) {
            // This hint can arrive before onCreate has injected the presenter, which is why the
            // null check is needed before starting a load.
            if (mPresenter != null) mPresenter.start();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed first, which cancels its unsubscribe timer before the
        // fragment goes away.
        mPresenter.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRefreshCompeted() {

    }

    @Override
    public void onLoadOrderList(List<OrderInfo> infos) {
        // The adapter receives the presenter's own list, so later in-place price changes show up
        // once notifyDataSetChanged runs again.
        mAdapter.setOrderList(infos);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFailed(String msg) {
        AppUI.failed(getContext(), msg);
    }

    @Override
    public void updateMyIncome(List<OrderInfo> infos) {
        // Income is the sum of each order's profit difference, rounded half-up to two decimals.
        // For example, 1.2 and 0.346 sum to about 1.546, which becomes 1.55. An empty list gives
        // 0.0.
        double income = 0;
        for (OrderInfo info : infos) {
            income += info.getPrifitDifferent();
        }
        income = new BigDecimal(income).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTvIncome.setPrice(income);
    }

    @Override
    public void showLoading() {
        AppUI.loading(getContext());
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @Override
    public void onLoadBalanceInfo(BalanceInfo balanceInfo) {

    }

    @Override
    public void onLoadBalanceFailed(String msg) {

    }

    @Override
    public void onUnsubscribeTimeout() {
        hideLoading();
        AppUI.failed(getContext(), "退订超时");
    }

    @Override
    public void onUnsubscribeSuccess(String msg) {
        AppUI.success(getContext(), msg);
    }

    @Override
    public void onLoadHistoryOrders(List<OrderInfo> orderInfos) {
        // The reminder appears only when the history query returns exactly one order; zero or
        // several orders show nothing.
        if (orderInfos.size() == 1) {
            FullScreenImageFragment.newInstance("", R.mipmap.ic_remind_order)
                    .show(getFragmentManager(), "tag");
        }
    }

    @Override
    public void onShowNewUserTips(List<OrderInfo> infos) {
        // An empty order list produces no tip and sets no flag, so the check runs again on the
        // next load.
        if (infos.size() == 0) {
            return;
        }
        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo == null) {
            return;
        }
        // remind only once per user
        String tagName = userInfo.getMobile() + "_isShowRemind";
        // The flag is written before the history request is made, so a failed request still counts
        // as the one reminder for this number.
        boolean isShowRemind = mSpUtils.getBoolean(tagName);
        if (!isShowRemind) {
            mSpUtils.putBoolean(tagName, true);
            mPresenter.getHistoryOrders();
        }

    }

    @OnClick(R.id.img_order_index_history)
    public void onViewClicked() {
        onUmengEvent("1025");
        RechargeHelper.toRecharge(getActivity(), this);
    }

    @Override
    public void onReload() {
        mPresenter.start();
    }

    @Override
    public void onItemSelectListener(View view, OrderInfo orderInfo, int position) {
        onUmengEvent("2120");
        AppRouter.routeToOrderDetail(getContext(), orderInfo);

    }

    @Override
    public void onUnsubscribeBtnClickListener(View view, final OrderInfo info, int position) {
        onUmengEvent("2121");
        // The confirmation text depends on the sign of the profit difference: above zero uses the
        // sell tip, while zero or below uses the buy tip.
        new DialogBuilder(getContext())
                .setMessage(info.getPrifitDifferent() > 0 ? R.string.pay_sell_tips : R.string.pay_buy_tips)
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        // Confirming hands the order id and area to the presenter, which shows
                        // loading and waits for the trade push or for its timeout.
                        mPresenter.unsubscribeOrder(info.getOrderid(), info.getArea());
                        onUmengEvent("1032");
                    }
                })
                .negativeButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();


    }

    @Override
    public void onPayGetProductClickListener(View view, OrderInfo info, int position) {
        onUmengEvent("2122");
        // Opens the settlement screen for the selected order.
        AppRouter.routeToSettlement(getActivity(), info);

    }

    @Subscribe
    public void onEvent(LoginEvent event) {
    }

    @OnClick(R.id.img_order_index_finish)
    public void onFinish() {
        getActivity().finish();
    }
}
