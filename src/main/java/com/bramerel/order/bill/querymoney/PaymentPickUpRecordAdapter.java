/*
 * Shows money log entries in the shared item_record row: the description as title, a signed amount
 * and the time. This adapter never sets the row's status text.
 */
package com.bramerel.order.bill.querymoney;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.model.PaymentRecordInfo;
import com.bramerel.order.R;
import com.blankj.utilcode.utils.TimeUtils;
import com.rae.swift.Rx;

import java.util.List;

/**
 * One row a money movement: what it was, when, and the signed amount.
 */
public class PaymentPickUpRecordAdapter extends BasicRecyclerViewAdapter<PaymentRecordInfo, RecyclerView.ViewHolder> {

    public void setInfos(List<PaymentRecordInfo> infos) {
        // Notifies right after replacing the data, so the rows redraw at once.
        setDataList(infos);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SimpleViewHolder(inflater(R.layout.item_record, parent));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, PaymentRecordInfo info) {
        // A plus is added only above zero: 50 shows as "+" followed by formatPrice(50), while 0
        // and -20 get no added sign. Time is read as epoch milliseconds.
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_title)).setText(info.getDesc());
        ((TextView) v.findViewById(R.id.tv_amount)).setText((info.getAmount() > 0 ? "+" : "") + Rx.formatPrice(info.getAmount()));
        ((TextView) v.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getTime()));
    }
}
