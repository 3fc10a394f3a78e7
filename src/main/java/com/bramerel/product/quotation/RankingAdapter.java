/*
 * Binds each market row by picking one color from the sign of the change percent and applying it
 * to both the price and the change text. Views are found by id on every bind.
 */
package com.bramerel.product.quotation;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.model.RankingInfo;
import com.bramerel.product.R;
import com.rae.swift.Rx;

/**
 * Rows of the market list: name, latest price and change against the previous close (red up,
 * green down).
 */
public class RankingAdapter extends BasicRecyclerViewAdapter<RankingInfo, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SimpleViewHolder(inflater(R.layout.item_ranking, parent));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, RankingInfo m) {
        double percent = m.getScopePercent();
        // Positive uses buyColor, negative uses sellColor and zero uses textPrimary. For example,
        // 1.5 gets buyColor and -0.2 gets sellColor.
        int color = percent > 0 ? R.color.buyColor : percent < 0 ? R.color.sellColor : R.color.textPrimary;
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(m.getName());
        TextView price = holder.itemView.findViewById(R.id.tv_price);
        price.setText(Rx.formatPrice(m.getLastPrice()));
        price.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));
        TextView rose = holder.itemView.findViewById(R.id.tv_rose);
        // The percent is divided by 100 before formatting, so getScopePercent is taken as already
        // multiplied by 100: 2.5 is formatted from 0.025. The plus sign is added only for rises;
        // zero gets none.
        rose.setText((percent > 0 ? "+" : "") + Rx.formatPercent(percent / 100));
        rose.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), color));
    }
}
