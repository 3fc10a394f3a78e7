/*
 * Exposes native actions to page JavaScript through methods marked @JavascriptInterface, which the
 * WebView calls on a background thread rather than the UI thread. Most methods wrap their work in
 * runOnUi so that activity, title and routing calls happen on the main thread. Getters such as
 * getBaiscParam and isLogin return their value straight to the script. Toolbar text and socket
 * registration are handed to the fragment listener, and a token sent back by the page is written
 * into the session and announced on the EventBus.
 */
package com.bramerel.module;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.bramerel.basic.WebViewFragment;
import com.bramerel.ebec.sdk.TokenInfo;
import com.bramerel.model.JsInteractedInfo;
import com.bramerel.model.event.RefreshTokenSuccessEvent;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.Utils;
import com.google.gson.Gson;
import com.rae.swift.session.SessionManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 超级js桥接类
 */

public class EasyJsBridge {

    /**
     * Host activity that every runOnUi call goes through, so it must be set before the page can
     * call any bridge method.
     */
    private Activity mActivity;
    private Gson mGson;
    /**
     * May be null; the methods that use it check for null before calling.
     */
    private WebViewFragment.OnWebViewFragmentListener mListener;

    public EasyJsBridge(Activity activity, WebViewFragment.OnWebViewFragmentListener onWebViewFragmentListener) {
        this.mActivity = activity;
        mGson = new Gson();
        this.mListener = onWebViewFragmentListener;
    }

    /**
     * 退出页面
     */
    @JavascriptInterface
    public void finish() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }

    @JavascriptInterface
    public void setToolBarTitle(final String title) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // A null or empty title is ignored, so the page cannot blank the current title.
                if (mActivity != null && !TextUtils.isEmpty(title)) {
                    mActivity.setTitle(title);
                }
            }
        });
    }

    @JavascriptInterface
    public void setToolBarRightText(final String text, final boolean enable) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.setToolBarRightText(text, enable);
                }
            }
        });
    }

    @JavascriptInterface
    public void loginAction() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }

    @JavascriptInterface
    public String getBaiscParam() {
        // Runs on the calling thread rather than through runOnUi, so the script gets the JSON
        // string synchronously as the method's return value.
        JsInteractedInfo jsInteractedInfo = JsInteractedFactory.getJsInteractedInfo(mActivity);
        return mGson.toJson(jsInteractedInfo);
    }

    @JavascriptInterface
    public boolean isLogin() {
        return SessionManager.getDefault().isLogin();
    }

    @JavascriptInterface
    public void routeToRegister() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                AppRouter.routeToRegister(mActivity);
            }
        });
    }

    @JavascriptInterface
    public void login() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                AppRouter.routeToLoginJustReturn(mActivity);
            }
        });
    }

    @JavascriptInterface
    public void registeredWebSocket() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.registeredWebSocket();
                }
            }
        });
    }

    @JavascriptInterface
    public void routeToWineCabinet() {
    }

    @JavascriptInterface
    public void routeToProductDetail(final String productId) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                AppRouter.routeToTrade(mActivity, productId);
            }
        });
    }

    @JavascriptInterface
    public void routeToRecharge() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                AppRouter.routeToRecharge(mActivity);
            }
        });
    }

    @JavascriptInterface
    public void routeToMyCoupon() {
    }

    @JavascriptInterface
    public void getPriceTrendByProductId(String productId) {
    }

    /**
     * H5 将刷新后的 token 传回，保存为最新的 token，并通知刷新成功。
     *
     * @param accessToken 刷新后的accesToken
     */
    @JavascriptInterface
    public void onRefreshTokenSuccess(String accessToken) {
        LogUtils.e("从H5那边传过来的accessToken");
        SessionManager sessionManager = SessionManager.getDefault();
        // Runs on the bridge thread, not through runOnUi. Only the access token is replaced; the
        // refresh token and the other fields of the stored TokenInfo are kept. With no stored
        // token nothing is saved and no event is posted, so listeners never see a refresh for a
        // logged-out session.
        TokenInfo tokenInfo = (TokenInfo) sessionManager.getUserToken();
        if (tokenInfo != null) {
            tokenInfo.setAccessToken(accessToken);
            sessionManager.setUserToken(tokenInfo);
            EventBus.getDefault().post(new RefreshTokenSuccessEvent());
        }
    }

    @JavascriptInterface
    public void onUmengEvent(final String eventId) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // The application context is used for the event, so recording it does not depend
                // on the activity.
                MobclickAgent.onEvent(Utils.getContext(), eventId);
            }
        });
    }

    /**
     * Posts to the main thread through the activity; when already on the main thread,
     * Activity.runOnUiThread runs the Runnable at once.
     */
    private void runOnUi(Runnable runnable) {
        mActivity.runOnUiThread(runnable);
    }

}
