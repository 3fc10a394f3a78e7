/*
 * Callback of a picker dialog that hands back the dialog itself, so the receiver can dismiss it.
 */
package com.bramerel.pay.selector;

import android.support.v4.app.DialogFragment;

/**
 * The answer of a picker dialog: the chosen item, or a cancel.
 */
public interface OnSelectListener<T> {

    void onDefineListener(T info, DialogFragment fragment);

    void onCancle(DialogFragment fragment);
}
