/*
 * ViewHolder exposing one date TextView, bound by ButterKnife in the constructor, so getTvDate
 * works as soon as the holder is created.
 */
package com.bramerel.order.bill.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.order.R;

public class DateViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_share_wechat_sns)
    TextView tvDate;

    public TextView getTvDate() {
        return tvDate;
    }

    public DateViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
