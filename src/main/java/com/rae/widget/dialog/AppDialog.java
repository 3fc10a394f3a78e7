/*
 * Adds nothing to Dialog: its show, dismiss and listener setters already fulfil IAppDialog.
 */
package com.rae.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain Dialog seen through IAppDialog.
 */
public class AppDialog extends Dialog implements IAppDialog {

    public AppDialog(Context context) {
        super(context);
    }
}
