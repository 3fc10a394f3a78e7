/*
 * Pairs the presenter and view of the fund password screen. The presenter methods take no
 * arguments: every input is pulled from the view's getters, and every outcome goes back through
 * the view's callbacks.
 */
package com.bramerel.pay.password;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.basic.ISendSmsView;

/**
 * Setting or resetting the fund password with an SMS code.
 */
public interface SetFundPwdContract {

    interface Presenter extends IPresenter {
        /**
         * Sends the SMS code of the view's type to the view's phone.
         */
        void getCheckCode();

        /**
         * Like resetFundPassword, it reads the password and SMS code from the view rather than
         * from parameters.
         */
        void setFundPassword();

        void resetFundPassword();
    }

    interface SetFundPwdView extends IPresenterView, ISendSmsView {
        String getPhoneNum();

        String getCheckCodeType();

        String getPassword();

        String getCheckCode();

        void onSuccess();

        void onFailed(String error);

        void showLoading();

        void hideLoading();

        /**
         * The SMS failed: the countdown ends so that another code can be asked for.
         */
        void stopCountDown();
    }
}
