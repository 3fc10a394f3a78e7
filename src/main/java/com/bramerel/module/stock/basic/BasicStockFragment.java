/*
 * Hosts one product's charts in a tabbed ViewPager: tab 0 holds the minute chart and tabs 1 to 5
 * hold K-line pages, each built by a protected factory method that subclasses can override. Every
 * page is created with the product id read from this fragment's own arguments. The minute page is
 * kept so callers can reach it through getMinuteFragment.
 */
package com.bramerel.module.stock.basic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.bramerel.basic.BasicFragmentAdapter;
import com.bramerel.module.BasicFragment;
import com.bramerel.module.stock.R;
import com.bramerel.module.stock.simple.SimpleKLineFragment;
import com.bramerel.module.stock.simple.SimpleMinuteFragment;

public class BasicStockFragment extends BasicFragment {
    protected ViewPager viewPager;
    private BasicFragmentAdapter adapter;
    private RaeTabLayout tabLayout;
    /**
     * Set in onViewCreated, so getMinuteFragment returns null before the view has been created.
     */
    private BasicMinuteFragment mMinuteFragment;

    /**
     * The product id is stored under "productInfo", which getProductId and the child pages read
     * back.
     */
    public static BasicStockFragment newInstance(String productId) {
        Bundle args = new Bundle();
        args.putString("productInfo", productId);
        BasicStockFragment fragment = new BasicStockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public BasicMinuteFragment getMinuteFragment() {
        return mMinuteFragment;
    }

    @Override
    public int getLayoutId(Bundle saveInstanceState) {
        return R.layout.fm_stock_simple;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.stock_layout_tab);
        viewPager = view.findViewById(R.id.stock_fragment_viewpager);
        adapter = new BasicFragmentAdapter(getChildFragmentManager());
        mMinuteFragment = createMinuteFragment();
        adapter.add("价格趋势", mMinuteFragment);
        // Each K-line page receives a type code and an index equal to its tab position, 1 to 5.
        adapter.add("5分钟", createKLineFragment("2", 1));
        adapter.add("15分钟", createKLineFragment("3", 2));
        adapter.add("30分钟", createKLineFragment("4", 3));
        adapter.add("1小时", createKLineFragment("5", 4));
        adapter.add("1天", createKLineFragment("6", 5));
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //关闭tab指示器的动画
        tabLayout.setEnableIndicatorAnimate(false);

        tabLayout.addOnTabSelectedListener(new RaeTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(RaeTabLayout.Tab tab) {
                // The position is read from the layout rather than from the tab argument;
                // positions 1 to 5 each report their own fixed event code and position 0 reports
                // none.
                int position = tabLayout.getSelectedTabPosition();
                switch (position) {
                    case 1:
                        onUmengEvent("1007");
                        break;
                    case 2:
                        onUmengEvent("1008");
                        break;
                    case 3:
                        onUmengEvent("1009");
                        break;
                    case 4:
                        onUmengEvent("1010");
                        break;
                    case 5:
                        onUmengEvent("1011");
                        break;
                }
            }

            @Override
            public void onTabUnselected(RaeTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(RaeTabLayout.Tab tab) {

            }
        });
    }

    protected BasicMinuteFragment createMinuteFragment() {
        // The default pages come from the simple package, and overriding these factories swaps the
        // page types without touching the tab setup.
        return SimpleMinuteFragment.newInstance(getProductId());
    }

    protected BasicKLineFragment createKLineFragment(String type, int index) {
        return SimpleKLineFragment.newInstance(type, index, getProductId());
    }

    protected String getProductId() {
        return getArguments().getString("productInfo");
    }

}
