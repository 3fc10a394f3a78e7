/*
 * Gives RaeFragmentAdapter a constructor that takes only a FragmentManager; all paging behaviour
 * comes from the base class.
 */
package com.bramerel.basic;

import android.support.v4.app.FragmentManager;

import com.rae.swift.app.RaeFragmentAdapter;

/**
 * Pages of (title, fragment) pairs in the order they were added; the titles name the tabs.
 */
public class BasicFragmentAdapter extends RaeFragmentAdapter {

    public BasicFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
