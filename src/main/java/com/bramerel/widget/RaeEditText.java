/*
 * Edit-text subclass with no behaviour of its own; it gives layouts one type to use.
 */
package com.bramerel.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The app's text field.
 */
public class RaeEditText extends AppCompatEditText {

    public RaeEditText(Context context) {
        super(context);
    }

    public RaeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
