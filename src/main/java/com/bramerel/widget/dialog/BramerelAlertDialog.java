/*
 * Plain dialog that requests no title bar; on Android the feature must be requested before any
 * content is set.
 */
package com.bramerel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A centred dialog window without a title, for confirmations.
 */
public class BramerelAlertDialog extends Dialog {

    public BramerelAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
