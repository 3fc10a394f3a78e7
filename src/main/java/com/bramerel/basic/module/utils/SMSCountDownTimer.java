/*
 * Wraps a fixed countdown with a running flag and a view. start(view) marks it running. Each tick
 * sends the whole seconds left and a display text. onFinish clears the flag and tells the view.
 * finish() cancels without telling the view.
 */
package com.bramerel.basic.module.utils;

import android.os.CountDownTimer;

import com.bramerel.basic.ISendSmsView;

/**
 * The 60-second wait before another SMS code may be asked for: ticks into the view every second,
 * then tells it the wait is over.
 */
public class SMSCountDownTimer extends CountDownTimer {
    private ISendSmsView mView;
    /**
     * True while idle, so a timer that was never started counts as finished.
     */
    private boolean mFinish = true;

    public SMSCountDownTimer() {
        super(60000, 1000);
    }

    public void start(ISendSmsView view) {
        mView = view;
        mFinish = false;
        start();
    }

    /**
     * Stops the countdown without telling the view.
     */
    public void finish() {
        cancel();
        mFinish = true;
    }

    public boolean isFinish() {
        return mFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down; for example, 59,400 ms left shows 59.
        int seconds = (int) (millisUntilFinished / 1000);
        if (mView != null) {
            mView.onSmsCountDown(seconds, seconds + "秒后重新获取");
        }
    }

    @Override
    public void onFinish() {
        mFinish = true;
        if (mView != null) {
            mView.onSmsCountDownFinish();
        }
    }
}
