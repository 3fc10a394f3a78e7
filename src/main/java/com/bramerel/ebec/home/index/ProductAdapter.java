/*
 * Horizontal-style product adapter for one home section. setData replaces the section and its list
 * and redraws everything. updatePrice writes a new price into matching items and redraws only
 * those rows. A tap on a row reports the product and its position to the optional listener.
 */
package com.bramerel.ebec.home.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.ebec.home.R;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.module.GlideApp;
import com.bramerel.module.OnItemSelectListener;
import com.rae.swift.Rx;

import java.util.List;

/**
 * The products of one home section, side by side: picture, name and latest price.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    private final OnItemSelectListener<ProductInfo> mListener;
    private HomeIndexProductInfo mSection;
    private List<ProductInfo> mProducts;

    public ProductAdapter(OnItemSelectListener<ProductInfo> listener) {
        mListener = listener;
    }

    /**
     * Keeps the given list without copying it, so updatePrice later changes the caller's
     * ProductInfo objects in place.
     */
    public void setData(HomeIndexProductInfo section, List<ProductInfo> products) {
        mSection = section;
        mProducts = products;
        notifyDataSetChanged();
    }

    public HomeIndexProductInfo getSection() {
        return mSection;
    }

    /**
     * Shows the new price on the row of the same product id.
     */
    public void updatePrice(ProductInfo productInfo) {
        // Loops up to getItemCount, which is 0 before setData, so nothing happens then. Every row
        // with the id is updated, not only the first.
        for (int i = 0; i < getItemCount(); i++) {
            ProductInfo item = mProducts.get(i);
            if (item.getProductId().equals(productInfo.getProductId())) {
                item.setLastPrice(productInfo.getLastPrice());
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_product, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProductViewHolder productHolder = (ProductViewHolder) holder;
        // Reads mProducts directly. This is only reached with a non-null list, because
        // getItemCount reports 0 otherwise.
        final ProductInfo info = mProducts.get(position);
        // The image request is tied to the row view and replaces whatever a recycled row was
        // showing.
        GlideApp.with(productHolder.itemView).load(info.getProductPic()).into(productHolder.imageView);
        productHolder.nameView.setText(info.getName());
        productHolder.priceView.setText(Rx.formatPrice(info.getLastPrice()));
        // The listener captures the item and position at bind time. A row redrawn by
        // notifyItemChanged gets a fresh listener with the updated item.
        productHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelectListener(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter is safe to attach before setData.
        return mProducts == null ? 0 : mProducts.size();
    }

    /**
     * Looks its three views up once per holder, so binding does not repeat findViewById.
     */
    static class ProductViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView nameView;
        final TextView priceView;

        ProductViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_product);
            nameView = view.findViewById(R.id.tv_name);
            priceView = view.findViewById(R.id.tv_price);
        }
    }
}
