/*
 * Plain RecyclerView adapter for order records. It keeps the list it is given, inflates
 * item_record for each row and fills in the title, status, amount and time. Row taps go to an
 * optional listener. Which status and amount a row shows depends on the order status and is
 * decided in onBindViewHolder.
 */
package com.bramerel.order.bill.orderrecord;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.model.OrderInfo;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.order.R;
import com.blankj.utilcode.utils.TimeUtils;
import com.rae.swift.Rx;

import java.util.ArrayList;
import java.util.List;

/**
 * One row an order record: product and count, its status, when it was ordered, and the profit
 * (live while awaiting pick-up, settled once unsubscribed) or the pick-up amount.
 */
public class OrderRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so getItemCount works before setInfos; setInfos keeps the caller's list itself,
     * so it must not be null.
     */
    private List<OrderInfo> mInfos = new ArrayList<>();
    private OnItemSelectListener<OrderInfo> mListener;

    /**
     * Returns the held list itself, so edits through it appear after the next notify.
     */
    public List<OrderInfo> getInfos() {
        return mInfos;
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    public void setInfos(List<OrderInfo> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    public void setOnListener(OnItemSelectListener<OrderInfo> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final OrderInfo info = mInfos.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_title)).setText(info.getName() + " " + v.getContext().getString(R.string.format_remain_count, info.getCount()));
        String status;
        String amount;
        // Picked-up orders show the delivery status text and the pick-up money without a sign, not
        // a profit.
        if (info.getStatus() == OrderInfo.STATUS_ALREADY_PICK_UP) {
            status = info.getDeliveryStatus();
            amount = Rx.formatPrice(info.getDeliverymoney());
        } else {
            // Awaiting pick-up uses the live price difference; every other non-picked-up status is
            // shown as unsubscribed with plamount.
            double profit = info.getStatus() == OrderInfo.STATUS_AWAIT_PICK_UP ? info.getPrifitDifferent() : info.getPlamount();
            status = info.getStatus() == OrderInfo.STATUS_AWAIT_PICK_UP ? "待取货" : "已退订";
            // A plus is added only above zero: 12.5 gives "+" followed by formatPrice(12.5); 0 and
            // -3 get no added sign, and any minus comes from formatPrice.
            amount = (profit > 0 ? "+" : "") + Rx.formatPrice(profit);
        }
        ((TextView) v.findViewById(R.id.tv_status)).setText(status);
        ((TextView) v.findViewById(R.id.tv_amount)).setText(amount);
        ((TextView) v.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getAddtime()));
        // Each bind sets a new click listener holding this row's info and position. mListener is
        // read at tap time, so setOnListener may come after binding and a null listener ignores
        // taps.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemSelectListener(view, info, position);
                }
            }
        });
    }
}
