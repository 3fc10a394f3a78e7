/*
 * Paged recycler view subclass that adds a check for whether the list is at its top.
 */
package com.bramerel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The app's paged list.
 */
public class RaeRecyclerView extends XRecyclerView {

    public RaeRecyclerView(Context context) {
        super(context);
    }

    public RaeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the list shows its start, so that a pull may refresh it.
     */
    public boolean isOnTop() {
        // canScrollVertically(-1) is false when the list cannot scroll further up, which means the
        // first row is at the top.
        return !canScrollVertically(-1);
    }
}
