/*
 * FrameLayout that wraps its inflated chart and adds two centred overlays built in code, a
 * progress spinner and an empty-data text, both hidden at first. Callers drive them through
 * showLoading, dismissLoading, setEmpty and setIsTrade. showLoading always hides the empty notice,
 * so these calls never show both overlays together.
 */
package com.bramerel.module.stock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds a chart and lays a loading spinner or an empty notice over it.
 */
public class StockLayout extends FrameLayout {

    private final ProgressBar mLoadingView;
    private final TextView mEmptyView;

    public StockLayout(Context context) {
        this(context, null);
    }

    public StockLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built here but attached only in onFinishInflate, which runs only for XML inflation, so a
        // StockLayout built in code never shows either overlay.
        mLoadingView = new ProgressBar(context);
        // The fixed ids let other code find each overlay with findViewById.
        mLoadingView.setId(R.id.stock_layout_loading);
        mLoadingView.setVisibility(GONE);
        mEmptyView = new TextView(context);
        mEmptyView.setId(R.id.stock_layout_empty);
        mEmptyView.setText(R.string.stock_empty);
        mEmptyView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the chart, so they lie on top of it.
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(mEmptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showLoading() {
        mEmptyView.setVisibility(GONE);
        mLoadingView.setVisibility(VISIBLE);
    }

    /**
     * Leaves the empty notice as it is; call setEmpty afterwards to show it.
     */
    public void dismissLoading() {
        mLoadingView.setVisibility(GONE);
    }

    /**
     * The only call that changes the empty notice by itself; it does not touch the spinner.
     */
    public void setEmpty(boolean empty) {
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    /**
     * Out of trading hours the chart tells it itself, so no overlay stays.
     */
    public void setIsTrade(boolean isTrade) {
        // During trading hours nothing changes here, and the overlays keep the state set by the
        // other calls.
        if (!isTrade) {
            dismissLoading();
            setEmpty(false);
        }
    }
}
