/*
 * Base mine screen that the personal and enterprise screens extend. On every resume it reads the
 * current user from the session and, if one exists, passes it to onLoadUserInfo, an empty hook
 * that subclasses override to fill their views. The bill, address, setting and share handlers
 * check the session and route to login when nobody is logged in. The ticket and real-name buttons
 * forward to onLoginClick, so a subclass can change their behaviour by overriding that method.
 * Sharing builds an invitation link from the session user and shows it both as a web share and as
 * a QR image.
 */
package com.bramerel.ebec.user.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import butterknife.OnClick;

import com.bramerel.ebec.user.R;
import com.bramerel.model.UserInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.dialog.ShareDialog;
import com.rae.swift.session.SessionManager;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 我的
 */
public class MineFragment extends BasicFragment {

    /**
     * Holds the last user read from the session; it is reassigned on resume and again before
     * sharing, and may be null.
     */
    protected UserInfo mUserInfo;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_mine;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        View btnTicket = view.findViewById(R.id.btn_my_tickets);
        View btnRealName = view.findViewById(R.id.btn_realname);
        // The shared listener is attached only when both views exist in the inflated layout; if
        // either is missing, neither gets it.
        if (btnTicket != null && btnRealName != null) {
            btnTicket.setOnClickListener(mLoginListener);
            btnRealName.setOnClickListener(mLoginListener);
        }
    }

    /**
     * Created as a field initializer, so it exists before onBindView runs. Because it calls
     * onLoginClick virtually, a subclass override applies to these buttons too.
     */
    private View.OnClickListener mLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onLoginClick();
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so a login or logout done on another screen shows up when the
        // user returns here.
        mUserInfo = SessionManager.getDefault().getUser();
        if (mUserInfo != null) {
            onLoadUserInfo(mUserInfo);
        }
    }

    @Override
    public boolean isLogin() {
        // Asks the session each time rather than caching, so every handler sees the current login
        // state.
        return SessionManager.getDefault().isLogin();
    }

    /**
     * 加载用户信息
     * @param userInfo
     */
    protected void onLoadUserInfo(UserInfo userInfo) {
        // 子类实现
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        AppRouter.routeToLogin(getActivity());
    }

    @OnClick(R.id.btn_bill)
    public void onBillClick() {
        if (isLogin()) {
            AppRouter.routeToFundTurnover(getContext());
        } else {
            AppRouter.routeToLogin(getActivity());
        }
    }

    @OnClick(R.id.btn_address)
    public void onAddressClick() {
        if (isLogin()) {
            AppRouter.routeToOrderAddress(getActivity());
        } else {
            AppRouter.routeToLogin(getActivity());
        }
    }

    @OnClick(R.id.btn_setting)
    public void onSettingClick() {
        if (!isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            AppRouter.routeToSetting(getContext());
        }
    }

    @OnClick(R.id.btn_share)
    public void onShareClick() {
        if (!isLogin()) {
            AppRouter.routeToLogin(getActivity());
        } else {
            ShareDialog shareDialog = new ShareDialog(getContext());
            shareDialog
                    .setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                        @Override
                        public void onShare(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onShareFailed(Dialog dialog, String msg) {
                            dialog.dismiss();
                            AppUI.failed(getContext(), msg);
                        }
                    });
            // The invitation code comes from the session's user as it is now.
            mUserInfo = SessionManager.getDefault().getUser();
            // The user's invitation code and two fixed query values fill the format placeholders.
            // The same string feeds both the web share and the QR image, so the two always agree.
            String url = String.format("https://share.example/cbclient/index.html?invitationCode=%s&exchange=%s&memberChannel=%s", mUserInfo.getInvitationCode(), "CB_QUARIDOR","official");
            shareDialog.setShareWeb(url, getString(R.string.share_title), getString(R.string.share_content), null);
            // 140dp converted to pixels for the current display; at density 3.0 that gives 420px.
            // The QR bitmap is square.
            final int QR_WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    140, getResources().getDisplayMetrics());
            shareDialog.setShareQRCodeImage(CodeUtils.createImage(url, QR_WIDTH, QR_WIDTH, null));
            shareDialog.setInvitationCode(mUserInfo.getInvitationCode());

            shareDialog.show();
        }
    }
}
