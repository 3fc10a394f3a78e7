/*
 * Feeds the home page list with three fixed rows: a banner, a paged quotation strip and a new-user
 * link row. After them, each shown metal area gets a header row with its quotation, followed by
 * one row per product section of that area. setHomeIndexDataList stores the sections and
 * quotations and rebuilds the position maps, which getItemViewType, getItemCount and the bind
 * methods all read by adapter position. Nested holders own horizontal inner lists whose adapters
 * are kept, so later quote and price updates reach the right rows without a full rebind. Taps and
 * scroll start/stop events go to listeners set from outside.
 */
package com.bramerel.ebec.home.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.ebec.home.R;
import com.bramerel.ebec.home.index.holder.HomeHeaderViewHolder;
import com.bramerel.ebec.home.index.holder.ShipmentProductViewHolder;
import com.bramerel.model.Area;
import com.bramerel.model.BannerInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.module.GlideApp;
import com.bramerel.module.OnItemSelectListener;
import com.rae.swift.Rx;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页适配器
 */

public class HomeIndexAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //////////////////////////////////////////////////////////////////////////
    //
    //      成员变量
    //
    //////////////////////////////////////////////////////////////////////////
    /**
     * The M home header view holder.
     */
    private HomeHeaderViewHolder mHomeHeaderViewHolder;
    /**
     * The M banner data list.
     */
    private List<BannerInfo> mBannerDataList;
    /**
     * Sections from the last index data; each is placed under the header of its area.
     */
    private List<HomeIndexProductInfo> mSources;
    /**
     * Adapter position to the product section shown in a JEWELRY row, filled by
     * updateInfoPosition.
     */
    private SparseArray<HomeIndexProductInfo> mSections;
    /**
     * Adapter position to area for each HEADER row; having a key here is what makes a position a
     * header.
     */
    private SparseArray<Area> mAreas;
    /**
     * Brand id to the inner product adapter last bound for that brand, read by
     * updateProductPrices.
     */
    private SparseArray<ProductAdapter> mProductAdapters;
    private OnJewerTypeClickListener mOnJewerTypeClickListener;
    /**
     * Adapter of the most recently created quotation holder; replaced in that holder's
     * constructor.
     */
    private QuotationAdapter mQuotationAdapter;
    /**
     * Quotations from the index data; pageQuotations pads this same list in place.
     */
    private List<QuotationProductInfo> mQuotationSources;
    /**
     * Header position to the quotation (a section's parent) shown in that header.
     */
    private SparseArray<QuotationProductInfo> mHeaderQuotations;
    /**
     * Parsed product id to header position, so a quote update can refresh just that header row.
     */
    private SparseArray<Integer> mQuotationHeadPosition;
    private ShipmentProductViewHolder.OnProductClickListener mOnProductClickListener;
    private OnAdapterListener mOnAdapterListener;


    /**
     * Only the product id of productInfo is read; the row is rebound from mHeaderQuotations, so
     * the new values appear only if that map holds the updated object.
     */
    void updateProductHeadQuotation(QuotationProductInfo productInfo) {

        Integer productId = Rx.parseInt(productInfo.getProductId());

        // Ids with no header row are ignored.
        if (mQuotationHeadPosition != null && mQuotationHeadPosition.get(productId) != null) {
            notifyItemChanged(mQuotationHeadPosition.get(productId));
        }
    }

    /**
     * Forwards the quote to the quotation strip's inner adapter; does nothing until a quotation
     * holder has been created.
     */
    void updateQuotationItem(QuotationProductInfo quotationInfo) {
        if (mQuotationAdapter != null) {
            mQuotationAdapter.update(quotationInfo);
        }
    }

    void setBannerInfos(List<BannerInfo> bannerInfos) {
        // Only stored; the banner picks the list up on its next bind, where it is compared by
        // reference.
        mBannerDataList = bannerInfos;
    }

    /**
     * 设置 首页DataList数据
     */
    void setHomeIndexDataList(HomeIndexInfo indexInfo) {
        // Data is stored and positions are rebuilt, but no notify call is made here, so rows and
        // count change only once the list is refreshed.
        mSources = indexInfo.getIndexDetailDtoList();
        mQuotationSources = indexInfo.getQuotations();
        try {
            updateInfoPosition();
        } catch (Exception e) {

        }

    }


    //////////////////////////////////////////////////////////////////////////
    //
    //      构造函数
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Instantiates a new Home index adapter.
     *
     * @param onProductClickListener told of taps on a product
     */
    HomeIndexAdapter3(ShipmentProductViewHolder.OnProductClickListener onProductClickListener) {
        // The maps are created here so updateInfoPosition can always clear them; with no data,
        // getItemCount is 3, the fixed rows.
        this.mOnProductClickListener = onProductClickListener;
        mSections = new SparseArray<>();
        mAreas = new SparseArray<>();
        mProductAdapters = new SparseArray<>();
        mHeaderQuotations = new SparseArray<>();
        mQuotationHeadPosition = new SparseArray<>();
    }

    void setOnJewerTypeClickListener(OnJewerTypeClickListener onJewerTypeClickListener) {
        mOnJewerTypeClickListener = onJewerTypeClickListener;
    }

    void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.mOnAdapterListener = onAdapterListener;
    }

    /**
     * Rebuilds the position maps from mSources. Example: sections A (XAU), B (XAG) and C (XAU)
     * give areas XAU then XAG. Position 3 is the XAU header, 4 and 5 hold A and C, 6 is the XAG
     * header and 7 holds B. getItemCount is then 2 + 3 + 3 = 8.
     */
    private void updateInfoPosition() {
        //保留位置
        mSections.clear();
        mAreas.clear();
        mHeaderQuotations.clear();
        mQuotationHeadPosition.clear();

        // Cleared first, so an empty or missing list leaves only the three fixed rows.
        if (mSources == null || mSources.size() == 0) return;
        List<String> jewelryTypes = new ArrayList<>();

        List<String> shownAreas = new ArrayList<>();
        for (HomeIndexProductInfo section : mSources) {
            // Collects distinct, non-empty area names in order of first appearance.
            if (!TextUtils.isEmpty(section.getArea()) && !jewelryTypes.contains(section.getArea()))
                jewelryTypes.add(section.getArea());
        }

        // Only these four area names get a header; sections of any other area get no position and
        // are not shown.
        List<String> areaList = new ArrayList<>();

        areaList.add(Area.XAU.name());
        areaList.add(Area.XAG.name());
        areaList.add(Area.XPT.name());
        areaList.add(Area.LMCADS03.name());

        // The outer loop runs over jewelryTypes, so sections follow source order, not the order of
        // this list.
        for (String name : jewelryTypes) {
            for (String area : areaList) {
                if (area.equals(name)) {
                    shownAreas.add(area);
                }
            }
        }

        // 前三项为轮播图、行情和新手入门
        int index = 3;
        for (String area : shownAreas) {
            mAreas.put(index, Area.valueOf(area));
            // The header's quotation is the parent of the first section of this area; a null
            // parent still takes the slot but adds no id entry.
            for (HomeIndexProductInfo info : mSources) {
                if (area.equals(info.getArea())) {
                    mHeaderQuotations.put(index, info.getParent());
                    if (info.getParent() != null) {
                        mQuotationHeadPosition.put(Rx.parseInt(info.getParent().getProductId()), index);
                    }
                    break;
                }
            }
            index++;
            // Each matching section takes the next position after the header, so index ends one
            // past the area's last row.
            for (HomeIndexProductInfo info : mSources) {
                if (area.equals(info.getArea())) {
                    mSections.put(index, info);
                    index++;
                }
            }
        }

    }

    //////////////////////////////////////////////////////////////////////////
    //
    //      创建自定义ViewHolder
    //
    //////////////////////////////////////////////////////////////////////////

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for an unknown view type.
        RecyclerView.ViewHolder holder = null;

        //布局加载器
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        //轮播图
        if (viewType == ViewType.BANNER.ordinal()) {
            // A single banner holder is created and then returned for every BANNER request, so the
            // banner and its listeners are set up only once.
            if (mHomeHeaderViewHolder == null) {
                //创建视图
                mHomeHeaderViewHolder = new HomeHeaderViewHolder(inflater.inflate(R.layout.item_home_header, parent, false));

                //设置banner
                mHomeHeaderViewHolder.getBanner().setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object o, ImageView imageView) {
                        // Each banner item is a BannerInfo; its picture URL is loaded into the
                        // page's image view.
                        GlideApp.with(context).load(((BannerInfo) o).getPicUrl()).into(imageView);
                    }
                });

                //设置显示时间
                mHomeHeaderViewHolder.getBanner().setDelayTime(4000);

                // 滑动时，停止循环滚动
                ViewPager viewPager = mHomeHeaderViewHolder.getBanner().findViewById(R.id.bannerViewPager);
                // isTouchScroll marks a user drag, so the stop callback fires once when that drag
                // ends and not on the state changes of automatic paging.
                viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                    private boolean isTouchScroll;

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        super.onPageScrollStateChanged(state);
                        if (ViewPager.SCROLL_STATE_DRAGGING == state) { // 触摸滑动，停止循环滚动
                            isTouchScroll = true;
                            mOnAdapterListener.onStartScrollingListener();
                        } else if (isTouchScroll) {
                            isTouchScroll = false;
                            mOnAdapterListener.onStopScrollingListener();
                        }
                    }
                });
            }
            holder = mHomeHeaderViewHolder;
        }

        // Not chained to the banner check with else, but a BANNER type matches none of these
        // branches, so the banner holder stays as the result.
        if (viewType == ViewType.QUOTATION.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quatations, parent, false);
            holder = new QuotationViewHolder(parent.getContext(), view);
        } else if (viewType == ViewType.NEW_USER.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_user_study, parent, false);
            holder = new NewUserStudyViewHolder(view);
        } else if (viewType == ViewType.HEADER.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jewelry_header3, parent, false);
            holder = new JewelryHeaderViewHolder(parent.getContext(), view);
        } else if (viewType == ViewType.JEWELRY.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jewelry_products, parent, false);
            holder = new JewelryProductsViewHolder(view);
        }

        return holder;
    }


    //////////////////////////////////////////////////////////////////////////
    //
    //      填充数据到自定义ViewHolder
    //
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HomeHeaderViewHolder) {
            onBindBannerViewHolder(holder);
        }

        if (holder instanceof QuotationViewHolder) {
            onBindQuotationViewHolder(holder);
        }

        if (holder instanceof NewUserStudyViewHolder) {
            onBindNewUserStudyViewHolder(holder);
        }

        if (holder instanceof JewelryProductsViewHolder) {
            onBindJewelryProductsViewHolder(holder, position);
        }

        if (holder instanceof JewelryHeaderViewHolder) {
            onBindJewelryHeaderViewHolder(holder, position);
        }
    }

    /**
     * 行情分页填充数据
     */
    private void onBindQuotationViewHolder(RecyclerView.ViewHolder holder) {
        QuotationViewHolder quotationViewHolder = (QuotationViewHolder) holder;
        // Pages are rebuilt on every bind; the inner list goes back to the first page and the dots
        // are redrawn for the page count. With no quotations, the holder keeps what it showed
        // before.
        List<List<QuotationProductInfo>> pages = pageQuotations();
        if (pages.size() != 0) {
            quotationViewHolder.recyclerView.scrollToPosition(0);
            quotationViewHolder.adapter.setQuotations(pages);
            quotationViewHolder.initViewPagerData(pages.size());
        }

    }

    /**
     * 将行情补齐为3的倍数，并按每组3个分组
     *
     * @return List<List>
     */
    @NonNull
    private List<List<QuotationProductInfo>> pageQuotations() {
        // Example with 4 quotes: the pad loop re-reads the size on each pass. 4%3=1>0 adds one
        // (size 5), 5%3=2>1 adds another (size 6), and 6%3=0 stops. Grouping then gives [q1,q2,q3]
        // and [q4,pad,pad].
        List<List<QuotationProductInfo>> dataList = new ArrayList<>();
        List<QuotationProductInfo> data = new ArrayList<>();

        if (mQuotationSources != null) {
            // Padding goes into mQuotationSources itself, so later calls find a multiple of three
            // and add nothing; padding items carry product id "0".
            for (int i = 0; mQuotationSources.size() % 3 > i; i++) {
                QuotationProductInfo quotationProductInfo = new QuotationProductInfo();
                quotationProductInfo.setProductId("0");
                mQuotationSources.add(quotationProductInfo);
            }

            for (int i = 0; mQuotationSources.size() > i; i++) {
                data.add(mQuotationSources.get(i));
                // A page is closed after every third item.
                if ((i + 1) % 3 == 0) {
                    dataList.add(data);
                    data = new ArrayList<>();
                }
                if (mQuotationSources.size() == i + 1) {
                    if (data.size() > 0)
                        dataList.add(data);
                }
            }
        }
        return dataList;
    }

    /**
     * 新手入门填充数据
     */
    private void onBindNewUserStudyViewHolder(RecyclerView.ViewHolder holder) {
        // Listeners are set again on each bind; each reads the listener field at tap time, so a
        // listener set later still receives the taps.
        NewUserStudyViewHolder newUserStudyViewHolder = (NewUserStudyViewHolder) holder;
        newUserStudyViewHolder.tvNewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJewerTypeClickListener != null) {
                    mOnJewerTypeClickListener.onNewStudyClickListener(v);
                }
            }
        });
        newUserStudyViewHolder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJewerTypeClickListener != null) {
                    mOnJewerTypeClickListener.onContractCustomer();
                }
            }
        });
        newUserStudyViewHolder.tvHelpCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJewerTypeClickListener != null) {
                    mOnJewerTypeClickListener.onHelpCenterClickListener();
                }
            }
        });
        newUserStudyViewHolder.tvInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnJewerTypeClickListener != null) {
                    mOnJewerTypeClickListener.onInformationClickListener();
                }
            }
        });
    }

    /**
     * 珠宝标题填充数据
     */
    @SuppressLint("ResourceAsColor")
    private void onBindJewelryHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JewelryHeaderViewHolder jewelryHeaderViewHolder = (JewelryHeaderViewHolder) holder;
        // The area is captured at bind time, so a tap reports the area this row was bound to.
        final Area area = mAreas.get(position);
        jewelryHeaderViewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnJewerTypeClickListener != null) {
                    mOnJewerTypeClickListener.onJewerTypeClickListener(v, area);
                }
            }
        });
        QuotationProductInfo quotation = mHeaderQuotations.get(position);
        // With no quotation the texts are left as they are, so a recycled holder keeps the values
        // of the row it last showed.
        if (quotation != null) {
            jewelryHeaderViewHolder.tvLastPrice.setText(Rx.formatPrice(quotation.getLastPrice()));
            // Only positive changes get a "+" added in front; zero and negative values get no
            // added sign.
            jewelryHeaderViewHolder.tvChange.setText((quotation.getScope() > 0 ? "+" : "") + Rx.formatPrice(quotation.getScope()));
            jewelryHeaderViewHolder.tvChangePercent.setText(Rx.formatPrice(quotation.getScopePercent()) + "%  >");
            //变色
            final int color = quotation.getScope() > 0 ?
                    R.color.quotationIncreasingPrimary :
                    quotation.getScope() == 0 ?
                            R.color.black :
                            R.color.quotationDecreasingPrimary;
            // Scope above zero gives the increasing colour, exactly zero gives black, and below
            // zero gives the decreasing colour; all three values share it.
            jewelryHeaderViewHolder.tvLastPrice.setTextColor(jewelryHeaderViewHolder.context.getResources().getColor(color));
            jewelryHeaderViewHolder.tvChange.setTextColor(jewelryHeaderViewHolder.context.getResources().getColor(color));
            jewelryHeaderViewHolder.tvChangePercent.setTextColor(jewelryHeaderViewHolder.context.getResources().getColor(color));
            String jewerType = String.format("%s饰品", quotation.getName());
            jewelryHeaderViewHolder.tvName.setText(jewerType);
        }
    }

    /**
     * 饰品列表填充数据
     */
    private void onBindJewelryProductsViewHolder(RecyclerView.ViewHolder holder, int position) {
        JewelryProductsViewHolder jewelryProductsViewHolder = (JewelryProductsViewHolder) holder;
        // Every non-header position past 2 is routed here by getItemViewType, so it must have an
        // entry in mSections.
        final HomeIndexProductInfo info = mSections.get(position);
        jewelryProductsViewHolder.tvName.setText(info.getBrandName());
        jewelryProductsViewHolder.tvTime.setText(info.getSaleTips());
        jewelryProductsViewHolder.adapter.setData(info, info.getChild());
        // Overwritten on each bind, so a brand id maps to the inner adapter of the row bound for
        // it most recently.
        mProductAdapters.put(info.getBrandId(), jewelryProductsViewHolder.adapter);
    }

    /**
     * Banner ViewHolder填充数据
     */
    private void onBindBannerViewHolder(RecyclerView.ViewHolder holder) {
        HomeHeaderViewHolder bannerViewHolder = (HomeHeaderViewHolder) holder;
        if (mBannerDataList != null) {
            // Compared by reference: the banner reloads only when a different list object was set,
            // so rebinding the same list does not restart it.
            if (bannerViewHolder.getInfo() != mBannerDataList) {
                bannerViewHolder.setInfo(mBannerDataList);
                bannerViewHolder.getBanner().update(mBannerDataList);
            }
        }
        // The banner is looked up at tap time, using the current list with the index the banner
        // reports.
        bannerViewHolder.getBanner().setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                if (mOnJewerTypeClickListener != null) {
                    mOnJewerTypeClickListener.onBannerClickListener(mBannerDataList.get(i));


                }
            }
        });

    }

    //////////////////////////////////////////////////////////////////////////
    //
    //      业务逻辑
    //
    //////////////////////////////////////////////////////////////////////////


    /**
     * 获取列表类型，根据position判断数据itemview类型
     *
     * @param position
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 2 are fixed; after that, a position with an area entry is a header and
        // every other position is treated as a product row.
        return position == 0 ? ViewType.BANNER.ordinal() : position == 1 ? ViewType.QUOTATION.ordinal() : position == 2 ? ViewType.NEW_USER.ordinal() : mAreas.get(position) != null ? ViewType.HEADER.ordinal() : ViewType.JEWELRY.ordinal();
    }

    /**
     * 获取数据个数
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // ViewType has five constants, so this adds the three fixed rows; adding or removing a
        // constant changes the count.
        return mAreas.size() + mSections.size() + ViewType.values().length - 2;
    }

    /**
     * 绑定视图类型
     */
    public enum ViewType {
        /**
         * 轮播图
         */
        BANNER,
        /**
         * 珠宝行情ViewPager
         */
        QUOTATION,
        /**
         * 新手入门
         */
        NEW_USER,
        /**
         * 珠宝标题
         */
        HEADER,
        /**
         * 饰品列表
         */
        JEWELRY
    }

    void updateProductPrices(HomeIndexProductInfo homeIndexProductInfo, ProductInfo productInfo) {
        // Does nothing until a product row for this brand has been bound.
        if (mProductAdapters.get(homeIndexProductInfo.getBrandId()) != null) {
            ProductAdapter productAdapter = mProductAdapters.get(homeIndexProductInfo.getBrandId());
            productAdapter.updatePrice(productInfo);
        }
    }

    /**
     * Horizontal, snapping list of quotation pages, with a row of dots marking the page in view.
     */
    class QuotationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_confirm)
        RecyclerView recyclerView;
        @BindView(R.id.tv_scope)
        LinearLayout linPoint;
        private int size;
        QuotationAdapter adapter;
        Context context;

        QuotationViewHolder(final Context context, View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.context = context;
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new QuotationAdapter();
            // Each new quotation holder becomes the target of updateQuotationItem.
            mQuotationAdapter = adapter;
            adapter.setOnItemSelectListener(new OnItemSelectListener<ProductInfo>() {
                @Override
                public void onItemSelectListener(View view, ProductInfo info, int position) {
                    try {
                        if (mOnJewerTypeClickListener != null) {
                            mOnJewerTypeClickListener.onQuotationTypeClickListener(info);
                        }
                    } catch (Exception e) {
                        // Errors from the outer listener are logged here and not passed on.
                        Log.e("OnItemSelectListener", "onItemSelectListener: " + e.getStackTrace());
                    }
                }
            });
            //添加分割线
            recyclerView.addItemDecoration(new QuotationAdapter.ItemDecoration());
            recyclerView.setAdapter(adapter);
            //按页吸附
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            //监听滚动停止
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        // On idle, all size dots are disabled and the dot at the first visible
                        // position is enabled; size comes from initViewPagerData.
                        case RecyclerView.SCROLL_STATE_IDLE:
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager instanceof LinearLayoutManager) {
                                //找到当前所显示的第一张图的索引
                                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                                //设置点
                                for (int i = 0; size > i; i++) {
                                    linPoint.getChildAt(i).setEnabled(false);
                                }
                                int currentPosition = linearManager.findFirstVisibleItemPosition();
                                linPoint.getChildAt(currentPosition).setEnabled(true);

                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        }

        /**
         * Rebuilds one dot per page, 15×15 px with a 15 px gap before every dot but the first, and
         * hides the strip for a single page. Example: 2 pages give two visible dots with the first
         * enabled.
         */
        public void initViewPagerData(int size) {
            linPoint.removeAllViews();
            this.size = size;
            if (size == 1)
                linPoint.setVisibility(View.GONE);
            else
                linPoint.setVisibility(View.VISIBLE);
            for (int i = 0; i < size; i++) {
                View view = new View(context.getApplicationContext());
                view.setBackgroundResource(R.drawable.selector_dot);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
                if (i != 0) {//设置左边距
                    params.leftMargin = 15;
                }
                view.setLayoutParams(params);
                view.setEnabled(i == 0);// 默认设置第一个位置选中
                linPoint.addView(view);// 给线性布局添加点
            }
        }

    }


    /**
     * Row for one product section: a title, a sale tip and a horizontal list of its products, with
     * this holder listening for taps on them.
     */
    class JewelryProductsViewHolder extends RecyclerView.ViewHolder implements OnItemSelectListener<ProductInfo> {

        ProductAdapter adapter;
        @BindView(R.id.btn_confirm)
        RecyclerView recyclerView;

        @BindView(R.id.et_set_pwd)
        TextView tvName;

        @BindView(R.id.tv_isshow)
        TextView tvTime;

        JewelryProductsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Change animations are turned off so that item changes redraw in place.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);

            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setHasFixedSize(true);
            // The holder is passed in as the adapter's select listener, which leads to
            // onItemSelectListener below.
            adapter = new ProductAdapter(this);
            recyclerView.setAdapter(adapter);
            //监听滚动停止
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    //滚动开始
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && mOnAdapterListener != null) {
                        mOnAdapterListener.onStartScrollingListener();
                    }
                    //滚动停止
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && mOnAdapterListener != null) {
                        mOnAdapterListener.onStopScrollingListener();
                    }
                }
            });
        }

        @Override
        public void onItemSelectListener(View view, ProductInfo productInfo, int position) {
            if (mOnProductClickListener != null) {
                // Reports the section the inner adapter currently shows, together with the tapped
                // product.
                mOnProductClickListener.onProductTradeClick(adapter.getSection(), productInfo);
            }
        }
    }


    /**
     * 珠宝标题ViewHolder
     */
    static class JewelryHeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_vale_one)
        TextView tvLastPrice;
        @BindView(R.id.tv_vale_three)
        TextView tvChangePercent;

        /**
         * Set only by the two-argument constructor, which onCreateViewHolder uses;
         * onBindJewelryHeaderViewHolder reads colours through it.
         */
        public Context context;

        @BindView(R.id.tv_vale_two)
        TextView tvChange;

        JewelryHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        JewelryHeaderViewHolder(Context context, View view) {
            super(view);
            this.context = context;
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 新手入门ViewHolder
     */
    static class NewUserStudyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Four tap targets (new user, contact, help centre and information), wired to the outer
         * listener in onBindNewUserStudyViewHolder.
         */
        @BindView(R.id.btn_logout)
        TextView tvNewUser;
        @BindView(R.id.tv_product_name)
        TextView tvContact;
        @BindView(R.id.et_phone)
        TextView tvHelpCenter;
        @BindView(R.id.viewpager)
        TextView tvInformation;

        NewUserStudyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
