/*
 * Opens a payment link through an ACTION_VIEW intent in whichever app handles it, and turns a
 * missing handler into a hint on screen instead of a crash.
 */
package com.bramerel.pay.recharge;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.bramerel.ui.AppUI;

/**
 * Hands an "alipay…" link of the payment page to the Alipay app.
 */
public class AlipayHelper {

    /**
     * Always true: the web view never loads the link itself. Without the Alipay app a hint is shown.
     */
    public boolean jump(Activity activity, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the link's
        // scheme.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            AppUI.failed(activity, "请安装支付宝客户端");
        }
        return true;
    }
}
