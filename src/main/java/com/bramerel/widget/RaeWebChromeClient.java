/*
 * Chrome client that mirrors a page's load progress into a progress bar, if one is given.
 */
package com.bramerel.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the loading progress of the page in the progress bar, which hides at 100.
 */
public class RaeWebChromeClient extends WebChromeClient {
    private final ProgressBar mProgressBar;

    public RaeWebChromeClient(ProgressBar progressBar) {
        mProgressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // A null bar is allowed; progress is then ignored.
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
            // Progress runs from 0 to 100. Using >= hides the bar at 100 and at anything above it.
            mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
    }
}
