package com.bramerel.basic;

/**
 * A view that sends an SMS code: the send result and the resend countdown.
 */
public interface ISendSmsView {

    void onSmsSuccess();

    void onSmsFailed(String msg);

    /**
     * SMSCountDownTimer passes the whole seconds left and a ready-made display text.
     */
    void onSmsCountDown(int countDown, String text);

    void onSmsCountDownFinish();
}
