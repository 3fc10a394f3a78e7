/*
 * Sends the user to the recharge screen, or to login instead when the given UserStatus reports no
 * logged-in user.
 */
package com.bramerel.module;

import android.app.Activity;

/**
 * Entry to recharging from any screen: logged-out users go to login first.
 */
public class RechargeHelper {

    public static void toRecharge(Activity activity, UserStatus userStatus) {
        if (!userStatus.isLogin()) {
            AppRouter.routeToLogin(activity);
            return;
        }
        AppRouter.routeToRecharge(activity);
    }
}
