/*
 * Passes Tinker launch parameters to the parent delegate and, outside debug builds, starts Bugly
 * reporting and upgrade checks after a delay.
 */
package com.bramerel.module;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.bramerel.basic.BramerelApplicationLike;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

public class BasicApplicationLike extends BramerelApplicationLike {
    public BasicApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onInitBugly() {
        Log.e("tag","initapplication");
        // The comparison ignores case, so "Debug" also skips Bugly; any other build type
        // initializes it.
        if (!BuildConfig.BUILD_TYPE.equalsIgnoreCase("debug")) {
            Log.i("rae-ebec", "初始化日志上报");
            /** 设置SDK的延迟初始化时间 */
            Beta.initDelay = 5 * 1000;
            // The false argument turns off Bugly's debug mode.
            Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID",false);

        }

    }
}
