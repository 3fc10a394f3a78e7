package com.bramerel.module;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bramerel.model.PopUpInfo;

/**
 * Opens the app's screens by the paths of their @Route.
 */
public final class AppRouter {

    private AppRouter() {
    }

    public static void routeToMain(Context context, PopUpInfo popUpInfo) {
        ARouter.getInstance().build("/ebec/home").withParcelable("task", popUpInfo).navigation(context);
    }

    public static void routeToMainByPosition(Context context, int position) {
        ARouter.getInstance().build("/ebec/home").withInt("position", position).navigation(context);
    }

    public static void routeToNewUserStudy(Context context) {
        ARouter.getInstance().build("/other/study").navigation(context);
    }
}
