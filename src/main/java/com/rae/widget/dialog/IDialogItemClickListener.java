/*
 * Reports a tapped list row: its view, its item and its index.
 */
package com.rae.widget.dialog;

import android.view.View;

/**
 * A tap on an item of a dialog's list.
 */
public interface IDialogItemClickListener<T> {

    void onItemClick(View view, T item, int position);
}
