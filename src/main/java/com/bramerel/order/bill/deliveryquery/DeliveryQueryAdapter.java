package com.bramerel.order.bill.deliveryquery;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.model.DeliveryQueryInfo;
import com.bramerel.order.R;
import com.blankj.utilcode.utils.TimeUtils;
import com.rae.swift.Rx;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a pick-up: product and count, amount, status and time.
 */
public class DeliveryQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DeliveryQueryInfo> mInfos = new ArrayList<>();

    public void setInfos(List<DeliveryQueryInfo> infos) {
        mInfos = infos;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeliveryQueryInfo info = mInfos.get(position);
        View v = holder.itemView;
        ((TextView) v.findViewById(R.id.tv_title)).setText(info.getName() + " " + v.getContext().getString(R.string.format_remain_count, info.getCount()));
        ((TextView) v.findViewById(R.id.tv_amount)).setText(Rx.formatPrice(info.getDeliverymoney()));
        ((TextView) v.findViewById(R.id.tv_status)).setText(info.getDeliveryStatus());
        ((TextView) v.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getAddtime()));
    }
}
