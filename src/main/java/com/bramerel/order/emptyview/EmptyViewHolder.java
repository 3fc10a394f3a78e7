/*
 * Holds the single text view of an empty-state row in a RecyclerView. ButterKnife binds it in the
 * constructor, and an adapter reads it through the getter to set its text.
 */
package com.bramerel.order.emptyview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.order.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.navigation_header_container)
    TextView tvContent;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getEmptyTextView() {
        return tvContent;
    }
}
