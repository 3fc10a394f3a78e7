/*
 * Base class for order detail pages; subclasses update themselves from a SparseArray of quotes,
 * looked up by int key.
 */
package com.bramerel.order.detail;

import android.util.SparseArray;

import com.bramerel.model.QuotationInfo;
import com.bramerel.module.BasicFragment;

/**
 * The order shown by OrderDetailActivity: live quotes reach it through refresh.
 */
public abstract class OrderDetailFragment extends BasicFragment {

    public abstract void refresh(SparseArray<QuotationInfo> quotations);
}
