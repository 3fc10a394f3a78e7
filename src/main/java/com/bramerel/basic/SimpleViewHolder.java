/*
 * Makes RecyclerView.ViewHolder, which is abstract, constructible for rows of any layout.
 */
package com.bramerel.basic;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain list row; subclasses bind their own views.
 */
public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
