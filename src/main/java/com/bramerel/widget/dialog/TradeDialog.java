/*
 * Builds a title-less dialog whose window is white, pinned to the bottom edge, as wide as the
 * screen and as tall as its content, so callers only set the content view and show it.
 */
package com.bramerel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The order dialog's window: full width at the bottom of the screen, no title.
 */
public class TradeDialog extends Dialog {

    public TradeDialog(Context context) {
        super(context);
        // Window features must be requested before any content is installed, so this comes first,
        // ahead of any view the caller sets later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
