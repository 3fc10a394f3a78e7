/*
 * Binds and unbinds the push account for a mobile number. The bound number is kept in preferences
 * named after this class so that unbinding can find it later.
 */
package com.bramerel.module;

import android.text.TextUtils;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.Utils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XgUtils {
    //信鸽登录绑定账号
    public static void bindAccount(final String mobile) {
        final SPUtils spUtils = new SPUtils(XgUtils.class.getName());
        XGPushManager.registerPush(Utils.getContext(), mobile, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {
                // The number is saved only after the push service confirms the bind, so a failed
                // bind leaves any earlier number in place.
                spUtils.putString("account",mobile);
                LogUtils.e("信鸽绑定账号" + mobile + "成功");
            }

            @Override
            public void onFail(Object o, int i, String s) {
                LogUtils.e("信鸽绑定账号" + mobile + "失败");
            }
        });

    }

    //信鸽退出 解绑账号
    public static void unBindAccount() {
        final SPUtils spUtils = new SPUtils(XgUtils.class.getName());
        final String mobile = spUtils.getString("account");
        // With no stored number nothing is sent, so calling this before any bind, or twice in a
        // row, does nothing.
        if (!TextUtils.isEmpty(mobile)){
            XGPushManager.delAccount(Utils.getContext(), spUtils.getString("account"), new XGIOperateCallback() {
                @Override
                public void onSuccess(Object o, int i) {
                    LogUtils.e("信鸽解绑账号" + mobile + "成功");
                    // The stored number is removed only on success; after a failure it stays, so a
                    // later call tries the same account again.
                    spUtils.remove("account");
                }

                @Override
                public void onFail(Object o, int i, String s) {
                    LogUtils.e("信鸽解绑账号" + mobile + "失败");
                }
            });
        }


    }

    /**
     * 设置信鸽定位开关
     * @param isOpen 是否开启
     */
    public static void setLocationEnable(boolean isOpen){
        // Passes the switch straight to the push config using the application context.
        XGPushConfig.setLocationEnable(Utils.getContext(),isOpen);
    }
}
