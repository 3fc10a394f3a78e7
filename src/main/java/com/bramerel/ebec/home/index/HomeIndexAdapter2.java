/*
 * Builds the home list from a banner list and a list of shipments, each holding products, without
 * keeping a list of row models. Positions 0 and 1 are the fixed banner and area rows.
 * updateInfoPosition places each shipment and then its products from position 2 on, and records
 * them in two SparseArrays keyed by position. getItemViewType and getItemCount read those maps,
 * and the bind methods look up the shipment or product at the bound position. Neither setter
 * notifies the RecyclerView of the change.
 */
package com.bramerel.ebec.home.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.ebec.home.R;
import com.bramerel.ebec.home.index.holder.HomeHeaderViewHolder;
import com.bramerel.ebec.home.index.holder.JewelryHeaderViewHolder;
import com.bramerel.ebec.home.index.holder.JewelryTypeViewHolder;
import com.bramerel.ebec.home.index.holder.ShipmentProductViewHolder;
import com.bramerel.model.Area;
import com.bramerel.model.BannerInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.ShipmentInfo;
import com.bramerel.module.AreaHelper;
import com.bramerel.module.GlideApp;
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rae.swift.Rx;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 首页适配器，负责首页数据。
 *
 */

public class HomeIndexAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared by reference with the list the header holder already shows, so the banner is only
     * updated when a different list object is set.
     */
    private List<BannerInfo> mBannerDataList;
    /**
     * Built on the first banner-type request and returned for each later one.
     */
    private HomeHeaderViewHolder mHomeHeaderViewHolder;
    private JewelryTypeViewHolder.OnAreaListener mAreaListener;
    private HomeIndexAdapter.OnBannerClickListener mOnBannerClickListener;
    private ShipmentProductViewHolder.OnProductClickListener mOnProductClickListener;
    /**
     * Read only by updateInfoPosition to build the two position maps.
     */
    private List<ShipmentInfo> mSources;
    /**
     * Shipment header rows keyed by adapter position.
     */
    private SparseArray<ShipmentInfo> mShipInfos;
    /**
     * Product rows keyed by adapter position; each product also stores its shipment header's
     * position.
     */
    private SparseArray<ProductInfo> mProductsInfos;

    void setBannerInfos(List<BannerInfo> bannerInfos) {
        // Only stored; the banner takes it up at its next bind.
        mBannerDataList = bannerInfos;
    }

    void setShipmentInfos(List<ShipmentInfo> sources) {
        mSources = sources;
        // Rebuilds the position maps at once, so counts and types match the new list.
        updateInfoPosition();
    }

    HomeIndexAdapter2(JewelryTypeViewHolder.OnAreaListener areaListener,
                      HomeIndexAdapter.OnBannerClickListener bannerClickListener,
                      ShipmentProductViewHolder.OnProductClickListener productClickListener) {
        mAreaListener = areaListener;
        mOnBannerClickListener = bannerClickListener;
        mOnProductClickListener = productClickListener;
        mShipInfos = new SparseArray<>();
        mProductsInfos = new SparseArray<>();
    }

    private void updateInfoPosition() {
        // Cleared first, so a null or empty list leaves only the two fixed rows.
        mShipInfos.clear();
        mProductsInfos.clear();
        if (mSources == null || mSources.size() == 0) {
            return;
        }
        // index counts the rows placed so far, starting after the two fixed rows; each row takes
        // index-1 after the increment. Shipment A with two products and B with one give A at 2,
        // its products at 3 and 4, B at 5 and its product at 6.
        int index = 2;
        for (int i = 0; i < mSources.size(); i++) {
            index += 1;
            ShipmentInfo info = mSources.get(i);
            int shipmentPosition = index-1;
            mShipInfos.put(shipmentPosition,info);
            // getProducts() must not be null; an empty list gives a header with no product rows.
            for (int j = 0; j < info.getProducts().size(); j++) {
                index += 1;
                ProductInfo productInfo = info.getProducts().get(j);
                // Writes into the ProductInfo itself so binding can find the shipment from the
                // product alone.
                productInfo.setShipmentPosition(shipmentPosition);
                mProductsInfos.put(index-1, productInfo);
            }
        }
    }

    /**
     * The ordinals 0 to 3 serve as the view type numbers.
     */
    public enum ViewType{
        BANNER,//轮播图
        AREA,//地区
        JEWELRY,//货品
        PRODUCTS//商品
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a type number matching no ViewType ordinal.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ViewType.BANNER.ordinal()) {
            if (mHomeHeaderViewHolder == null) {
                mHomeHeaderViewHolder = new HomeHeaderViewHolder(inflater.inflate(R.layout.item_home_header,parent,false));
                mHomeHeaderViewHolder.getBanner().setImageLoader(new ImageLoader() {
                    // Pixel sizes computed once per loader: 10dp of padding and a 5dp corner
                    // radius.
                    private int paddingSize = SizeUtils.dp2px(10);
                    private int radiusSize = SizeUtils.dp2px(5);
                    @Override
                    public void displayImage(Context context, Object o, ImageView imageView) {
                        GlideApp.with(context).load(((BannerInfo)o).getPicUrl())
                                .transform(new RoundedCorners(radiusSize))
                                .into(imageView);
                    }

                    @Override
                    public ImageView createImageView(Context context) {
                        ImageView imageView = super.createImageView(context);
                        // Pads each banner image by 10dp on every side, inside the view the
                        // loader's parent class creates.
                        imageView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
                        return imageView;
                    }
                });
                //设置轮播时间
                mHomeHeaderViewHolder.getBanner().setDelayTime(4000);
            }
            holder =  mHomeHeaderViewHolder;
        }

        if (viewType == ViewType.AREA.ordinal()) {
            // Passes false where HomeIndexAdapter passes its isOnlyShipment flag.
            holder = new JewelryTypeViewHolder(inflater.inflate(R.layout.layout_area_tab,parent,false),
                    mAreaListener, false);
        }
        if (viewType == ViewType.JEWELRY.ordinal()) {
            holder = new JewelryHeaderViewHolder(inflater.inflate(R.layout.item_jewelry_header,parent,false));
        }
        if (viewType == ViewType.PRODUCTS.ordinal()) {
            holder = new ShipmentProductViewHolder(inflater.inflate(R.layout.item_shipment_product,parent,false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Chooses by holder class; the area tab holder gets no bind.
        if (holder instanceof HomeHeaderViewHolder) {
            onBindBannerViewHolder(holder);
        }
        if (holder instanceof JewelryHeaderViewHolder) {
            onBindHeaderViewHolder(holder,position);
        }
        if (holder instanceof ShipmentProductViewHolder) {
            onBindProductViewHolder(holder,position);
        }
    }
    private void onBindProductViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        ShipmentProductViewHolder holder = (ShipmentProductViewHolder) baseHolder;
        final ProductInfo productInfo = mProductsInfos.get(position);
        // The shipment is found through the position stored on the product in updateInfoPosition.
        final ShipmentInfo shipmentInfo = mShipInfos.get(productInfo.getShipmentPosition());
        holder.getTitleView().setText(productInfo.getName());
        holder.getPriceView().setText(String.format("¥%s",
                productInfo.getLastPrice() <= 0 ? "暂无" : Rx.formatPrice(productInfo.getLastPrice())));
        Glide.with(holder.itemView.getContext()).load(productInfo.getProductPic()).into(holder.getProductImageView());
        holder.getNumberView().setText(productInfo.getRepertoryStatus());
        // Holds on to the infos bound here, so a tap reports this row's data without looking the
        // position up again.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnProductClickListener.onProductTradeClick(shipmentInfo,productInfo);
            }
        });
    }


    private void onBindHeaderViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        JewelryHeaderViewHolder viewHolder = (JewelryHeaderViewHolder) baseHolder;
        ShipmentInfo info = mShipInfos.get(position);
        // Enum valueOf throws IllegalArgumentException when the area string matches no Area
        // constant.
        Area area = Area.valueOf(info.getArea());
        viewHolder.tvName.setText(info.getName());
        viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(AreaHelper.getImageResource(area),0,0,0);
        viewHolder.tvTime.setText(info.getSaleTips());
    }

    private void onBindBannerViewHolder(RecyclerView.ViewHolder baseHolder) {
        HomeHeaderViewHolder viewHolder = (HomeHeaderViewHolder) baseHolder;
        // Skips when no banners are set or this holder already shows this exact list object;
        // setInfo keeps that list on the holder.
        if (mBannerDataList == null || viewHolder.getInfo() == mBannerDataList) {
            return;
        }
        viewHolder.setInfo(mBannerDataList);
        viewHolder.getBanner().update(mBannerDataList);
        viewHolder.getBanner().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                if (mOnBannerClickListener != null) {
                    mOnBannerClickListener.onBannerClickListener(mBannerDataList.get(i));
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewType.BANNER.ordinal();
        }
        if (position == 1) {
            return ViewType.AREA.ordinal();
        }
        // Shipments and products never share a position, since updateInfoPosition uses each index
        // once.
        if (mShipInfos.get(position) != null) {
            return ViewType.JEWELRY.ordinal();
        }
        if (mProductsInfos.get(position) != null) {
            return ViewType.PRODUCTS.ordinal();
        }
        // The RecyclerView.Adapter default is 0, the same number as BANNER's ordinal.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per shipment and one per product; with no shipments the count is
        // 2.
        return mShipInfos.size() + mProductsInfos.size() + 2;
    }
}
