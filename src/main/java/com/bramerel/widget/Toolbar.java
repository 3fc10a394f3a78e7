/*
 * Support toolbar subclass with a helper that removes the navigation icon.
 */
package com.bramerel.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's toolbar; a screen without a way back hides the arrow.
 */
public class Toolbar extends android.support.v7.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideHomeAsUp() {
        // A null icon removes the navigation button, so the back arrow disappears.
        setNavigationIcon(null);
    }
}
