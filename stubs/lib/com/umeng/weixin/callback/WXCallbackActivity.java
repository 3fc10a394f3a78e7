// Stand-in for umeng share (com.umeng.weixin.callback, not served by any registry), written for this project from its callers.
package com.umeng.weixin.callback;

import android.app.Activity;

/**
 * 微信回调页面的替身（分享/登录服务不可用）
 */
public class WXCallbackActivity extends Activity {
}
