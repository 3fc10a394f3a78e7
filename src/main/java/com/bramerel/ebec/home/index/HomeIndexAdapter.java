/*
 * Shows the home screen as a flat list of HomeIndexAdapterModel rows: a banner header, shipment
 * header rows, an area tab row and product rows. getItemViewType takes each row's number from its
 * model. onCreateViewHolder picks a layout by that number, and onBindViewHolder sends each row to
 * a bind method for its type. Product rows keep their adapter position in view tags. Their click
 * handlers read that position back, find the row, then find its shipment row through
 * getShipmentIndex(), so the product listener gets both infos. The banner header holder is built
 * once and reused, and banner data is only pushed when a different list object arrives.
 */
package com.bramerel.ebec.home.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.basic.BasicRecyclerViewAdapter;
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
import com.bumptech.glide.Glide;
import com.rae.swift.Rx;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 首页适配器类，负责适配首页ui
 */
public class HomeIndexAdapter
        extends BasicRecyclerViewAdapter<HomeIndexAdapterModel, RecyclerView.ViewHolder> {

    /**
     * Last banner list given to the banner; compared by reference so rebinding the same list
     * object does not reset the banner, and read by the banner click handler at click time.
     */
    private List<BannerInfo> mBannerDataList;
    private OnBannerClickListener mOnBannerClickListener;
    /**
     * Handed to each JewelryTypeViewHolder when it is created, so it must be set before those rows
     * are created; a later change does not reach holders that already exist.
     */
    private JewelryTypeViewHolder.OnAreaListener mAreaListener;
    /**
     * Called without a null check in the product click handlers, so it must be set before any
     * product row is tapped.
     */
    private ShipmentProductViewHolder.OnProductClickListener mOnProductClickListener;
    private View.OnClickListener mProductItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            HomeIndexAdapterModel item = getDataItem(position);
            HomeIndexAdapterModel shipment = getDataItem(item.getShipmentIndex());
            mOnProductClickListener.onProductTradeClick(shipment.getShipmentInfo(),item.getProductInfo());
        }
    };
    /**
     * One shared header holder: every request for type 0 returns this same instance.
     */
    HomeHeaderViewHolder mHomeHeaderViewHolder;
    /**
     * Passed unchanged to each JewelryTypeViewHolder.
     */
    private boolean isOnlyShipment;

    HomeIndexAdapter(boolean isOnlyShipment) {
        this.isOnlyShipment = isOnlyShipment;
    }

    void setOnBannerClickListener(OnBannerClickListener OnBannerClickListener) {
        mOnBannerClickListener = OnBannerClickListener;
    }

    void setAreaListener(JewelryTypeViewHolder.OnAreaListener areaListener) {
        mAreaListener = areaListener;
    }

    void setOnProductClickListener(ShipmentProductViewHolder.OnProductClickListener onProductClickListener) {
        mOnProductClickListener = onProductClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        HomeIndexAdapterModel item = getDataItem(position);
        // A position with no model gets type 3, the product row type.
        return item == null ? 3 : item.getViewType();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater,
                                                         ViewGroup parent,
                                                         int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 0 is the header, 2 a shipment header and 4 the area tab; any other number,
        // including 3, gets a product row.
        switch (viewType) {
            case 0:
                // Built only on the first request, so the image loader and delay are set up once
                // and kept with the banner.
                if (mHomeHeaderViewHolder == null) {
                    mHomeHeaderViewHolder = new HomeHeaderViewHolder(inflater(R.layout.item_home_header, parent));
                    mHomeHeaderViewHolder.getBanner().setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object o, ImageView imageView) {
                            // Each banner item is one entry of the list passed to update(), so it
                            // is cast back to BannerInfo to load its picture URL.
                            Glide.with(context).load(((BannerInfo)o).getPicUrl()).into(imageView);
                        }
                    });
                    //设置轮播时间
                    mHomeHeaderViewHolder.getBanner().setDelayTime(4000);
                }
                holder = mHomeHeaderViewHolder;
                break;

            case 2:
                holder = new JewelryHeaderViewHolder(inflater(R.layout.item_jewelry_header, parent));
                break;

            case 4:
                holder = new JewelryTypeViewHolder(inflater(R.layout.layout_area_tab, parent),
                        mAreaListener,isOnlyShipment);
                break;

            default:
                holder = new ShipmentProductViewHolder(inflater(R.layout.item_shipment_product, parent));
                break;
        }
        return holder;
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, final HomeIndexAdapterModel item) {
        // The type is worked out again from the position with the same mapping used at creation;
        // type 4 and unknown types reach default and are not bound here.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 0:
                onBindHeaderHolder((HomeHeaderViewHolder) viewHolder, position, item);
                break;

            case 2:
                onBindJewelryHeaderHolder((JewelryHeaderViewHolder) viewHolder, position, item);
                break;
                
            case 3:
                onBindProductHolder((ShipmentProductViewHolder) viewHolder, position, item);
                break;
            default:
                break;
        }
    }

    private void onBindHeaderHolder(HomeHeaderViewHolder holder, int position, HomeIndexAdapterModel item) {
        // Skips an empty list and the list object already shown; a new list object with the same
        // contents still triggers an update.
        if (! Rx.isEmpty(item.getBanners()) && mBannerDataList != item.getBanners()) {
            mBannerDataList = item.getBanners();
            holder.getBanner().update(mBannerDataList);
            // Replaced with each new list; it reads mBannerDataList when tapped, so index i always
            // refers to the latest list.
            holder.getBanner().setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int i) {
                    if (mOnBannerClickListener != null) {
                        mOnBannerClickListener.onBannerClickListener(mBannerDataList.get(i));
                    }
                }
            });
        }
    }

    private void onBindJewelryHeaderHolder(JewelryHeaderViewHolder viewHolder, int position, HomeIndexAdapterModel item) {
        ShipmentInfo info = item.getShipmentInfo();
        // Enum valueOf throws IllegalArgumentException when the area string matches no Area
        // constant.
        Area area = Area.valueOf(info.getArea());
        viewHolder.tvName.setText(info.getName());
        // Puts the area icon on the left of the name; the zeros leave the other three sides
        // without a drawable.
        viewHolder.tvName.setCompoundDrawablesWithIntrinsicBounds(AreaHelper.getImageResource(area),0,0,0);
        viewHolder.tvTime.setText(info.getSaleTips());
    }

    private void onBindProductHolder(ShipmentProductViewHolder holder, int position, HomeIndexAdapterModel item) {

        ProductInfo productInfo = item.getProductInfo();

        holder.getTitleView().setText(productInfo.getName());
        // The position goes into the tags of both the button and the row so the click handlers can
        // find the row when tapped.
        holder.getBtn().setTag(position);
        holder.itemView.setTag(position);
        // A price of zero or below shows as "¥暂无"; any other price shows as ¥ followed by
        // Rx.formatPrice of it.
        holder.getPriceView().setText(String.format("¥%s",
                productInfo.getLastPrice() <= 0 ? "暂无" : Rx.formatPrice(productInfo.getLastPrice())));
        holder.getBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                HomeIndexAdapterModel item = getDataItem(position);
                // getShipmentIndex() is the adapter position of this product's shipment header
                // row, whose model holds the ShipmentInfo.
                HomeIndexAdapterModel shipment = getDataItem(item.getShipmentIndex());
                mOnProductClickListener.onProductTradeClick(shipment.getShipmentInfo(),item.getProductInfo());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                HomeIndexAdapterModel item = getDataItem(position);
                HomeIndexAdapterModel shipment = getDataItem(item.getShipmentIndex());
                mOnProductClickListener.onProductTradeClick(shipment.getShipmentInfo(),item.getProductInfo());
            }
        });

        Glide.with(holder.itemView.getContext()).load(productInfo.getProductPic()).into(holder.getProductImageView());
        holder.getNumberView().setText(productInfo.getRepertoryStatus());
    }

    /**
     * Told which BannerInfo sits at the tapped banner index.
     */
    public interface OnBannerClickListener{
        void onBannerClickListener(BannerInfo info);
    }
}
