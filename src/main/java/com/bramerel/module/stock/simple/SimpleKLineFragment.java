/*
 * Builds K-line pages whose period code, tab position and product id travel as fragment arguments,
 * so the page keeps them when the system recreates the fragment.
 */
package com.bramerel.module.stock.simple;

import android.os.Bundle;

import com.bramerel.module.stock.basic.BasicKLineFragment;

/**
 * K-line page of the stock pager.
 */
public class SimpleKLineFragment extends BasicKLineFragment {

    /**
     * @param type     period code, "2" (5 minutes) to "6" (1 day)
     * @param position tab position, 1 to 5
     */
    public static SimpleKLineFragment newInstance(String type, int position, String productId) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        // The product id goes under the key productInfo, the same key SimpleMinuteFragment uses.
        args.putString("productInfo", productId);
        SimpleKLineFragment fragment = new SimpleKLineFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
