/*
 * Holder for a section header row with two text views, bound by ButterKnife on creation;
 * ShipmentAdapter fills in the name and the sale tip.
 */
package com.bramerel.ebec.home.index.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaridor.order.R;

/**
 * 首页珠宝头部
 */
public class JewelryHeaderViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.tv_isshow)
    public TextView tvTime;
    @BindView(R.id.et_set_pwd)
    public TextView tvName;

    public JewelryHeaderViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
