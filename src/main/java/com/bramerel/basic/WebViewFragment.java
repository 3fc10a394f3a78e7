/*
 * Hosts a WebView in a fragment that loads either a URL or an HTML string from its arguments,
 * reports page events to the host activity, and calls JavaScript functions in the page on resume,
 * on activity results, on toolbar clicks and on pushed messages. onCreate reads the arguments.
 * onBindView builds the WebView through the overridable getWebView and adds it to the layout.
 * onViewCreated then configures settings, installs the clients from getWebChromeClient and
 * getWebViewClient, starts loading and registers the "App" bridge. The listener is taken in
 * onAttach only when the activity implements OnWebViewFragmentListener, so every use checks it for
 * null. onDestroy destroys the WebView and nulls it, which is why the later callbacks test
 * mWebView first.
 */
package com.bramerel.basic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bramerel.module.BasicFragment;
import com.bramerel.module.EasyJsBridge;
import com.bramerel.module.R;
import com.bramerel.widget.RaeWebChromeClient;
import com.bramerel.widget.RaeWebView;
import com.bramerel.widget.RaeWebViewClient;
import com.blankj.utilcode.utils.LogUtils;
import com.google.gson.Gson;
import com.rae.widget.RaePlaceHolderLayout;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class WebViewFragment extends BasicFragment {


    /**
     * Created in onBindView and set to null in onDestroy, so callbacks that can run after
     * destruction check it first.
     */
    protected WebView mWebView;

    protected RaePlaceHolderLayout mPlaceHolderLayout;


    protected ProgressBar mProgressBar;


    /**
     * Cast without a check in onAttach, so the fragment must be attached to an Activity; it is
     * handed to EasyJsBridge.
     */
    private Activity mActivity;

    /**
     * Null when the host does not implement the interface, and reset to null in onDestroy.
     */
    private OnWebViewFragmentListener mFragmentListener;


    /**
     * WebView 与宿主 Activity 之间的交互回调
     */
    public interface OnWebViewFragmentListener {

        /**
         * webView 加载状态监听
         */
        void onWebViewLoadStart();

        /**
         * 注册webSocket
         */
        void registeredWebSocket();


        /**
         * 设置 toolbar 右侧文字及是否显示
         */
        void setToolBarRightText(String title, boolean isShow);


        /**
         * webView 准备就绪
         * <p>
         * 通过addJavascriptInterface 添加Android 通讯桥梁
         */

        void onWebViewReadyListener(WebView webView);

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        if (context instanceof OnWebViewFragmentListener) {
            mFragmentListener = (OnWebViewFragmentListener) context;
        }
    }

    /**
     * The "url" argument as given; onCreate copies it into mUrl.
     */
    String mRawUrl;


    /**
     * 通过 url 创建实例
     */
    public static WebViewFragment newInstance(String url) {
        Bundle arg = new Bundle();
        // The "url" and "form" keys are read back in onCreate; each factory sets only one of them.
        arg.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * 通过 html 文本创建实例
     */
    public static WebViewFragment newInstanceByHtml(String htmlText) {
        Bundle arg = new Bundle();
        arg.putString("form", htmlText);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Holds the WebView added in onBindView and is emptied in onDestroy before the WebView is
     * destroyed.
     */
    FrameLayout mContentLayout;

    /**
     * 界面 bind 方法回调，但集成 BasicFragment 时， 需要继承该方法
     */
    @Override
    protected void onBindView(View view) {
        mContentLayout = view.findViewById(R.id.content);
        mProgressBar = view.findViewById(R.id.pb_web_view);
        mPlaceHolderLayout = view.findViewById(R.id.placeholder);
        // The WebView is created in code and added to the content container rather than inflated,
        // so a subclass can supply its own by overriding getWebView.
        mWebView = getWebView();
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentLayout.addView(mWebView);
        // Retry hides the placeholder and reloads whatever page the WebView currently has.
        mPlaceHolderLayout.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPlaceHolderLayout.dismiss();
                mWebView.reload();
            }
        });
    }

    /**
     * 重写该方法返回 LayoutId
     */
    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_webview;
    }

    /**
     * Kept so onDestroy can call destroy on it when it is a RaeWebViewClient.
     */
    private WebViewClient mRaeWebViewClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化数据
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the "App" bridge and for the javascript: calls in onResume,
        // onActivityResult, onTitleRightClickListener and onMessage.
        webSettings.setJavaScriptEnabled(true);
        //不显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        //支持缩放，默认为true。是下面那个的前提。
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //将图片调整到适合webView的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // App cache is turned on only when the external cache directory exists and is readable and
        // writable; getExternalCacheDir returns null when external storage is unavailable.
        File cacheDir = getContext().getExternalCacheDir();
        if (cacheDir != null && cacheDir.canRead() && cacheDir.canWrite()) {
            webSettings.setAppCacheEnabled(true);//设置application缓存。
            webSettings.setAppCachePath(cacheDir.getPath());
        }
        // Both clients receive mProgressBar and mPlaceHolderLayout, so they must be built after
        // onBindView has set those fields.
        mRaeWebViewClient = getWebViewClient();
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.setWebViewClient(mRaeWebViewClient);
        mPlaceHolderLayout.dismiss();
        // mUrl is non-null only when a "url" argument was given, so getArguments is non-null here
        // and supplies the same value.
        if (mWebView != null && mUrl != null) {
            loadUrl(getArguments().getString("url"));
        }
        // HTML is loaded with a null base URL; if both arguments were set, both loads are issued,
        // in this order.
        if (mWebView != null && !TextUtils.isEmpty(mHtmlText)) {
            mWebView.loadDataWithBaseURL(null, mHtmlText, "text/html", "UTF-8", null);
        }
        //注册 JS 通讯桥梁 App
        mWebView.addJavascriptInterface(new EasyJsBridge(mActivity, mFragmentListener), "App");
        // Called last, after the clients, the first load and the App bridge are in place, so the
        // host can add its own interfaces to a configured WebView.
        if (mFragmentListener != null) {
            mFragmentListener.onWebViewReadyListener(mWebView);
        }
    }

    private String mHtmlText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mUrl and mHtmlText stay null and onViewCreated loads nothing.
        if (getArguments() != null) {
            mRawUrl = getArguments().getString("url");
            mHtmlText = getArguments().getString("form");
            mUrl = mRawUrl;
        }
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and the WebView is taken out of its container before destroy. Nulling
        // the field afterwards makes the null checks in onResume, onActivityResult, onMessage and
        // onTitleRightClickListener skip it.
        if (mWebView != null) {
            mWebView.stopLoading();
            mContentLayout.removeAllViews();
            mWebView.removeAllViews();
            if (mRaeWebViewClient != null && mRaeWebViewClient instanceof RaeWebViewClient) {
                ((RaeWebViewClient) mRaeWebViewClient).destroy();
            }
            mWebView.destroy();
            mWebView = null;
        }
        // Drops the reference to the host activity along with the WebView.
        mFragmentListener = null;
        super.onDestroy();
    }

    private String mUrl;

    /**
     * 当前 WebView 加载的地址
     */
    public String getUrl() {
        // Returns the WebView's current address, which can differ from the "url" argument after
        // redirects or navigation.
        return mWebView.getUrl();
    }

    /**
     * 创建ChromeClient 对象
     */
    public WebChromeClient getWebChromeClient() {
        // The default client shares mProgressBar, so this must be called after onBindView.
        return new RaeWebChromeClient(mProgressBar);
    }

    /**
     * 创建WebViewClient 对象
     */
    public WebViewClient getWebViewClient() {
        // The default client also takes the placeholder. showEmpty additionally sets the activity
        // title, and onPageStarted tells the listener before the base handling runs.
        return new RaeWebViewClient(mProgressBar, mPlaceHolderLayout) {
            @Override
            protected void showEmpty() {
                super.showEmpty();
                if (getActivity() != null) {
                    getActivity().setTitle("网络连接失败");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mFragmentListener != null) {
                    mFragmentListener.onWebViewLoadStart();
                }
                super.onPageStarted(view, url, favicon);
            }
        };
    }

    /**
     * 创建WebView 对象
     */
    public WebView getWebView() {
        // Built with the application context so the WebView does not reference the activity.
        return new RaeWebView(getContext().getApplicationContext());
    }


    /**
     * 加载url
     */
    public void loadUrl(String urlPath) {
        // No null check here, so call only between onBindView and onDestroy.
        mWebView.loadUrl(urlPath);
    }

    /**
     * toolbar 右侧点击
     */

    public void onTitleRightClickListener() {
        if (mWebView != null) {
            // Calls the page's global onToolBarRightClickListener function; nothing is returned to
            // the Java side.
            mWebView.loadUrl("javascript:onToolBarRightClickListener()");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Runs on every resume, the first one included, calling the page's onResume function.
            mWebView.loadUrl("javascript:onResume()");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // JavaScript undefined is passed when there is no result data or when its extras are
        // empty.
        String extras = "undefined";
        if (data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            Set<String> keySet = bundle.keySet();
            if (keySet.size() != 0) {
                // Extras become one JSON object. For resultCode -1 and an extra id=5, the script
                // is javascript:onResult(-1,{"id":5}); without extras it is
                // javascript:onResult(-1,undefined).
                Map<String, Object> params = new HashMap<>();
                for (String key : keySet) {
                    params.put(key, bundle.get(key));
                }
                extras = new Gson().toJson(params);
            }
        }
        if (mWebView != null) {
            mWebView.loadUrl("javascript:onResult(" + resultCode + "," + extras + ")");
        }
    }

    /**
     * Logs the pushed message, then passes it to the page's onMessage function. For a"b the script
     * is javascript:onMessage("a\"b"), and a null msg arrives as the string "null".
     */
    public void onMessage(String msg) {
        LogUtils.e("webView加载websocket推送消息:" + msg);
        if (mWebView != null) {
            // 以转义后的字符串字面量传给 JS，避免消息内容破坏脚本
            mWebView.loadUrl("javascript:onMessage(" + JSONObject.quote(String.valueOf(msg)) + ")");
        }
    }
}
