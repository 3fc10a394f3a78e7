/*
 * Hosts a WebViewFragment that shows either an HTML form string or a URL taken from the launching
 * intent, and relays events between that fragment and a presenter. The fragment reports its
 * WebView, page-load starts and a request to register for socket messages through the listener
 * callbacks. The presenter then pushes messages back through onLoadWebSocketMessage, which
 * forwards them to the fragment only while it is attached. The stored WebView lets back presses
 * walk the page history before the activity closes, and onDestroy unregisters and destroys the
 * presenter.
 */
package com.bramerel.ebec.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.WebViewFragment;
import com.bramerel.module.BasicFragmentActivity;
import com.bramerel.pay.R;

@Route(path = "/home/web")
public class WebViewActivity extends BasicFragmentActivity implements WebViewFragment.OnWebViewFragmentListener, WebViewContract.View {

    /**
     * Shown or hidden as a whole in onCreate from the isShowTitle extra, which defaults to
     * visible.
     */
    @BindView(R.id.btn_done)
    FrameLayout toolbarLayout;
    /**
     * Right-hand toolbar text, set by the fragment through setToolBarRightText and cleared at
     * every page-load start.
     */
    @BindView(R.id.view_pager)
    TextView mTvRight;
    private WebViewContract.Presenter mPresenter;

    @Override
    public int getLayoutId() {
        return com.bramerel.ebec.home.R.layout.activity_web;
    }

    @Override
    protected Fragment onCreateFragment() {
        WebViewFragment fragment;
        mUrl = getIntent().getStringExtra("ROUTER_EXTRA_URL");
        mHtmlForm = getIntent().getStringExtra("ROUTER_EXTRA_FORM");
        // A non-empty HTML form wins over any URL. Otherwise a data URI on the intent replaces the
        // ROUTER_EXTRA_URL extra, so a deep-link intent loads its own address.
        if (!TextUtils.isEmpty(mHtmlForm)) {
            fragment = WebViewFragment.newInstanceByHtml(mHtmlForm);
        } else {
            if (getIntent().getData() != null) {
                mUrl = getIntent().getData().toString();
                ((WebViewFragment) mFragment).loadUrl(mUrl);
            }
            fragment = WebViewFragment.newInstance(mUrl);
        }
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = inject(WebViewContract.Presenter.class);
        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        boolean isShowTitle = getIntent().getBooleanExtra("isShowTitle", true);
        // The title extra replaces the activity title only when it is non-empty; a missing or
        // empty one leaves the default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        toolbarLayout.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);

    }

    @OnClick(R.id.tv_right)
    public void onRightClickListener() {
        // The isAdded check keeps clicks that arrive before the fragment is attached, or after it
        // is removed, from reaching it.
        if(mFragment instanceof WebViewFragment && mFragment.isAdded()) {
            WebViewFragment fragment = (WebViewFragment) mFragment;
            fragment.onTitleRightClickListener();
        }

    }

    String mUrl;

    String mHtmlForm;

    @Override
    public void setToolBarRightText(String title, boolean isVisible) {
        if (mTvRight != null) {
            mTvRight.setText(title);
            mTvRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLoadWebSocketMessage(String msg) {
        if(mFragment instanceof WebViewFragment && mFragment.isAdded()) {
            WebViewFragment fragment = (WebViewFragment) mFragment;
            fragment.onMessage(msg);
        }
    }

    private WebView mWebView;

    @Override
    public void onWebViewReadyListener(WebView webView) {
        // Kept only so back handling can ask this WebView for its history; it stays null until the
        // fragment reports it ready.
        this.mWebView = webView;
    }

    @Override
    public void onWebViewLoadStart() {
        // Clearing the text at load start drops a label set by the previous page, so each page
        // must set its own again.
        mTvRight.setText(null);
    }

    @Override
    public void registeredWebSocket() {
        // Subscribes the presenter to the quotation socket feed; every matching message comes back
        // through onLoadWebSocketMessage.
        mPresenter.registered();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        // The back key first steps back in the WebView history and reports the event handled; only
        // when there is no history, or no WebView yet, does the default key handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            isKeyDown = true;
        } else {
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView reference is dropped and the presenter is unsubscribed before
        // super.onDestroy, so the quotation manager no longer holds this screen's presenter.
        mWebView = null;
        mPresenter.unregistered();
        mPresenter.destroy();
        super.onDestroy();
    }
}
