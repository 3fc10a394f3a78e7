/*
 * Checks the registration and SMS input read from the view, then runs the network calls through
 * the user and push APIs. register checks the password, then whether the phone is present, then
 * the phone's format, and then branches on the account type. For the personal type it registers,
 * signs in and stores the user in the session. sendSMS checks the phone, starts a countdown tied
 * to the view and requests the code, stopping the countdown on failure. getActivityDate asks
 * whether a promotion is running and either shows the coupon dialog or finishes. destroy stops the
 * countdown.
 */
package com.bramerel.ebec.user.register;

import android.content.Context;
import android.text.TextUtils;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.utils.SMSCountDownTimer;
import com.bramerel.basic.module.validator.PhoneValidator;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.BuildConfig;
import com.bramerel.ebec.sdk.IPushApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.ActivityIsUpInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class RegisterPresenterImpl extends BasicPresenterImpl<RegisterContract.View> implements RegisterContract.Presenter {

    /**
     * Started on each send, and finished on a send failure or on destroy. isInCountdown reads it.
     */
    private final SMSCountDownTimer mSMSCountDownTimer;
    private IPushApi mPushApi;
    private IUserApi mUserApi;
    /**
     * Holds the view passed to the constructor, so it is used alongside the base class's mView.
     */
    private RegisterContract.View mRegisterView;
    private PhoneValidator mPhoneValidator;

    public RegisterPresenterImpl(Context context, RegisterContract.View view) {
        super(context, view);

        mSMSCountDownTimer = new SMSCountDownTimer();
        mPhoneValidator = new PhoneValidator();
        mRegisterView = view;
        mPushApi = ApiFactory.getInstance().getPushApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
    }

    @Override
    public void destroy() {
        mSMSCountDownTimer.finish();
        super.destroy();
    }

    @Override
    public void register() {
        // All input is read once up front, so later edits don't affect this attempt.
        final String mobile = this.mView.getMobile();
        final String password = this.mView.getPassword();
        final String smsCode = mRegisterView.getSmsCode();
        final int type = this.mView.getType();

        // The password is checked before the phone, so with both empty the user sees the password
        // message.
        if (TextUtils.isEmpty(password)) {
            mRegisterView.onRegisterFailed("请输入密码");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            mRegisterView.onRegisterFailed("请输入手机号码");
            return;
        }

        // What counts as a valid mobile number is decided by PhoneValidator.
        if (!mPhoneValidator.isMobile(mobile)) {
            this.mView.onRegisterFailed("请输入正确的手机号码");
            return;
        }

        // The enterprise type only verifies the SMS code and reports success without creating an
        // account or session; any other type fails.
        if (type == IUserApi.TYPE_PERSONAL) {
            performRegister(mobile, password, smsCode);
        } else if (type == IUserApi.TYPE_ENTERPRISE) {
            createObservable(mPushApi.checkSMSCode(mobile, smsCode)).subscribe(new ApiDefaultObserver<Empty>() {
                @Override
                protected void onError(String message) {
                    mView.onRegisterFailed(message);
                }

                @Override
                protected void accept(Empty empty) {
                    mView.onRegisterSuccess();
                }
            });
        } else {
            this.mView.onRegisterFailed("未知类型！");
        }
    }

    /**
     * flatMap runs signIn only after register emits, so a failed registration never signs in. An
     * error from either call reaches the same onError and onRegisterFailed.
     */
    private void performRegister(final String mobile, final String password, String smsCode) {
        // Both values are always "-1", since neither constant is empty.
        String activityId = TextUtils.isEmpty(BuildConfig.PROMOTIONS_ACTIVITY_ID) ? null : BuildConfig.PROMOTIONS_ACTIVITY_ID;
        String channelId = TextUtils.isEmpty(BuildConfig.PROMOTIONS_CHANNEL_ID) ? null : BuildConfig.PROMOTIONS_CHANNEL_ID;
        Observable<Empty> observable = createObservable(mUserApi.register(mobile, password, mView.getInvitationCode(), smsCode, activityId, channelId));
        observable.flatMap(new Function<Empty, ObservableSource<UserInfo>>() {
            @Override
            public ObservableSource<UserInfo> apply(@NonNull Empty empty) throws Exception {
                // The invitation code is read from the view again, which returns the same fixed
                // value each time.
                return createObservable(mUserApi.signIn(mobile, password, mView.getInvitationCode()));
            }
        }).subscribe(new ApiDefaultObserver<UserInfo>() {
            @Override
            protected void onError(String message) {
                mView.onRegisterFailed(message);
            }

            @Override
            protected void accept(UserInfo userInfo) {
                // The session holds the user before onRegisterSuccess runs, so it is set by the
                // time the view posts its login event.
                SessionManager.getDefault().setUser(userInfo);
                mView.onRegisterSuccess();
            }
        });
    }

    /**
     * Uses the same checks as register for the phone, but reports through onSmsFailed so the view
     * re-enables its send button.
     */
    @Override
    public void sendSMS() {
        final String mobile = this.mView.getMobile();
        if (TextUtils.isEmpty(mobile)) {
            mRegisterView.onSmsFailed("请输入手机号码");
            return;
        }
        if (!mPhoneValidator.isMobile(mobile)) {
            this.mView.onSmsFailed("请输入正确的手机号码");
            return;
        }
        // Starting the countdown before the request lets the view's label count down at once,
        // without waiting for the network.
        mSMSCountDownTimer.start(mRegisterView);
        // Same fixed code as getInvitationCode in the fragment.
        createObservable(mPushApi.sendSMS("register", mobile, com.bramerel.ebec.user.BuildConfig.INVITEDCODE)).subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            protected void onError(String message) {
                // Stops the timer and then runs its finish handler directly, so the countdown ends
                // as soon as the send fails.
                mSMSCountDownTimer.finish();
                mSMSCountDownTimer.onFinish();
                mView.onSmsFailed(message);
            }

            @Override
            protected void accept(Empty empty) {
                mView.onSmsSuccess();
            }
        });
    }

    @Override
    public boolean isInCountdown() {
        return !mSMSCountDownTimer.isFinish();
    }

    @Override
    public void cancel() {
        cancelRequest();
    }

    /**
     * Any outcome other than status 1 finishes the operation. For example, status 0 or a network
     * error both call onFinishOperate, and status 1 shows the coupon dialog instead.
     */
    @Override
    public void getActivityDate() {
        this.mView.showLoading();
        createObservable(mUserApi.getActivityIsUpInfo()).subscribe(new ApiDefaultObserver<ActivityIsUpInfo>() {
            @Override
            protected void onError(String message) {
                LogUtils.e("tag:" + message);
                mView.hideLoading();
                mView.onFinishOperate();
            }

            @Override
            protected void accept(ActivityIsUpInfo activityIsUpInfo) {
                LogUtils.e("tag:" + activityIsUpInfo);
                mView.hideLoading();
                if (activityIsUpInfo.getStatus() == 1) {
                    mView.onRemindUserToUseCoupon();
                } else {
                    mView.onFinishOperate();
                }
            }
        });
    }
}
