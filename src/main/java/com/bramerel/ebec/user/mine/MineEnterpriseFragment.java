/*
 * Enterprise version of the mine screen. It reuses MineFragment's session reading and
 * login-checked clicks, and supplies its own layout. When the user is loaded on resume, it shows
 * the mobile number. The bill button goes to merged orders, help and about show toasts, and logout
 * asks for confirmation before the host activity logs out.
 */
package com.bramerel.ebec.user.mine;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.model.UserInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.ui.AppUI;
import com.quaridor.order.R;
import com.rae.swift.Rx;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

public class MineEnterpriseFragment extends MineFragment {

    @BindView(R.id.tv_mobile)
    TextView mMobileView;

    public static MineEnterpriseFragment newInstance() {
        return new MineEnterpriseFragment();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.bramerel.ebec.user.R.layout.fm_mine_enterprise;
    }

    @Override
    protected void onLoadUserInfo(UserInfo userInfo) {
        // The base hook runs first. The mobile string then goes through Rx.blockingPhone before it
        // is shown.
        super.onLoadUserInfo(userInfo);
        mMobileView.setText(Rx.blockingPhone(userInfo.getMobile()));
    }

    /**
     * Left empty. The base class's shared listener on the ticket and real-name buttons calls this
     * method virtually, so on this screen those buttons and the login button do nothing.
     */
    @Override
    public void onLoginClick() {
        // do nothing
    }

    @Override
    public void onBillClick() {
        // This replaces the base handler, which checks isLogin first, so here merged orders open
        // without any login check.
        AppRouter.routeToMergeOrders(getContext());
    }

    @OnClick(com.bramerel.ebec.user.R.id.btn_help_center)
    public void onHelpCenterClick() {
        AppUI.toastInCenter(getContext(), "帮助中心");
    }

    @OnClick(com.bramerel.ebec.user.R.id.btn_logout)
    public void onLogoutClick() {
        new DialogBuilder(getContext()).setMessage("是否退出登录？")
                .positiveButtonText("退出")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        // The dialog is dismissed before logout. The cast requires the host
                        // activity to be a BasicActivity, and any other host throws
                        // ClassCastException.
                        dialog.dismiss();
                        ((BasicActivity) getActivity()).logout();
                    }
                }).show();
    }

    @OnClick(com.bramerel.ebec.user.R.id.btn_about_me)
    public void onAboutMeClick() {
        AppUI.toastInCenter(getContext(), "关于我们");
    }
}
