package com.quaridor.happy.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

//微信
public class WXEntryActivity extends WXCallbackActivity {
}
