/*
 * Text view that shows a signed amount and colours it by its sign.
 */
package com.bramerel.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quaridor.dragonmall.R;
import com.rae.swift.Rx;

/**
 * A profit or loss: signed ("+12.34"), red above zero and green below.
 */
public class PriceTextView extends AppCompatTextView {

    public PriceTextView(Context context) {
        super(context);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(double price) {
        // Only a positive value gets a + added; zero shows no sign.
        setText((price > 0 ? "+" : "") + Rx.formatPrice(price));
        // Above zero uses buyColor, below zero uses sellColor, and exactly zero uses textPrimary.
        int color = price > 0 ? R.color.buyColor : price < 0 ? R.color.sellColor : R.color.textPrimary;
        setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * The profit and its share of the deposit, e.g. "+12.34(+5.00%)".
     */
    public void setPriceWithPrecent(double price, double percent) {
        setPrice(price);
        // append extends the text set by setPrice, so the whole string shares its colour. The
        // percent gets its own + only when it is above zero.
        append("(" + (percent > 0 ? "+" : "") + Rx.formatPercent(percent) + ")");
    }
}
