// Stand-in for blankj utilcode (com.blankj.utilcode.utils, not served by any registry), written for this project from its callers.
package com.blankj.utilcode.utils;

import android.widget.Toast;

/**
 * 吐司
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(CharSequence text) {
        Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
