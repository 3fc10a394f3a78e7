/*
 * Routes order-related jump links to the news center, and sends users who are not logged in to the
 * login page instead.
 */
package com.bramerel.module.action;

import android.app.Activity;

import com.bramerel.module.AppRouter;
import com.rae.swift.session.SessionManager;

public class NewsCenterActionHandle implements ActionHandle {

    @Override
    public boolean isHandle(String type) {
        // This is a substring match, so any link that contains the order-list, trade or
        // order-detail path matches. type must not be null.
        return type.contains(AppAction.ORDER_LIST.getUrl()) ||
                type.contains(AppAction.TRADE_DETAIL.getUrl()) ||
                type.contains(AppAction.ORDER_DETAIL.getUrl());
    }

    @Override
    public void action(Activity activity) {
        // 跳转登录页面
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(activity);
            return;
        }

        AppRouter.routeToNewsCenter(activity);
    }
}
