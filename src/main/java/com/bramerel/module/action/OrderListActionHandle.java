/*
 * Handles a jump type exactly equal to the order-list path by opening the order center from the
 * given Activity.
 */
package com.bramerel.module.action;

import android.app.Activity;

import com.bramerel.module.AppRouter;

public class OrderListActionHandle implements ActionHandle {

    @Override
    public boolean isHandle(String type) {
        return AppAction.ORDER_LIST.getUrl().equals(type);
    }

    @Override
    public void action(Activity activity) {
        AppRouter.routeToOrderCenter(activity);
    }
}
