// Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served by any registry), written for this project from its callers.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * 扫码库初始化的替身：摄像头显示参数属于设备，这里无事可做
 */
public final class ZXingLibrary {

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
    }
}
