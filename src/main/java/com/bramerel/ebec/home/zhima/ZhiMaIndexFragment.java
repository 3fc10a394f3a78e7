/*
 * Builds a home screen with a banner, two tabs over a two-page pager, and two action buttons, all
 * driven by an injected home presenter. onBindView does the setup: it sizes the banner, fills
 * mFragmentList with two ShipmentFragment pages, attaches the pager, then swaps in custom tab
 * views. A pull to refresh restarts the presenter and reloads only the visible page, and it can
 * start only while the app bar is fully expanded. The customer and recharge buttons send a
 * logged-out user to login first. Banner taps open the tapped item's jump URL in a web page.
 */
package com.bramerel.ebec.home.zhima;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.ebec.home.index.HomeIndexContract;
import com.bramerel.ebec.home.shipment.ShipmentFragment;
import com.bramerel.ebec.util.ViewUtil;
import com.bramerel.model.Area;
import com.bramerel.model.BannerInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.widget.CommonRefreshLayout;
import com.blankj.utilcode.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.quaridor.order.R;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ZhiMaIndexFragment extends BasicFragment implements OnBannerListener {

    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tablayout)
    RaeTabLayout mTablayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.refresh_layout)
    CommonRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_appbarlayout)
    AppBarLayout mAppbarLayout;
    /**
     * Page order is the pager order: index 0 is the XAU page and index 1 the XAG page, so
     * getCurrentItem() can index this list directly.
     */
    private List<ShipmentFragment> mFragmentList;
    private List<BannerInfo> mBannerInfos;
    Adapter mAdapter;
    private HomeIndexContract.Presenter mPresenter;

    public static ZhiMaIndexFragment newInstance() {

        Bundle args = new Bundle();

        ZhiMaIndexFragment fragment = new ZhiMaIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = inject(HomeIndexContract.Presenter.class);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return com.bramerel.ebec.home.R.layout.fragment_zhima_index;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Banner height follows a fixed width ratio: on a 1080 px wide screen, 1080 / 2.0833 gives
        // about 518 px.
        ViewUtil.setViewHeight(mBanner, (int) (ScreenUtils.getScreenWidth() / 2.0833));
        // 初始化 TabLayout 和 ViewPager
        mFragmentList = new ArrayList<>();
        // After recreation the child FragmentManager already holds the restored ShipmentFragments,
        // and FragmentPagerAdapter reuses those instead of calling getItem, so the list takes them
        // rather than building new, unattached copies that refresh calls would never reach.
        if (getChildFragmentManager().getFragments() == null || getChildFragmentManager().getFragments().size() ==0){
            mFragmentList.add(ShipmentFragment.newInstance(Area.XAU.name(), false));
            mFragmentList.add(ShipmentFragment.newInstance(Area.XAG.name(), false));
        }else {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f: fragments){
                if (f instanceof ShipmentFragment) {
                    mFragmentList.add((ShipmentFragment) f);
                }
            }
        }

        // These tabs exist only until setupWithViewPager links the tab layout to the adapter;
        // removeAllTabs below clears them.
        mTablayout.addTab(mTablayout.newTab().setText("1"));
        mTablayout.addTab(mTablayout.newTab().setText("2"));
        mAdapter = new Adapter(getChildFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mTablayout.setupWithViewPager(mViewPager);

        // The two custom tabs are added in the same order as the pages, so tab 0 selects the XAU
        // page and tab 1 the XAG page.
        mTablayout.removeAllTabs();
        mTablayout.addTab(newTab(com.bramerel.ebec.home.R.drawable.ic_europe,"欧洲产区","Europe") );
        mTablayout.addTab(newTab(com.bramerel.ebec.home.R.drawable.ic_uk,"英国产区","England") );
        // 初始化Banner
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each banner item is cast to BannerInfo, so the banner must only be fed
                // BannerInfo objects.
                Glide.with(context).load(((BannerInfo) path).getPicUrl()).into(imageView);
            }
        });
        mBanner.setOnBannerListener(this);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The presenter reloads the header data, and only the page now on screen reloads
                // its list.
                mPresenter.start();
                mFragmentList.get(mViewPager.getCurrentItem()).lazyLoad();
            }
        });
        // Refresh starts off and is switched on only by the offset listener below.
        mRefreshLayout.setEnabled(false);
        mAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded, which enables pulling; any
                // negative offset, such as -10 while it collapses, disables refresh so scrolling
                // the list up is not taken as a pull.
                if (verticalOffset >= 0 && !mRefreshLayout.isEnabled()) {
                    mRefreshLayout.setEnabled(true);
                }
                if (verticalOffset < 0 && mRefreshLayout.isEnabled()) {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        // With two pages, a limit of 2 keeps both pages alive once created.
        mViewPager.setOffscreenPageLimit(2);
        // A sideways swipe between pager pages is not treated as a pull to refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);
        // First data load; later loads come only from pull to refresh.
        mPresenter.start();
    }

    /**
     * Inflates item_zhima_tab and sets bg as the top drawable of tv_logo, ch in tv_ch and eng in
     * tv_eng.
     */
    private RaeTabLayout.Tab newTab(int bg, @NotNull String ch,@NotNull  String eng) {
        RaeTabLayout.Tab tab=mTablayout.newTab();
        View view =  LayoutInflater.from(getContext()).inflate(com.bramerel.ebec.home.R.layout.item_zhima_tab,null);
        TextView tvBg=view.findViewById(com.bramerel.ebec.home.R.id.tv_logo);
        TextView tvCh=view.findViewById(com.bramerel.ebec.home.R.id.tv_ch);
        TextView tvEng=view.findViewById(com.bramerel.ebec.home.R.id.tv_eng);
        tvBg.setCompoundDrawablesWithIntrinsicBounds(0,bg,0,0);
        tvCh.setText(ch);
        tvEng.setText(eng);
        tab.setCustomView(view);
        return tab;
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        mPresenter.destroy();
        super.onDestroy();
    }

    // banner 的点击事件
    @Override
    public void OnBannerClick(int position) {
        // position indexes mBannerInfos directly, so that list must match the order of the
        // banner's items; an item with an empty jump URL does nothing.
        BannerInfo bannerInfo = mBannerInfos.get(position);
        if (!TextUtils.isEmpty(bannerInfo.getJumpUrl())) {
            AppRouter.routeToWeb(getContext(), bannerInfo.getTitle(), bannerInfo.getJumpUrl());
        }
    }

    // 点击事件
    @OnClick(2131689756)
    public void onCustomerClick() {
        // A logged-in user gets a dialog if the required client app is missing, otherwise the
        // presenter asks for the service contact; a logged-out user is routed to login.
        if (SessionManager.getDefault().isLogin()) {
            if (!isQQClientAvailable(getContext())) {
                new DialogBuilder(getContext())
                        .negativeButtonHidden()
                        .setMessage("您的设备还未安装QQ客户端，不能进行临时会话！")
                        .show();
            }else {
                mPresenter.getServiceQQ();
            }
        }else {
            AppRouter.routeToLogin(getActivity());
        }
    }

    @OnClick(2131689757)
    public void onRechargeClickListener() {
        if (SessionManager.getDefault().isLogin()) {
            AppRouter.routeToRecharge(getContext());
        }else {
            AppRouter.routeToLogin(getActivity());
        }
        // The event is logged on every tap, whether or not the user was logged in.
        onUmengEvent("充值");
    }

    /**
     * Scans every installed package and returns true on the first exact name match; a null package
     * list returns false.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }


    private class Adapter extends FragmentPagerAdapter {

        Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance, so each page is created once in onBindView and never
            // rebuilt here.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

    }

}
