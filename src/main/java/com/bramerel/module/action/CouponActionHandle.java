/*
 * Handles a jump type exactly equal to the coupon path by routing the given Activity to the ticket
 * page.
 */
package com.bramerel.module.action;

import android.app.Activity;

import com.bramerel.module.AppRouter;

public class CouponActionHandle implements ActionHandle {

    @Override
    public boolean isHandle(String type) {
        return AppAction.COUPON.getUrl().equals(type);
    }

    @Override
    public void action(Activity activity) {
        AppRouter.routeToTicket(activity);
    }
}
