package com.bramerel.module;

import android.view.View;

/**
 * A tap on a list item.
 */
public interface OnItemSelectListener<T> {

    void onItemSelectListener(View view, T item, int position);
}
