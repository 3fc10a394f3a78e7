/*
 * Pairs the personal-page presenter with its view. The presenter loads the user and runs the
 * withdraw checks, then reports back through the view callbacks, bracketing longer work with
 * showLoading and hideLoading.
 */
package com.bramerel.ebec.user.mine;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.PayModeInfo;
import com.bramerel.model.UserInfo;

/**
 * 我的
 */
public interface MineContract {

    interface Presenter extends IPresenter {

        /**
         * Reloads the user from the server into the session.
         */
        void updateUserInfo();

        /**
         * Checks the fund password, then finds the withdraw channel.
         */
        void withdraw(String pwd);
    }

    interface View extends IPresenterView {

        void onUpdateUserInfo(UserInfo info);

        /**
         * The pay mode is null when no mode was found or the lookup failed after the password
         * passed.
         */
        void onCheckFundSuccess(String pwd, PayModeInfo payModeInfo);

        /**
         * isLockedPwd is true when the server reported the fund password as locked.
         */
        void onCheckFundFailed(String msg, boolean isLockedPwd);

        void onNotEnoughWithDraw(String msg);

        void showLoading();

        void hideLoading();
    }
}
