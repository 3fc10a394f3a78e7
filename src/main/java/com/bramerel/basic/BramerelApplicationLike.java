/*
 * Application startup run through Tinker's DefaultApplicationLike. onCreate hands the real
 * Application to the utility, API and router libraries and then calls onInitBugly. That hook is
 * empty here and is left for subclasses to fill.
 */
package com.bramerel.basic;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.utils.Utils;
import com.bramerel.ebec.sdk.ApiFactory;
import com.tencent.tinker.entry.DefaultApplicationLike;

/**
 * The application's start, run by Tinker: sets up what every screen uses (the utils' context, the
 * API and its session, the router), then crash reporting.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class BramerelApplicationLike extends DefaultApplicationLike {

    public BramerelApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        // Tinker's own setup runs before any library is initialised.
        super.onCreate();
        // Comes from DefaultApplicationLike; every init below receives this Application instance.
        Application application = getApplication();
        Utils.init(application);
        ApiFactory.init(application);
        ARouter.init(application);
        // Runs last, so an override can rely on Utils, ApiFactory and ARouter being initialised
        // already.
        onInitBugly();
    }

    public void onInitBugly() {
    }
}
