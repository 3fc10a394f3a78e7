/*
 * Runs sign-in for the login view. login reads the mobile, password and invitation code from the
 * view, reports empty or malformed input through onLoginFailed, and otherwise calls the user API.
 * On success it binds the mobile through XgUtils, stores the user in the session, tells the view,
 * and posts a LoginEvent on the default EventBus. An error string from the API goes straight to
 * onLoginFailed, and cancel disposes whatever request is registered under this presenter's tag.
 */
package com.bramerel.ebec.user.login;

import android.content.Context;
import android.text.TextUtils;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.validator.PhoneValidator;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.UserInfo;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.module.XgUtils;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.session.SessionManager;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImpl extends BasicPresenterImpl<LoginContract.View>
        implements LoginContract.Presenter {

    IUserApi mUserApi = ApiFactory.getInstance().getUserApi();
    private PhoneValidator mPhoneValidator = new PhoneValidator();

    public LoginPresenterImpl(Context context, LoginContract.View view) {
        super(context, view);
    }


    // implement LoginContract.Presenter

    @Override
    public void login() {
        final String mobile = mView.getMobile();
        final String password = mView.getPassword();
        final String invitedCode = mView.getInvitationCode();

        // The checks stop at the first failure, in this order: empty mobile, empty password, then
        // mobile format. For example, an empty mobile with an empty password reports only the
        // mobile prompt.
        if (TextUtils.isEmpty(mobile)) {
            mView.onLoginFailed("请输入手机号码");
        } else if (TextUtils.isEmpty(password)) {
            mView.onLoginFailed("请输入密码");

        } else if (!mPhoneValidator.isMobile(mobile)) {
            mView.onLoginFailed("请输入正确的手机号码");

        } else {
            performLogin(mobile, password, invitedCode);
        }
    }

    @Override
    public void cancel() {
        cancelRequest();
    }


    // override BasicPresenterImpl

    @Override
    protected void cancelRequest() {
        // Cancellation works by this presenter's tag rather than through a held subscription.
        RxObservable.dispose(getTag());
    }


    protected void performLogin(final String mobile, String password, String invitationCode) {
        // The invitation code is passed on as received, which is null when it comes from
        // LoginFragment.
        createObservable(mUserApi.signIn(mobile, password, invitationCode)).subscribe(new ApiDefaultObserver<UserInfo>() {
            @Override
            protected void onError(String error) {
                mView.onLoginFailed(error);
            }

            @Override
            protected void accept(UserInfo userInfo) {
                XgUtils.bindAccount(mobile);
                // The session holds the user before the view is told of success, so anything
                // opened from onLoginSuccess can read the logged-in state.
                SessionManager.getDefault().setUser(userInfo);
                // the token itself is kept out of the log
                LogUtils.i("api", "登录信息：" + (SessionManager.getDefault().getUserToken() != null));
                mView.onLoginSuccess();
                // Other components learn of the login through this event, which is posted only
                // after the view's success handling has run.
                LoginEvent event = new LoginEvent();
                event.setLogin(true);
                EventBus.getDefault().post(event);
            }
        });
    }

}
