/*
 * Settings screen whose rows, bound by SettingActivity_ViewBinding, open other screens through
 * AppRouter, clear Glide's image caches, start an update check, show build and account details in
 * dialogs, and log out after confirmation. SessionManager's login state sets, at creation, whether
 * the logout button shows. The stored user is read again on each resume to label the fund password
 * row, and the same check picks the route when that row is tapped. The screen has no presenter.
 */
package com.bramerel.ebec;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.home.R;
import com.bramerel.ebec.home.R2;
import com.bramerel.ebec.sdk.ApiConstant;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.GlideApp;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.SdkConfig;
import com.bramerel.ui.AppUI;
import com.blankj.utilcode.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.rae.swift.RaeSharedPreferences;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;
import com.tencent.bugly.beta.Beta;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

@Route(path = "/home/setting")
public class SettingActivity extends BasicActivity {

    /**
     * Hidden without condition in onCreate.
     */
    @BindView(R2.id.ll_dev)
    View mDevView;

    @BindView(R2.id.btn_logout)
    Button mLogout;

    @BindView(R2.id.tv_reset_fund_pwd)
    TextView mTvSetFundPwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after setContentView, so they must already be bound by
        // then.
        setContentView(R.layout.activity_setting);
        mDevView.setVisibility(View.GONE);
        // Logout visibility is set only at creation and is not refreshed in onResume.
        mLogout.setVisibility(SessionManager.getDefault().isLogin() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so the label follows changes made on the fund password screens;
        // a missing user counts as having no fund password.
        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo != null && userInfo.hasSetFundPwd()) {
            mTvSetFundPwd.setText("重置资金密码");
        } else {
            mTvSetFundPwd.setText("设置资金密码");
        }

    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    /**
     * Bound to a click but does nothing.
     */
    @OnClick(R2.id.tv_help_center)
    public void onHelpCenterClick() {
    }

    @OnClick(R2.id.tv_about_me)
    public void onAboutMeClick() {
        AppRouter.routeToAboutMe(this);
    }

    @OnClick(R2.id.tv_clear_cache)
    public void onClearCacheClick() {
        AppUI.loading(this, "正在清除缓存");
        // 先清内存缓存，再在 io 线程清磁盘缓存
        GlideApp.get(this).clearMemory();
        // Disk clearing runs on the io scheduler because clearDiskCache may not run on the main
        // thread. doFinally runs on the main thread after completion or error, so the loading
        // dialog is always dismissed.
        Observable.just(GlideApp.get(this))
                .subscribeOn(Schedulers.io())
                .map(new Function<Glide, Glide>() {
                    @Override
                    public Glide apply(@NonNull Glide glide) throws Exception {
                        glide.clearDiskCache();
                        return glide;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppUI.dismiss();
                        AppUI.success(getContext(), "清除成功");
                    }
                }).subscribe(new ApiDefaultObserver<Glide>() {
            @Override
            protected void onError(String errorMsg) {
            }

            @Override
            protected void accept(Glide glide) {
            }
        });
    }

    @OnClick(R2.id.tv_feedback)
    public void onFeedbackClick() {
        // 问题反馈
        AppRouter.routeToFeedback(this);
    }

    /**
     * The whole upgrade check and any prompt are left to Beta.checkUpgrade.
     */
    @OnClick(R2.id.tv_check_update)
    public void onCheckUpdate() {
        // 检查更新
        Beta.checkUpgrade();
    }

    @OnClick(R2.id.tv_version_update)
    public void onVersionUpdateClick() {
        // The @buildType placeholder is replaced with release to form the link that is shown and
        // then opened below.
        final String url = "http://203.0.113.10:8088/job/ebec/lastSuccessfulBuild/artifact/app/build/outputs/apk/app-@buildType.apk"
                .replace("@buildType", "release");
        new DialogBuilder(this)
                .setMessage("构建版本:release\n"
                        + "代码版本：\n"
                        + "下载地址：" + url)
                .positiveButtonText("立即更新")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        // ACTION_VIEW hands the link to whichever app handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }).show();
    }

    @OnClick(R2.id.tv_user_info)
    public void onUserInfoClick() {
        // Does nothing when logged out.
        if (SessionManager.getDefault().isLogin()) {
            StringBuilder sb = new StringBuilder();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            UserInfo userInfo = SessionManager.getDefault().getUser();
            TokenInfo userToken = SessionManager.getDefault().getUserToken();
            // While logged in, the token is used directly, so it must be non-null.
            sb.append(userToken.toString());
            sb.append("\n");
            sb.append("AppKey=")
                    .append(ApiConstant.APP_U_KEY_VALUE)
                    .append("; ")
                    .append("\n")
                    .append("AppSecret=")
                    .append(new RaeSharedPreferences(this).create(SdkConfig.class).getAppSecret())
                    .append("; ")
                    .append("\n")
                    .append("DividerId=")
                    .append(Build.ID)
                    .append("\n")
                    .append(gson.toJson(userInfo));
            // 日志中不输出令牌与密钥
            LogUtils.i("rae", "用户信息：\n" + gson.toJson(userInfo));
            // The cast expects show to return a Dialog; the text in tv_title is then made
            // selectable so it can be copied.
            Dialog dialog = (Dialog) new DialogBuilder(this)
                    .setMessage(sb.toString())
                    .show();
            TextView tvTitle = dialog.findViewById(R.id.tv_title);
            tvTitle.setTextIsSelectable(true);
        }
    }

    @OnClick(R2.id.btn_logout)
    public void onLogoutClick() {
        // logout runs only after the positive button, and the dialog is dismissed before it.
        new DialogBuilder(this).setMessage("是否退出登录？").positiveButtonText("退出").positiveButtonClickListener(new IAppDialogClickListener() {
            @Override
            public void onClick(IAppDialog dialog, int which) {
                dialog.dismiss();
                logout();
            }
        }).show();
    }

    @OnClick(R2.id.tv_reset_fund_pwd)
    public void onResetPwdClickListener() {
        // Same check as onResume: a user with a fund password is routed to reset it, anyone else
        // to set it.
        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo != null && userInfo.hasSetFundPwd()) {
            AppRouter.routeToResPayPwd(this);
        } else {
            AppRouter.routeToSetPayPwd(this);
        }
    }
}
