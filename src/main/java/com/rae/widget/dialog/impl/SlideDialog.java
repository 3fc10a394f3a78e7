/*
 * A Dialog whose window sits at the bottom, spans the screen width, has a white background and
 * enters with the platform's input-method animation.
 */
package com.rae.widget.dialog.impl;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog sliding up from the bottom of the screen, as wide as the screen.
 */
public class SlideDialog extends Dialog {

    public SlideDialog(Context context) {
        super(context);
        // Requested in the constructor, before any content view is set, as window features
        // require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Animation_InputMethod makes the window slide in from below.
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
    }
}
