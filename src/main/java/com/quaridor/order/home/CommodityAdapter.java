/*
 * Lists commodities as rows of name and formatted latest price, with one row marked through the
 * view's selected state. setQuotations installs a list and selects the first row, update patches
 * prices in place, and a tap moves the selection, rebinds all rows and tells the listener. Its
 * ItemViewHolder is also used by the product adapters.
 */
package com.quaridor.order.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.model.QuotationProductInfo;
import com.quaridor.order.R;
import com.quaridor.order.listenner.OnSelectListener;
import com.rae.swift.Rx;

import java.util.List;

/**
 * The commodities of the order tab side by side: name and latest price; the tapped one is
 * selected and handed to the listener.
 */
public class CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<QuotationProductInfo> mQuotations;
    private OnSelectListener<QuotationProductInfo> mListener;
    private int mSelected;

    public void setOnItemSelectListener(OnSelectListener<QuotationProductInfo> listener) {
        mListener = listener;
    }

    public void setQuotations(List<QuotationProductInfo> quotations) {
        // Kept by reference, not copied, so update writes prices into the caller's objects.
        mQuotations = quotations;
        // A new list always starts with the first row selected, even when it is empty.
        mSelected = 0;
        notifyDataSetChanged();
    }

    /**
     * Shows the new price on the row of the same product id.
     */
    public void update(QuotationProductInfo info) {
        // Every row whose id matches is updated, so duplicates of one product all change; an
        // unknown id changes nothing.
        for (int i = 0; i < getItemCount(); i++) {
            QuotationProductInfo item = mQuotations.get(i);
            if (item.getProductId().equals(info.getProductId())) {
                item.setLastPrice(info.getLastPrice());
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        final QuotationProductInfo info = mQuotations.get(position);
        itemHolder.nameView.setText(info.getName());
        itemHolder.priceView.setText(Rx.formatPrice(info.getLastPrice()));
        // The selected state lets the layout's state-dependent drawables show the choice.
        itemHolder.itemView.setSelected(position == mSelected);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is rebound so both the previously selected row and the new one
                // redraw.
                mSelected = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onSelectListener(info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mQuotations == null ? 0 : mQuotations.size();
    }

    /**
     * The inflated layout must hold tv_name and tv_price; ProductAdapter and ProductTradeAdapter
     * reuse this holder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView priceView;

        ItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            priceView = view.findViewById(R.id.tv_price);
        }
    }
}
