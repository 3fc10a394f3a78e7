/*
 * Hosts the login screen by placing LoginFragment in the activity_login layout, with a close icon
 * as the navigation icon and no presenter of its own. A tap on the register text routes to
 * registration, and when the base class delivers an OK result through onActivityResultOK, the
 * activity finishes.
 */
package com.bramerel.ebec.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.R;
import com.bramerel.ebec.user.R2;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragmentActivity;

@Route(path = "/login/index")
public class LoginActivity extends BasicFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationIcon(R.drawable.ic_closed);
    }

    @Override
    protected Fragment onCreateFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public IPresenter getBasicPresenter() {
        // The activity drives no presenter itself; LoginFragment injects its own LoginContract
        // presenter.
        return null;
    }

    @OnClick(R2.id.tv_reg_now)
    public void onRegisterClick() {
        AppRouter.routeToRegister(this);
    }

    @Override
    protected void onActivityResultOK(int requestCode, Intent data) {
        super.onActivityResultOK(requestCode, data);
        // The request code is not checked, so any OK result, such as one from registration, closes
        // the login screen after the base handling.
        finish();
    }
}
