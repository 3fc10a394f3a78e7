/*
 * Web view client that drives a progress bar and a placeholder layout from page events. Page start
 * shows the bar and page finish hides it. An error hides the bar and shows the placeholder with a
 * failure text. Either view may be null, and destroy drops both so later callbacks do nothing.
 */
package com.bramerel.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.rae.widget.RaePlaceHolderLayout;

/**
 * Shows the progress bar while a page loads and the placeholder ("网络连接失败", with its retry)
 * when the page itself fails to load.
 */
public class RaeWebViewClient extends WebViewClient {
    private ProgressBar mProgressBar;
    private RaePlaceHolderLayout mPlaceHolderLayout;

    public RaeWebViewClient(ProgressBar progressBar, RaePlaceHolderLayout placeHolderLayout) {
        mProgressBar = progressBar;
        mPlaceHolderLayout = placeHolderLayout;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissProgress();
    }

    /**
     * Main-frame errors only: the newer onReceivedError hands those on to this one.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        showEmpty();
    }

    protected void dismissProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the bar before showing the placeholder, so both are never visible together. Subclasses
     * can call this for their own error cases.
     */
    protected void showEmpty() {
        dismissProgress();
        if (mPlaceHolderLayout != null) {
            mPlaceHolderLayout.setText("网络连接失败");
            mPlaceHolderLayout.onEmpty();
        }
    }

    /**
     * With both fields null every callback becomes a no-op, and the client no longer holds the
     * views.
     */
    public void destroy() {
        mProgressBar = null;
        mPlaceHolderLayout = null;
    }
}
