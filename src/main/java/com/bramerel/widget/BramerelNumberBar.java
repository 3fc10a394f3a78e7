/*
 * Builds a horizontal row of minus button, value label and plus button in code, and holds an
 * integer percent in mValue. Each click adds or subtracts STEP and goes through setValue, which
 * clamps the value and redraws the label. The value is therefore always a multiple of 5 from 0 to
 * 100.
 */
package com.bramerel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A percent stepper (stop-profit / stop-loss): "-" and "+" move the value by 5 between 0 and
 * 100; 0 means off.
 */
public class BramerelNumberBar extends LinearLayout {
    private static final int STEP = 5;
    private static final int MAX = 100;
    private final TextView mValueView;
    private int mValue;

    public BramerelNumberBar(Context context) {
        this(context, null);
    }

    public BramerelNumberBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        Button minus = new Button(context);
        minus.setText("-");
        mValueView = new TextView(context);
        mValueView.setGravity(Gravity.CENTER);
        // A minimum of three ems keeps the row width steady as the label switches between 无 and
        // 100%.
        mValueView.setMinEms(3);
        Button plus = new Button(context);
        plus.setText("+");
        addView(minus);
        addView(mValueView);
        addView(plus);
        minus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0, minus computes -5, which setValue clamps back to 0.
                setValue(mValue - STEP);
            }
        });
        plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 100, plus computes 105, which is clamped to 100.
                setValue(mValue + STEP);
            }
        });
        // Starts at 0, so the label reads 无 before any tap.
        setValue(0);
    }

    public int getValue() {
        return mValue;
    }

    private void setValue(int value) {
        // Clamp examples: 105 becomes 100, -5 becomes 0, and 35 stays 35.
        mValue = Math.max(0, Math.min(MAX, value));
        // Zero shows 无 instead of 0%; any other value shows as a percent, for example 35%.
        mValueView.setText(mValue == 0 ? "无" : mValue + "%");
    }
}
