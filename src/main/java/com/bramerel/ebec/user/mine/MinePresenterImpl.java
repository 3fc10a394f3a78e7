/*
 * Runs the personal page's requests through the base presenter's createObservable and reports to
 * mView. updateUserInfo stores the fetched user in the session before telling the view. withdraw
 * makes two calls in sequence: the fund password check, then, only if it passes, the withdraw pay
 * modes. The loading indicator stays up across both calls and is hidden on every exit.
 */
package com.bramerel.ebec.user.mine;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.PayModeInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.rae.swift.session.SessionManager;

import java.util.List;

public class MinePresenterImpl extends BasicPresenterImpl<MineContract.View> implements MineContract.Presenter {
    /**
     * 提现的支付类型
     */
    private static final int PAY_TYPE_WITHDRAW = 2;

    /**
     * Fetched once per presenter from the shared factory.
     */
    private final IUserApi mUserApi = ApiFactory.getInstance().getUserApi();

    public MinePresenterImpl(Context context, MineContract.View view) {
        super(context, view);
    }

    @Override
    public void updateUserInfo() {
        createObservable(mUserApi.getUserInfo()).subscribe(new ApiDefaultObserver<UserInfo>() {
            // Failures are dropped: the view keeps what it showed and the session keeps the
            // previous user.
            @Override
            protected void onError(String message) {
            }

            @Override
            protected void accept(UserInfo userInfo) {
                // The session is updated first, so anything the view callback triggers reads the
                // new user.
                SessionManager.getDefault().setUser(userInfo);
                mView.onUpdateUserInfo(userInfo);
            }
        });
    }

    @Override
    public void withdraw(final String pwd) {
        // Hidden by whichever callback ends the chain, including those in loadWithdrawMode.
        mView.showLoading();
        createObservable(mUserApi.fundVerifyPwd(pwd)).subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            protected void onError(String message) {
                mView.hideLoading();
                mView.onCheckFundFailed(message, false);
            }

            // For an ApiException the error code decides isLockedPwd. Errors reaching the message
            // overload are never treated as locked.
            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                // The server tells a locked password by its code.
                mView.onCheckFundFailed(e.getMessage(), "FUND_PWD_LOCKED".equals(e.getCode()));
            }

            @Override
            protected void accept(Empty empty) {
                // The password is passed on so the view receives it with the chosen mode.
                loadWithdrawMode(pwd);
            }
        });
    }

    private void loadWithdrawMode(final String pwd) {
        createObservable(mUserApi.getPayModeList(PAY_TYPE_WITHDRAW)).subscribe(new ApiDefaultObserver<List<PayModeInfo>>() {
            @Override
            protected void onError(String message) {
                mView.hideLoading();
                // A failed lookup still counts as a passed check: the view gets the password with
                // a null mode.
                mView.onCheckFundSuccess(pwd, null);
            }

            @Override
            protected void accept(List<PayModeInfo> payModeInfos) {
                mView.hideLoading();
                // Only the first mode is used, and a null or empty list gives null. For example, a
                // list of three modes gives the view the one at index 0.
                mView.onCheckFundSuccess(pwd, payModeInfos == null || payModeInfos.isEmpty() ? null : payModeInfos.get(0));
            }
        });
    }
}
