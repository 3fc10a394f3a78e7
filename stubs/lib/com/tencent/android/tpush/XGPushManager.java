// Stand-in for XG push (com.tencent.android.tpush, not served by any registry), written for this project from its callers.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * 推送服务的替身：没有推送服务器，注册与解绑立即回调成功
 */
public final class XGPushManager {

    private XGPushManager() {
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            // Called at once with null data, while XG calls back after registering and passes the
            // device token.
            callback.onSuccess(null, 0);
        }
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onSuccess(null, 0);
        }
    }
}
