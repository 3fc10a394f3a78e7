/*
 * Handles a jump type exactly equal to the recharge path by routing the given Activity to the
 * recharge page.
 */
package com.bramerel.module.action;

import android.app.Activity;

import com.bramerel.module.AppRouter;

public class RechargeActionHandle implements ActionHandle {

    @Override
    public boolean isHandle(String type) {
        return AppAction.RECHARGE.getUrl().equals(type);
    }

    @Override
    public void action(Activity activity) {
        AppRouter.routeToRecharge(activity);
    }
}
