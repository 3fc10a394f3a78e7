/*
 * Backs a ViewPager with two index-aligned lists, titles and fragments, filled only through add.
 */
package com.rae.swift.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their titles, in the order added; a page once made is kept, so its
 * fragment (and its presenter) is never destroyed behind the user.
 */
public class RaeFragmentAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();

    public RaeFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void add(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
        // Tells the pager the page count changed, so a page added after attaching appears.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Always the same instance; the pager asks only when it holds no fragment for this
        // position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
