// Stand-in for XG push (com.tencent.android.tpush, not served by any registry), written for this project from its callers.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * 推送配置的替身
 */
public final class XGPushConfig {

    private XGPushConfig() {
    }

    /**
     * Does nothing, and the setting is neither stored nor sent.
     */
    public static void setLocationEnable(Context context, boolean enable) {
    }
}
