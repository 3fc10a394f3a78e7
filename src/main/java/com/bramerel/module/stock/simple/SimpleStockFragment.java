/*
 * Shows a K-line detail panel inside the stock fragment. onViewCreated finds the panel and its six
 * text views, refreshKLineMarkView fills them with the time, formatted prices and change percent,
 * and dismissKLineMarkView hides the panel again. Each value is coloured by comparing it with the
 * previous close in invalidateTextColor.
 */
package com.bramerel.module.stock.simple;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.bramerel.module.stock.R;
import com.bramerel.module.stock.basic.BasicStockFragment;
import com.rae.swift.Rx;

public class SimpleStockFragment extends BasicStockFragment {

    private View mKLineMarkView;
    private TextView mKLineTimeView, mKLineHighView, mKLineLowView, mKLineOpenView, mKLineCloseView, mKLinePercentView;

    /**
     * The product id goes into the arguments under the key "productInfo", so any code reading it
     * back must use that same key.
     */
    public static SimpleStockFragment newInstance(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("productInfo", productId);
        SimpleStockFragment fragment = new SimpleStockFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mKLineMarkView = view.findViewById(R.id.ll_kline_mark_view);
        mKLineTimeView = view.findViewById(R.id.tv_marker_kline_time);
        mKLineHighView = view.findViewById(R.id.tv_marker_kline_high);
        mKLineLowView = view.findViewById(R.id.tv_marker_kline_low);
        mKLineOpenView = view.findViewById(R.id.tv_marker_kline_open);
        mKLineCloseView = view.findViewById(R.id.tv_marker_kline_close);
        mKLinePercentView = view.findViewById(R.id.tv_marker_kline_percent);
    }

    /**
     * Only valid after onViewCreated has bound the views. Each price is coloured against preClose:
     * with preClose 10.0, a high of 10.5 gets the up colour and a low of 9.8 gets the down colour.
     */
    public void refreshKLineMarkView(float preClose, String time, float high, float low, float open, float close) {
        mKLineMarkView.setVisibility(View.VISIBLE);
        mKLineTimeView.setText(time);
        mKLineHighView.setText(Rx.formatPrice(high));
        mKLineLowView.setText(Rx.formatPrice(low));
        mKLineOpenView.setText(Rx.formatPrice(open));
        mKLineCloseView.setText(Rx.formatPrice(close));
        // The change is a fraction of the previous close: preClose 10.0 and close 10.5 give 0.05
        // before formatting. A preClose of 0 makes the float division yield Infinity or NaN rather
        // than throw.
        mKLinePercentView.setText(Rx.formatPercent((close - preClose) / preClose));

        invalidateTextColor(mKLineHighView, high, preClose);
        invalidateTextColor(mKLineLowView, low, preClose);
        invalidateTextColor(mKLineOpenView, open, preClose);
        invalidateTextColor(mKLineCloseView, close, preClose);
        // The percent view is coloured by close against preClose, so its colour follows the sign
        // of the change it shows.
        invalidateTextColor(mKLinePercentView, close, preClose);
    }

    /**
     * Colours are resolved from getContext() on every call, so this needs the fragment to be
     * attached. The test is exact float equality, so only a value identical to preClose gets the
     * normal colour.
     */
    private void invalidateTextColor(TextView textView, float data, float preClose) {
        int upColor = ContextCompat.getColor(getContext(), R.color.quotationIncreasingPrimary);
        int downColor = ContextCompat.getColor(getContext(), R.color.quotationDecreasingPrimary);
        int normalColor = ContextCompat.getColor(getContext(), R.color.textPrimary);

        if (data == preClose) {
            textView.setTextColor(normalColor);
        } else if (data > preClose) {
            textView.setTextColor(upColor);
        } else {
            textView.setTextColor(downColor);
        }
    }

    public void dismissKLineMarkView() {
        // GONE also removes the panel from layout, unlike INVISIBLE.
        mKLineMarkView.setVisibility(View.GONE);
    }
}
