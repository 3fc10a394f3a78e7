/*
 * Drives the password-reset screen: it checks the phone number and password read from the view,
 * asks the push API to send a verification SMS and the user API to reset the password, and reports
 * each outcome through the view's callbacks. The SMS countdown starts before the send request goes
 * out and is stopped if that request fails, so the send control stays locked only while a code is
 * pending. destroy ends the countdown and drops both API references, so neither action should be
 * called after it.
 */
package com.bramerel.ebec.user.reset;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.utils.SMSCountDownTimer;
import com.bramerel.basic.module.validator.PhoneValidator;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IPushApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;

public class ResetPasswordPresenterImpl extends BasicPresenterImpl<ResetPasswordContract.View> implements ResetPasswordContract.Presenter {
    /**
     * The one timer this presenter starts, stops and queries; start is given the view.
     */
    private final SMSCountDownTimer mCountDownTimer = new SMSCountDownTimer();
    private PhoneValidator mPhoneValidator = new PhoneValidator();
    private IPushApi mPushApi = ApiFactory.getInstance().getPushApi();
    private IUserApi mUserApi = ApiFactory.getInstance().getUserApi();

    public ResetPasswordPresenterImpl(Context context, ResetPasswordContract.View view) {
        super(context, view);
    }


    @Override
    public void sendSms() {
        // An invalid number fails at once, with no request and no countdown; the view's failure
        // callback is what re-enables its send control.
        if (!mPhoneValidator.isMobile(mView.getPhoneNumber())) {
            mView.onSmsFailed("请输入正确的手机号码");
        } else {
            // Started before the request so a second send is blocked while this one is in flight;
            // onError stops it again.
            startCountDown();
            createObservable(mPushApi.sendSMS("resetPassword", mView.getPhoneNumber(), null))
                    .subscribe(new ApiDefaultObserver<Empty>() {
                        @Override
                        protected void onError(String msg) {
                            mView.onSmsFailed(msg);
                            stopCountDown();
                        }

                        @Override
                        protected void accept(Empty value) {
                            mView.onSmsSuccess();
                        }
                    });
        }
    }

    @Override
    public void resetPassword() {
        final String mobile = mView.getPhoneNumber().trim();
        final String password = mView.getPassword().trim();
        final String smsCode = mView.getSmsCode().trim();

        // Checked on the trimmed password, 6 to 15 characters inclusive: a 5-character value fails
        // and a 6-character one passes. This runs before the phone check, so a bad password is
        // reported first.
        if (password.length() < 6 || password.length() > 15) {
            mView.onResetPasswordFailed("密码长度为6-15位");
        } else if (!mPhoneValidator.isMobile(mobile)) {
            mView.onResetPasswordFailed("请输入正确的手机号码");
        } else {
            // The SMS code is trimmed but not checked locally; any rejection comes back through
            // onError.
            createObservable(mUserApi.resetLoginPassword(mobile, password, smsCode))
                    .subscribe(new ApiDefaultObserver<Empty>() {
                        @Override
                        protected void onError(String msg) {
                            mView.onResetPasswordFailed(msg);
                        }

                        @Override
                        protected void accept(Empty value) {
                            mView.onResetPasswordSuccess();
                        }
                    });
        }
    }

    @Override
    public boolean isCountDownFinish() {
        return mCountDownTimer.isFinish();
    }

    private void startCountDown() {
        mCountDownTimer.start(mView);
    }

    private void stopCountDown() {
        mCountDownTimer.finish();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Ends the countdown and clears both API references; sendSms or resetPassword called after
        // this would hit null fields.
        mCountDownTimer.finish();
        mPushApi = null;
        mUserApi = null;
    }

}
