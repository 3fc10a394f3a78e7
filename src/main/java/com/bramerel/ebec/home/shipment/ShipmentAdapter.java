/*
 * Flattens a list of shipments, each with its own products, into one RecyclerView list: each
 * header row is followed by its product rows. When there is nothing to show, a single empty row
 * appears instead. updateInfoPosition builds two position-keyed maps that getItemViewType,
 * onBindViewHolder and getItemCount all read. It must run again whenever the source list changes,
 * before the list is redrawn. Product clicks reach the listener together with their owning
 * shipment.
 */
package com.bramerel.ebec.home.shipment;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.ebec.home.R;
import com.bramerel.ebec.home.index.holder.JewelryHeaderViewHolder;
import com.bramerel.ebec.home.index.holder.ShipmentProductViewHolder;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.ShipmentInfo;
import com.bumptech.glide.Glide;
import com.rae.swift.Rx;

import java.util.List;

/**
 * 船期商品列表
 */
class ShipmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the same list object the caller passed in, so changes made through that list show up
     * at the next updateInfoPosition.
     */
    private List<ShipmentInfo> mSources;
    private OnAdapterListener mListener;
    /**
     * Number of flattened rows, headers plus products; zero means the empty row is shown.
     */
    private int totalCount;
    private SparseArray<ShipmentInfo> mShipInfos;
    private SparseArray<ProductInfo> mProductsInfos;


    ShipmentAdapter(List<ShipmentInfo> infos, OnAdapterListener adapterListener) {
        this.mSources = infos;
        this.mShipInfos = new SparseArray<>();
        this.mProductsInfos = new SparseArray<>();
        mListener = adapterListener;
        updateInfoPosition();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == ViewType.JEWELRY.ordinal()) {
            return new JewelryHeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_jewelry_header, parent, false));
        } else if (viewType == ViewType.PRODUCTS.ordinal()) {
            return new ShipmentProductViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shipment_product, parent, false));
        } else if (viewType == ViewType.EMPTY.ordinal()) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_shipment_empty_view, parent, false)) {
            };
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof JewelryHeaderViewHolder) {
            final JewelryHeaderViewHolder viewHolder = (JewelryHeaderViewHolder) holder;
            final ShipmentInfo info = mShipInfos.get(position);
            viewHolder.tvName.setText(info.getName());
            // Clears any drawables on the name so a recycled view shows text only.
            viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tvTime.setText(info.getSaleTips());
        }
        if (holder instanceof ShipmentProductViewHolder) {
            final ShipmentProductViewHolder productHolder = (ShipmentProductViewHolder) holder;
            final ProductInfo info = mProductsInfos.get(position);
            productHolder.getTitleView().setText(info.getName());
            productHolder.getNumberView().setText(info.getRepertoryStatus());
            // A last price of zero or below prints the currency sign followed by a no-price
            // placeholder instead of a formatted number.
            productHolder.getPriceView().setText(String.format("¥%s", info.getLastPrice() <= 0 ? "暂无" : Rx.formatPrice(info.getLastPrice())));
            Glide.with(holder.itemView.getContext()).load(info.getProductPic()).into(productHolder.getProductImageView());
            // A fresh listener is set on each bind, so a recycled row always reports the product
            // it currently shows.
            productHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The product's stored shipmentPosition is the position of its header row,
                    // which yields the ShipmentInfo to pass along.
                    mListener.onProductInfoClickListener(mShipInfos.get(info.getShipmentPosition()), info);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no rows, position 0 is the empty view.
        if (totalCount == 0) {
            return ViewType.EMPTY.ordinal();
        } else if (mShipInfos.get(position) != null) {
            return ViewType.JEWELRY.ordinal();
        } else if (mProductsInfos.get(position) != null) {
            return ViewType.PRODUCTS.ordinal();
        }
        return super.getItemViewType(position);
    }

    enum ViewType {
        JEWELRY, PRODUCTS, EMPTY
    }

    @Override
    public int getItemCount() {
        // Reports one row when empty, so the empty view has a slot.
        return totalCount == 0 ? 1 : totalCount;
    }

    /**
     * 更新各item的位置
     */
    void updateInfoPosition() {
        // Both maps are cleared first, so positions left from an earlier source list do not
        // linger.
        mShipInfos.clear();
        mProductsInfos.clear();
        int count = 0;
        for (int i = 0; i < mSources.size(); i++) {
            //整个船期布局
            count++;
            ShipmentInfo shipmentInfo = mSources.get(i);
            // Example: shipment A with two products and shipment B with one give A at 0, its
            // products at 1 and 2, B at 3 and its product at 4, so totalCount is 5.
            int shipmentPosition = count - 1;
            //添加到Map来
            mShipInfos.put(shipmentPosition, shipmentInfo);
            for (int j = 0; j < shipmentInfo.getProducts().size(); j++) {
                count++;
                //Item单个品种
                ProductInfo productInfo = shipmentInfo.getProducts().get(j);
                //保存到map来
                productInfo.setShipmentPosition(shipmentPosition);
                mProductsInfos.put(count - 1, productInfo);
            }

        }
        totalCount = count;
    }

    interface OnAdapterListener {
        /**
         * 船期点击
         */
        void onShipmentInfoClickListener(ShipmentInfo info);

        /**
         * 商品点击
         */
        void onProductInfoClickListener(ShipmentInfo info, ProductInfo productInfo);

    }
}
