/*
 * Builds the minute chart page with only the product id as a fragment argument under productInfo,
 * so the id survives fragment recreation.
 */
package com.bramerel.module.stock.simple;

import android.os.Bundle;

import com.bramerel.module.stock.basic.BasicMinuteFragment;

/**
 * Minute chart page of the stock pager.
 */
public class SimpleMinuteFragment extends BasicMinuteFragment {

    public static SimpleMinuteFragment newInstance(String productId) {
        Bundle args = new Bundle();
        args.putString("productInfo", productId);
        SimpleMinuteFragment fragment = new SimpleMinuteFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
