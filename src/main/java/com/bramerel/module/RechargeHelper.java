package com.bramerel.module;

import android.app.Activity;

/**
 * The way into top-up from any screen: logged-out users log in first.
 */
public class RechargeHelper {

    public static void toRecharge(Activity activity, UserStatus userStatus) {
        if (!userStatus.isLogin()) {
            AppRouter.routeToLogin(activity);
        } else {
            AppRouter.routeToRecharge(activity);
        }
    }
}
