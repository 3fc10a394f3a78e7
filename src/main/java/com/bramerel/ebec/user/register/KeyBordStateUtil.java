/*
 * Registers itself as a global layout listener on the decor view when constructed. On each layout
 * pass it measures how far the visible frame's bottom sits above the view's height. Listeners hear
 * only changes between shown and hidden, not every layout.
 */
package com.bramerel.ebec.user.register;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells when the soft keyboard opens or closes, from how much of the window stays visible.
 */
public class KeyBordStateUtil implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View mRootView;
    private final List<onKeyBordStateListener> mListeners = new ArrayList<>();
    /**
     * Starts false, so a hidden keyboard at the first layout fires nothing.
     */
    private boolean mShown;

    public KeyBordStateUtil(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addOnKeyBordStateListener(onKeyBordStateListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        // Zero before the first layout, which the check below then counts as hidden.
        int height = mRootView.getHeight();
        // For example, height 2000 and visible bottom 1200 give 800, which exceeds 500, so the
        // keyboard counts as shown with 800 reported. A bottom of 1900 gives 100, so it counts as
        // hidden.
        int keyboardHeight = height - visible.bottom;
        // a quarter of the window hidden counts as the keyboard
        boolean shown = height > 0 && keyboardHeight > height / 4;
        // Repeated layouts in the same state stop here, so each listener gets one call per change.
        if (shown == mShown) {
            return;
        }
        mShown = shown;
        // Listeners run in the order they were added, on the thread that performs the layout.
        for (onKeyBordStateListener listener : mListeners) {
            if (shown) {
                listener.onSoftKeyBoardShow(keyboardHeight);
            } else {
                listener.onSoftKeyBoardHide();
            }
        }
    }

    public interface onKeyBordStateListener {
        void onSoftKeyBoardShow(int keyboardHeight);

        void onSoftKeyBoardHide();
    }
}
