/*
 * Lists the products of one commodity with name and unit price, reusing CommodityAdapter's row
 * layout and holder. setData swaps in a list and selects the first row; a tap moves the selection,
 * rebinds every row and passes the clicked view, product and position to the listener given at
 * construction.
 */
package com.quaridor.order.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.model.ProductInfo;
import com.bramerel.module.OnItemSelectListener;
import com.quaridor.order.R;
import com.rae.swift.Rx;

import java.util.List;

/**
 * The products of the selected commodity side by side: name and price of one unit; the tapped one
 * is selected and handed to the listener.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnItemSelectListener<ProductInfo> mListener;
    private List<ProductInfo> mProducts;
    private int mSelected;

    public ProductAdapter(OnItemSelectListener<ProductInfo> listener) {
        mListener = listener;
    }

    public void setData(List<ProductInfo> products) {
        // Kept by reference; each new list resets the selection to the first row.
        mProducts = products;
        mSelected = 0;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout and holder as CommodityAdapter, so both lists look alike.
        return new CommodityAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_commodity, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CommodityAdapter.ItemViewHolder itemHolder = (CommodityAdapter.ItemViewHolder) holder;
        final ProductInfo info = mProducts.get(position);
        itemHolder.nameView.setText(info.getName());
        itemHolder.priceView.setText(Rx.formatPrice(info.getPrice()));
        itemHolder.itemView.setSelected(position == mSelected);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = position;
                // Rebinding everything clears the old selected row and marks the new one.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemSelectListener(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProducts == null ? 0 : mProducts.size();
    }
}
