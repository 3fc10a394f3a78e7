/*
 * Reads the installed versionName of this package through the package manager.
 */
package com.bramerel.module;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's version as the package manager knows it.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, an empty string is returned instead of the checked exception
            // being passed on.
            return "";
        }
    }
}
