// Stand-in for lib_zxing (com.uuzuche.lib_zxing, not served by any registry), written for this project from its callers.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * 扫码页面的替身：没有摄像头可用，打开后立即以 RESULT_CANCELED 结束
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
