/*
 * Pairs a view that supplies the phone number, new password and SMS code and receives the reset
 * outcome with a presenter that sends the SMS, resets the password and reports whether its
 * countdown has finished.
 */
package com.bramerel.ebec.user.reset;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.basic.ISendSmsView;

/**
 * Resetting the login password with an SMS code.
 */
public interface ResetPasswordContract {

    interface View extends IPresenterView, ISendSmsView {
        String getPhoneNumber();

        String getPassword();

        String getSmsCode();

        void onResetPasswordFailed(String msg);

        void onResetPasswordSuccess();
    }

    interface Presenter extends IPresenter {
        void sendSms();

        void resetPassword();

        boolean isCountDownFinish();
    }
}
