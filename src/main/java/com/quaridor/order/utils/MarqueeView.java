/*
 * Builds one single-line, vertically centred TextView per string and cycles through them with the
 * animations passed to startWithList, which can be called again to swap the texts.
 */
package com.quaridor.order.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical text marquee: one line at a time, each sliding in and out with the given animations.
 */
public class MarqueeView extends ViewFlipper {

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the lines and flips through them when there are two or more.
     */
    public void startWithList(List<String> texts, int inAnimResId, int outAnimResId) {
        // Flipping stops before the children are removed, so the flipper doesn't animate views
        // being discarded.
        stopFlipping();
        removeAllViews();
        for (String text : texts) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setText(text);
            addView(textView);
        }
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnimResId));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnimResId));
        // One line has nothing to flip to, and an empty list leaves the view empty.
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
