/*
 * Shows a recharge or withdrawal web page inside the host activity and bridges it to native code.
 * The fragment is built from an InoutFundParam, whose URL also goes into its arguments. A custom
 * WebViewClient records each page URL in mPageUrl, posts FinishEvent when the fund callback URL is
 * reached, and hands WeChat and Alipay links to other apps. Pages call back through a JavaScript
 * object named "payment". It returns the parameters only while the current page has the same
 * origin as the payment or callback URL, and it can also show dialogs, trigger login or close the
 * flow. Interface calls arrive off the main thread, so each UI effect is posted to the activity's
 * UI thread.
 */
package com.bramerel.pay.recharge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramerel.basic.WebViewFragment;
import com.bramerel.model.InoutFundParam;
import com.bramerel.pay.withdraw.WithdrawSuccessFragment;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.TokenEvent;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.RaeWebView;
import com.bramerel.widget.RaeWebViewClient;
import com.blankj.utilcode.utils.LogUtils;
import com.google.gson.Gson;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值提现的WebViewFragment
 */

public class PaymentWebViewFragment extends WebViewFragment implements DownloadListener {
    private Activity mActivity;
    private InoutFundParam mParam;
    /**
     * Declared volatile because the WebViewClient writes it on the UI thread, while
     * JavaScript-interface calls read it on the WebView's bridge thread.
     */
    private volatile String mPageUrl; // 当前加载的页面地址
    /**
     * Name under which RechargeInterface is exposed to page scripts, for example
     * payment.getUserInfo().
     */
    public static final String JAVASCRIPT_NAME = "payment";

    /**
     * param must not be null, since getUrl is called on it here. Both the whole object and its URL
     * are stored in the arguments.
     */
    public static PaymentWebViewFragment newInstance(InoutFundParam param) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("param", param);
        bundle.putString("url", param.getUrl());
        PaymentWebViewFragment fragment = new PaymentWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam = getArguments().getParcelable("param");
        }
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The interface is added before super.onViewCreated runs, so it is already in place for
        // whatever the base class does with the WebView.
        mWebView.addJavascriptInterface(new RechargeInterface(), JAVASCRIPT_NAME);
        super.onViewCreated(view, savedInstanceState);
        mWebView.setDownloadListener(this);
    }

    // 创建Webview
    @Override
    public WebView getWebView() {
        // Built on the application context. onKeyDown returns false without calling super, so the
        // WebView consumes no key presses, back included.
        return new RaeWebView(getContext().getApplicationContext()) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                return false;
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an Activity. It is kept for starting external intents and showing
        // failure messages.
        mActivity = (Activity) context;
    }

    /**
     * Returns true only when url is non-empty, parameters are present, and the page has the same
     * origin as either the payment URL or the fund callback URL.
     */
    private boolean isPaymentPage(String url) {
        if (TextUtils.isEmpty(url) || mParam == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        return isSameOrigin(page, mParam.getUrl())
                || (mParam.getPayModeInfo() != null && isSameOrigin(page, mParam.getPayModeInfo().getFundCallbackUrl()));
    }

    /**
     * Compares scheme and host without regard to case, plus port, and ignores path and query.
     * getPort is -1 when no port is written, so a base with an explicit :443 does not match a page
     * that omits it. An http page on the same host as an https base also fails.
     */
    private static boolean isSameOrigin(Uri page, String base) {
        if (TextUtils.isEmpty(base) || page.getHost() == null) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(baseUri.getScheme())
                && page.getHost().equalsIgnoreCase(baseUri.getHost())
                && page.getPort() == baseUri.getPort();
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Every download is handed to an external app through ACTION_VIEW instead of being fetched
        // by the WebView.
        Uri uri = Uri.parse(url);
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public WebViewClient getWebViewClient() {
        // 创建WebViewClient
        return new RaeWebViewClient(mProgressBar, mPlaceHolderLayout) {


            @Override
            protected void showEmpty() {
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded before anything else, so JavaScript calls made from the new page are
                // checked against that page's own URL.
                mPageUrl = url;
                super.onPageStarted(view, url, favicon);
                // Checked by prefix: any URL starting with the callback URL counts as a finished
                // payment. FinishEvent then closes both InOutFundActivity and RechargeActivity,
                // which subscribe to it.
                if (mParam.getPayModeInfo() != null && !TextUtils.isEmpty(mParam.getPayModeInfo().getFundCallbackUrl())) {
                    if (url.startsWith(mParam.getPayModeInfo().getFundCallbackUrl())) {
                        onUmengEvent("1030");
                        EventBus.getDefault().post(new FinishEvent());
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                dismissProgress();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                // Links starting with "alipays:" or "alipay" go to AlipayHelper, and its result is
                // returned. Every other link is handled here and returns true, so the WebView
                // never navigates on its own, and schemes other than weixin and http(s) are
                // ignored.
                if (!url.startsWith("alipays:") && !url.startsWith("alipay")) {
                    if (url.startsWith("weixin:")) {// 启动微信客户端
                        try {
                            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            // After WeChat is launched, FinishEvent is posted two seconds later to
                            // close the flow. If no app handles the link, startActivity throws and
                            // the catch shows the install prompt instead.
                            Observable.timer(2, TimeUnit.SECONDS).subscribe(new ApiDefaultObserver<Long>() {
                                @Override
                                protected void onError(String msg) {

                                }

                                @Override
                                protected void accept(Long aLong) {
                                    EventBus.getDefault().post(new FinishEvent());
                                }
                            });
                        } catch (Exception e) {
                            AppUI.failed(mActivity, "请安装微信客户端");
                        }
                    } else if (url.startsWith("https://wx.tenpay.com")) {// 微信充值
                        Map<String, String> extraHeaders = new HashMap<>();
                        // wx.tenpay.com pages are loaded with an explicit Referer header instead
                        // of a plain load.
                        extraHeaders.put("Referer", "http://www.payment-site.example");
                        view.loadUrl(url, extraHeaders);
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        view.loadUrl(url);
                    }
                    return true;
                }
                return new AlipayHelper().jump(mActivity, url);
            }
        };
    }

    /**
     * Webview的Js接口
     */
    private class RechargeInterface {

        @JavascriptInterface
        public String getUserInfo() {
            // Returns null unless the page currently recorded passes isPaymentPage, so pages from
            // other origins cannot read the serialized parameters.
            if (!isPaymentPage(mPageUrl)) {
                return null;
            }
            LogUtils.e("js参数", mParam);
            return new Gson().toJson(mParam);
        }

        /**
         * 显示提示
         *
         * @param msg
         */
        @JavascriptInterface
        public void show(String msg) {
            showMessage(msg);
        }

        @JavascriptInterface
        public void show(String msg, String desc) {
            // The overloads join their arguments with semicolons into one dialog message; for
            // example show("a", "b") displays "a;b".
            showMessage(msg + ";" + desc);
        }

        @JavascriptInterface
        public void show(String msg, String desc, String date) {
            showMessage(msg + ";" + desc + ";" + date);
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void finish() {
            // 消息总线通知其他界面关闭
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posting FinishEvent closes every subscriber, here the web activity and the
                    // recharge screen.
                    EventBus.getDefault().post(new FinishEvent());
                }
            });
        }

        @JavascriptInterface
        public void loginAction() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The session is cleared before TokenEvent is posted, so listeners for that
                    // event already see no logged-in user.
                    SessionManager.getDefault().clear();
                    EventBus.getDefault().post(new TokenEvent());
                }
            });
        }

        @JavascriptInterface
        public void withDrawSuccess() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WithdrawSuccessFragment fragment = new WithdrawSuccessFragment();
                    // Confirming the success dialog dismisses it and then calls this interface's
                    // finish, which posts FinishEvent.
                    fragment.setOnListener(new WithdrawSuccessFragment.OnSuccessListener() {
                        @Override
                        public void onSuccessListener(DialogFragment dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    fragment.show(getFragmentManager(), "success");
                }
            });
        }

        private void showMessage(final String msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DialogBuilder(getContext()).setMessage(msg).show();
                }
            });
        }

        /**
         * Posts to the host activity's UI thread. Once the fragment is detached, getActivity
         * returns null and the runnable is dropped without running.
         */
        private void runOnUiThread(Runnable runnable) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(runnable);
            }
        }
    }
}
