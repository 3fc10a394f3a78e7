/*
 * Pairs a login view, which supplies the entered credentials and shows the outcome, with a
 * presenter that starts or cancels the sign-in.
 */
package com.bramerel.ebec.user.login;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;

public interface LoginContract {

    interface View extends IPresenterView {
        String getMobile();

        String getPassword();

        String getInvitationCode();

        void onLoginSuccess();

        void onLoginFailed(String hint);
    }

    interface Presenter extends IPresenter {
        void login();

        void cancel();
    }
}
