// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served by any registry), written for this project from its callers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * 通过 Android 自身的权限接口申请权限。
 * 订阅时：全部已授权则立即发出 true；否则发起申请，并发出当前的授权状态。
 */
public class RxPermissions {

    private static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                if (isGranted(permissions)) {
                    return true;
                }
                ActivityCompat.requestPermissions(mActivity, permissions, REQUEST_CODE);
                // The dialog's answer arrives later, so this is usually false on a first request,
                // while RxPermissions waits for the user's answer before it emits.
                return isGranted(permissions);
            }
        });
    }

    private boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
