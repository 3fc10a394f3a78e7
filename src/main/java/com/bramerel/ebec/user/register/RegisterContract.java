/*
 * Declares the two sides of the registration screen. The view supplies the mobile number,
 * password, invitation code, SMS code and type, and it receives loading, success, failure, coupon
 * and finish callbacks. The presenter runs register, SMS sending, cancel and getActivityDate.
 */
package com.bramerel.ebec.user.register;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.basic.ISendSmsView;

/**
 * 注册页面的契约接口
 */
public interface RegisterContract {

    interface View extends IPresenterView, ISendSmsView {
        String getMobile();

        String getPassword();

        String getInvitationCode();

        String getSmsCode();

        int getType();

        void showLoading();

        void hideLoading();

        void onRegisterSuccess();

        void onRegisterFailed(String msg);

        void onRemindUserToUseCoupon();

        void onFinishOperate();
    }

    interface Presenter extends IPresenter {
        void register();

        // 获取短信验证码
        void sendSMS();

        boolean isInCountdown();

        void cancel();

        void getActivityDate();
    }
}
