/*
 * Drives the fund-password screen: it reads the phone number, code type, password and check code
 * from the view, calls the push and user APIs, and reports back through view callbacks. Setting
 * and resetting run the same chain. The password call runs first, and the user profile is fetched
 * and stored in the session only when that call succeeds, so a failure in either step reaches one
 * onFailed callback. Sending the SMS code is a separate call that touches the view's countdown
 * only when sending fails.
 */
package com.bramerel.pay.password;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IPushApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.UserInfo;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.rae.swift.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 设置资金密码实现类
 */

public class SetFundPwdPresenterImpl extends BasicPresenterImpl<SetFundPwdContract.SetFundPwdView> implements SetFundPwdContract.Presenter {

    /**
     * Both API handles are taken once from the ApiFactory singleton in the constructor and reused
     * for every request this presenter makes.
     */
    private IPushApi mPushApi;
    private IUserApi mUserApi;

    public SetFundPwdPresenterImpl(Context context, SetFundPwdContract.SetFundPwdView view) {
        super(context, view);
        mPushApi = ApiFactory.getInstance().getPushApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
    }

    @Override
    public void getCheckCode() {
        final String phone = mView.getPhoneNum();
        final String type = mView.getCheckCodeType();
        // The third sendSMS argument is passed as null. On error the countdown is stopped so the
        // user can ask for a new code, while success leaves it running.
        createObservable(mPushApi.sendSMS(type, phone, null))
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String msg) {
                        mView.onSmsFailed(msg);
                        mView.stopCountDown();
                    }

                    @Override
                    protected void accept(Empty empty) {
                        mView.onSmsSuccess();
                    }
                });
    }

    @Override
    public void setFundPassword() {
        mView.showLoading();
        createObservable(mUserApi.setFundPassword(mView.getPassword(), mView.getCheckCode()))
                .flatMap(new Function<Empty, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> apply(@NonNull Empty empty) throws Exception {
                        return createObservable(mUserApi.getUserInfo());
                    }
                })
                .subscribe(new ApiDefaultObserver<UserInfo>() {
                    @Override
                    protected void onError(String msg) {
                        mView.hideLoading();
                        mView.onFailed(msg);
                    }

                    @Override
                    protected void accept(UserInfo userInfo) {
                        mView.hideLoading();
                        // The refreshed profile is stored in the session before the view is told,
                        // so whatever onSuccess triggers already sees the updated user.
                        SessionManager.getDefault().setUser(userInfo);
                        mView.onSuccess();
                    }
                });
    }

    @Override
    public void resetFundPassword() {
        mView.showLoading();
        // Same chain as setFundPassword; only the first user API call differs.
        createObservable(mUserApi.resetFundPassword(mView.getPassword(), mView.getCheckCode()))
                .flatMap(new Function<Empty, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> apply(@NonNull Empty empty) throws Exception {
                        return createObservable(mUserApi.getUserInfo());
                    }
                })
                .subscribe(new ApiDefaultObserver<UserInfo>() {
                    @Override
                    protected void onError(String msg) {
                        mView.hideLoading();
                        mView.onFailed(msg);
                    }

                    @Override
                    protected void accept(UserInfo userInfo) {
                        mView.hideLoading();
                        SessionManager.getDefault().setUser(userInfo);
                        mView.onSuccess();
                    }
                });
    }
}
