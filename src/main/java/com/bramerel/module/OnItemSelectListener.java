/*
 * Callback a list calls when a row is tapped, passing the row view, item and position.
 */
package com.bramerel.module;

import android.view.View;

/**
 * A tap on a list item: the view, its data and its position.
 */
public interface OnItemSelectListener<T> {

    void onItemSelectListener(View view, T info, int position);
}
