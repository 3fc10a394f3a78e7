/*
 * Personal-user mine screen that adds balance, certification status, order shortcuts and recharge
 * and withdraw flows to the base screen, and serves as the view for a MineContract presenter.
 * Refreshes start from resume, from a LoginEvent on the EventBus, from pull-to-refresh, and from
 * becoming visible. Each one goes through updateInfo, which requests the balance under the shared
 * tag and asks the presenter for user info. Withdrawal asks for the fund password in a dialog and
 * hands it to the presenter; the callbacks then open the withdraw page or offer reset and retry.
 * onDestroy reverses what onCreate sets up: the EventBus registration, the tagged requests and the
 * presenter.
 */
package com.bramerel.ebec.user.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.InoutFundParam;
import com.bramerel.model.PayModeInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.module.InoutFundParamProvider;
import com.bramerel.module.RechargeHelper;
import com.bramerel.pay.R;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.widget.dialog.PayInputPwdDialog;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人用户界面
 */
public class MinePersonalFragment extends MineFragment implements MineContract.View {

    @BindView(R.id.tv_balance)
    TextView mBalanceView;

    @BindView(R.id.tv_mobile)
    TextView mMobileView;

    @BindView(R.id.img_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_status_certification)
    TextView mTvStatusCertification;

    @BindView(R.id.tv_un_login_status)
    TextView mTvUnLoginStatus;

    @BindView(R.id.layout_login_status)
    View mLayoutLoginStatus;

    @BindView(R.id.login_mask)
    View mLoginMask;

    @BindView(R.id.refresh_layout)
    CommonRefreshLayout mRefreshLayout;

    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Obtained from ApiFactory in onCreate and used here only for the balance request.
     */
    IUserApi mUserApi;

    /**
     * Every balance request is started under this tag, so onDestroy can dispose all of them in one
     * call.
     */
    private String mTag = "mine";

    /**
     * Created by inject in onCreate and destroyed in onDestroy; the MineContract.View methods
     * further down are its callbacks.
     */
    private MineContract.Presenter mPresenter;

    public static MinePersonalFragment newInstance() {
        return new MinePersonalFragment();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.bramerel.ebec.user.R.layout.fm_mine_personal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration is paired with the unregister in onDestroy, so it spans the whole
        // fragment lifetime rather than the view's.
        EventBus.getDefault().register(this);
        mUserApi = ApiFactory.getInstance().getUserApi();
        mPresenter = inject(MineContract.Presenter.class);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // A pull-down calls updateInfo. The balance callbacks end the indicator, or updateInfo
        // ends it at once when nobody is logged in.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                updateInfo();
            }
        });
    }

    /**
     * Left empty, so the base ticket and real-name listener does nothing on this screen; the
     * status text and login mask have their own login handlers.
     */
    @Override
    public void onLoginClick() {
        // do nothing
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base onResume, which has already passed the session user to
        // onLoadUserInfo.
        updateLoginStatusView();
    }

    private void updateLoginStatusView() {
        mIvAvatar.setImageResource(isLogin() ? com.bramerel.ebec.user.R.mipmap.ic_avatar_color : com.bramerel.ebec.user.R.mipmap.ic_avatar_dark);
        mTvUnLoginStatus.setVisibility(isLogin() ? View.GONE : View.VISIBLE);
        mLayoutLoginStatus.setVisibility(isLogin() ? View.VISIBLE : View.GONE);

        // The certification text is reset to not-yet on every pass and changes only when
        // onUpdateUserInfo reports a verified user.
        mTvStatusCertification.setText(com.bramerel.ebec.user.R.string.realname_notyet);

        // When logged out, only the views switch to the logged-out state and no request is made.
        if (isLogin()) {
            updateInfo();
        }
    }

    @Subscribe
    public void onEvent(LoginEvent login) {
        updateLoginStatusView();

        // After a login the page scrolls back to the top.
        mScrollView.fullScroll(View.FOCUS_UP);
    }

    private void updateInfo() {
        // Checks the session directly. When logged out it only ends a running refresh, because no
        // request callback will run to end it.
        if (SessionManager.getDefault().isLogin()) {
            // 更新用户资金
            RxObservable.create(mUserApi.getBalanceInfo(), mTag)
                    .subscribe(new ApiDefaultObserver<BalanceInfo>() {
                        @Override
                        protected void onError(String msg) {
                            refreshComplete();
                            mBalanceView.setText("余额获取失败");
                        }

                        @Override
                        protected void accept(BalanceInfo balanceInfo) {
                            // Both callbacks end the refresh, so the indicator stops whether the
                            // balance request succeeds or fails.
                            refreshComplete();

                            mBalanceView.setText(Rx.formatPrice(balanceInfo.getBalance()));
                        }
                    });

            // 获取用户信息
            mPresenter.updateUserInfo();
        } else if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    private void refreshComplete() {
        // Refreshes started from resume or visibility never showed the indicator, so the guard
        // leaves an idle layout untouched.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before the fragment is attached. isAdded skips those early
        // calls and leaves the first load to onResume.
        if (isVisibleToUser && isAdded()) {
            updateInfo();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        // Requests still pending under the shared tag are disposed before the presenter is
        // destroyed.
        RxObservable.dispose(mTag);
        mPresenter.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.btn_recharge)
    public void onRechargeClick() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            // This fragment is passed to RechargeHelper together with the activity.
            RechargeHelper.toRecharge(getActivity(), this);
            onUmengEvent("2124");
        }
    }

    /* 优惠券列表 */
    @OnClick(R.id.btn_ticket)
    public void onTicketClick() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            AppRouter.routeToTicket(getContext());
        }
    }

    @OnClick(R.id.tv_un_login_status)
    public void LoginClick() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        }
    }

    @OnClick(R.id.btn_certification)
    public void onCertificationClick() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else if (mUserInfo == null) {
            AppUI.failed(getContext(), "用户信息还没有准备好，请稍后再试。");
        } else if (mUserInfo.getIsRealName() == 0) {
            AppRouter.routeToNameAuth(getContext());
        } else {
            AppRouter.routeToNameAuthStatus(getContext(), null, null);
        }
    }

    @OnClick(R.id.btn_help)
    public void onHelperClick() {
        String url = "https://help.example/help/help.html";
        AppRouter.routeToWeb(getContext(), "帮助中心", url);
    }

    @Override
    protected void onLoadUserInfo(UserInfo userInfo) {
        super.onLoadUserInfo(userInfo);
        mMobileView.setText(Rx.blockingPhone(userInfo.getMobile()));
    }

    @OnClick(R.id.btn_withdraw)
    public void onWithdrawClick() {
        // Reads the user from the session rather than mUserInfo, so the fund-password flag is
        // current; a null user is treated as logged out.
        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo == null) {
            AppRouter.routeToLogin(getActivity());
        } else if (!userInfo.hasSetFundPwd()) {
            // 用户没有设置资金密码
            AppRouter.routeToSetPayPwd((Activity) getContext());
        } else {
            // 输入资金密码
            showCheckPayDialog();

            // 友盟事件统计
            onUmengEvent("2124");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 重新输入资金密码
        if (resultCode == 1001) {
            showCheckPayDialog();
        }
    }

    private void showCheckPayDialog() {
        PayInputPwdDialog pwdDialog = new PayInputPwdDialog();
        pwdDialog.setOnPayFinishListener(new PayInputPwdDialog.OnPayFinishListener() {
            @Override
            public void OnPayFinishListener(CharSequence passCode, DialogFragment dialog) {
                // The password goes to the presenter and the dialog closes at once;
                // onCheckFundSuccess and onCheckFundFailed below are the View callbacks for this
                // check.
                final String pwd = passCode.toString();
                // 验证密码是否正确
                mPresenter.withdraw(pwd);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {

            }
        });

        // The tag "pay" names this dialog in the fragment manager.
        pwdDialog.show(getFragmentManager(), "pay");
    }

    @Override
    public void onCheckFundSuccess(String pwd, PayModeInfo payModeInfo) {
        // A null pay mode is treated as a busy server, and no navigation happens.
        if (payModeInfo == null) {
            AppUI.failed(getContext(), "服务器正忙，请稍后重试");
            return;
        }

        // 跳转到提现页面
        InoutFundParam param = InoutFundParamProvider.get();
        // The shared InoutFundParam is filled with the pay URL and the password, and the password
        // is also passed to the router on its own.
        param.setUrl(payModeInfo.getPayUrl());
        param.setFundPassword(pwd);
        AppRouter.routeToWithdraw(getContext(), pwd, param);
    }

    @Override
    public void onCheckFundFailed(String msg, boolean isLockedPwd) {
        DialogBuilder builder = new DialogBuilder(getContext())
                .setMessage(msg)
                .positiveButtonText("忘记密码")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        AppRouter.routeToResPayPwd((Activity) getContext());
                    }
                });

        // With a locked password only the forgot-password button is shown; otherwise a retry
        // button reopens the password dialog.
        if (!isLockedPwd) {
            builder.negativeButtonText("重新输入")
                    .negativeButtonClickListener(new IAppDialogClickListener() {
                        @Override
                        public void onClick(IAppDialog dialog, int which) {
                            dialog.dismiss();
                            showCheckPayDialog();
                        }
                    });
        }

        builder.show();
    }

    @Override
    public void onNotEnoughWithDraw(String msg) {
        AppUI.failed(getContext(), msg);
    }

    @Override
    public void showLoading() {
        AppUI.loading(getContext());
    }

    @Override
    public void hideLoading() {
        // hideLoading closes the indicator through AppUI without keeping a reference to it.
        AppUI.dismiss();
    }

    //更新信息
    @Override
    public void onUpdateUserInfo(UserInfo info) {
        // A null info object is shown as not verified.
        if (info != null && info.isPassRealNameVerify()) {
            mTvStatusCertification.setText(com.bramerel.ebec.user.R.string.realname_hasverify);
        } else {
            mTvStatusCertification.setText(com.bramerel.ebec.user.R.string.realname_notyet);
        }
    }

    // 登录遮罩
    @OnClick(com.quaridor.order.R.id.login_mask)
    public void onLoginMaskClickListener() {
        // The mask's id comes from another module's R class. A tap routes to login without
        // checking the session.
        AppRouter.routeToLogin(getActivity());
    }

    /***
     * 我的订单
     */
    @OnClick(R.id.tv_my_order)
    public void onMyOrderClickListener() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            // The order shortcuts differ only in the index passed to routeToBill: none here, then
            // 1, 2 and 3 in the handlers below.
            AppRouter.routeToBill(getContext());
        }
    }

    /***
     * 等待提货
     */
    @OnClick(R.id.tv_wait_get_product)
    public void onWaitGetProductClickListener() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            // Same login check as the other order shortcuts; the index 1 is passed on to the bill
            // screen.
            AppRouter.routeToBill(getContext(), 1);
        }
    }

    /***
     * 取消订单
     */
    @OnClick(R.id.tv_cancle_order)
    public void onCancleOrderClickListener() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            AppRouter.routeToBill(getContext(), 2);
        }
    }

    /***
     * 完成提货
     */
    @OnClick(R.id.tv_get_product)
    public void onGetProductClickListener() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            // Index 3 goes to routeToBill after the same login check.
            AppRouter.routeToBill(getContext(), 3);
        }
    }

}
