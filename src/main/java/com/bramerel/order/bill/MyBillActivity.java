/*
 * Shows the order-record screen as four tabs over a ViewPager, each page an OrderRecordFragment
 * created with a code from "0" to "3". onCreate binds the views with ButterKnife and then builds
 * the tabs, fragments and adapter in initView. The adapter reads its pages and titles from the
 * activity's lists. An optional "position" extra picks the first page shown.
 */
package com.bramerel.order.bill;

import android.os.Bundle;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.module.BasicActivity;
import com.bramerel.order.R;
import com.bramerel.order.bill.orderrecord.OrderRecordFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/bill")
public class MyBillActivity extends BasicActivity {

    @BindView(R.id.edit_query)
    ViewPager mViewPager;
    @BindView(R.id.action_context_bar)
    RaeTabLayout mTablayout;
    FragmentAdapter mAdapter;

    private String[] mTitles;
    private List<Fragment> mFragmentList;
    OrderRecordFragment mAllFragment, mAwaitPickUpFragment, mUnsubscribedFragment, mAlreadyPickUpFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        // Titles are matched to fragments by index, since getPageTitle reads mTitles at the same
        // position getItem reads mFragmentList, so both must keep the same order and length.
        mTitles = new String[]{"全部", "待取货", "已退订", "已取货"};

        for (String title : mTitles) {
            mTablayout.addTab(mTablayout.newTab().setText(title));
        }

        mFragmentList = new ArrayList<>();

        mAllFragment = OrderRecordFragment.newInstance("0");
        mAwaitPickUpFragment = OrderRecordFragment.newInstance("1");
        mUnsubscribedFragment = OrderRecordFragment.newInstance("2");
        mAlreadyPickUpFragment = OrderRecordFragment.newInstance("3");

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mAwaitPickUpFragment);
        mFragmentList.add(mUnsubscribedFragment);
        mFragmentList.add(mAlreadyPickUpFragment);

        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        // A limit equal to the page count (4) keeps every page alive while swiping between tabs,
        // so none is destroyed and recreated.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());//缓存数量
        mViewPager.setAdapter(mAdapter);


        mTablayout.setupWithViewPager(mViewPager);

        // With no extra the default 0 leaves the first tab selected; for example 2 opens the third
        // tab without a scroll animation.
        int position = getIntent().getIntExtra("position", 0);
        if (position != 0) {
            mViewPager.setCurrentItem(position, false);
        }

    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments already created in initView rather than new ones, so the
            // adapter reuses the same four instances.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
