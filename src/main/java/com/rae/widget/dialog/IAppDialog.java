/*
 * The Dialog methods callers need, so they can hold an IAppDialog instead of a concrete class;
 * AppDialog gets all of them from Dialog.
 */
package com.rae.widget.dialog;

import android.content.DialogInterface;

/**
 * The app's dialogs, as their callers use them.
 */
public interface IAppDialog {

    void show();

    void dismiss();

    void setCanceledOnTouchOutside(boolean cancel);

    void setOnCancelListener(DialogInterface.OnCancelListener listener);

    void setOnDismissListener(DialogInterface.OnDismissListener listener);
}
