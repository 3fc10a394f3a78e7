/*
 * Renders pick-up records into the shared item_record row through BasicRecyclerViewAdapter. The
 * base class holds the list set by setInfos and calls the typed onBindViewHolder with each record.
 */
package com.bramerel.order.bill.deliveryquery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.model.DeliveryQueryInfo;
import com.bramerel.order.R;
import com.blankj.utilcode.utils.TimeUtils;
import com.rae.swift.Rx;

import java.util.List;

/**
 * One row a pick-up: product and count, amount, status and time.
 */
public class DeliveryQueryAdapter extends BasicRecyclerViewAdapter<DeliveryQueryInfo, RecyclerView.ViewHolder> {

    public void setInfos(List<DeliveryQueryInfo> infos) {
        setDataList(infos);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // SimpleViewHolder only wraps the row, so the text views are looked up again on every
        // bind.
        return new SimpleViewHolder(inflater(R.layout.item_record, parent));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, DeliveryQueryInfo info) {
        // Sets four fields: the title is the name plus the remaining-count text, the amount is the
        // delivery money formatted without a sign, the status comes straight from the record, and
        // addtime is read as epoch milliseconds.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_title)).setText(info.getName() + " " + v.getContext().getString(R.string.format_remain_count, info.getCount()));
        ((TextView) v.findViewById(R.id.tv_amount)).setText(Rx.formatPrice(info.getDeliverymoney()));
        ((TextView) v.findViewById(R.id.tv_status)).setText(info.getDeliveryStatus());
        ((TextView) v.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getAddtime()));
    }
}
