/*
 * Handles a jump type exactly equal to the login path by routing the given Activity to the login
 * page.
 */
package com.bramerel.module.action;

import android.app.Activity;

import com.bramerel.module.AppRouter;

public class LoginActionHandle implements ActionHandle {

    @Override
    public boolean isHandle(String type) {
        return AppAction.LOGIN.getUrl().equals(type);
    }

    @Override
    public void action(Activity activity) {
        AppRouter.routeToLogin(activity);
    }
}
