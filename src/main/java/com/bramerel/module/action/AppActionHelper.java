/*
 * Dispatches an in-app jump. help sends jumpType 2 links to the web router and jumpType 1 links to
 * a freshly built default set of handlers; any other jumpType does nothing. Within the handler
 * set, every handler whose isHandle accepts the string runs, in the order it was registered.
 */
package com.bramerel.module.action;

import android.app.Activity;

import com.bramerel.module.AppRouter;

import java.util.ArrayList;
import java.util.List;

public class AppActionHelper {

    private List<ActionHandle> mActions;

    public void addAction(ActionHandle actionHandle){
        if (mActions==null){
            mActions=new ArrayList<>();
        }
        mActions.add(actionHandle);
    }

    /**
     * Runs all matching handlers, not just the first: "/app/orderList" matches
     * OrderListActionHandle by equality and NewsCenterActionHandle by substring, so both routes
     * fire in that order. mActions exists only after addAction has been called at least once.
     */
    public void action(Activity activity,String type){
        for (ActionHandle actionHandle: mActions){
            if (actionHandle.isHandle(type)){
                actionHandle.action(activity);
            }
        }
    }

    /**
     * Builds a new helper with a new handler list on each call; nothing is cached between jumps.
     */
    public static AppActionHelper getDefault(){
        AppActionHelper helper=new AppActionHelper();
        helper.addAction(new LoginActionHandle());
        helper.addAction(new RegisterActionHandle());
        helper.addAction(new RechargeActionHandle());
        helper.addAction(new CouponActionHandle());
        helper.addAction(new OrderListActionHandle());
        helper.addAction(new NewsCenterActionHandle());
        return helper;
    }

    public static void help(Activity activity,int jumpType,String jumpLink){
        if (jumpType==2){
            // 跳转url链接
            AppRouter.routeToWeb(activity,jumpLink);
        }

        if (jumpType==1){
            // 跳转页面
            getDefault().action(activity,jumpLink);
        }
    }

}
