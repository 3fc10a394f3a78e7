/*
 * Binds RankingListFragment's views from a layout root and wires their clicks to the fragment's
 * handler methods. The constructor fills each view field on the target and keeps the four
 * clickable views in fields, so unbind can later null the target's fields and detach those
 * listeners. The arrow image and the area button both call onAreaClick, while the price and rise
 * buttons call onPriceClick and onRoseClick. unbind works only once: it clears the target
 * reference first, and a second call throws.
 */
package com.bramerel.product.quotation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.product.R;
import com.bramerel.widget.OrderByTextView;
import com.rae.widget.RaePlaceHolderLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class RankingListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; a null value marks the bindings as cleared.
     */
    private RankingListFragment target;

    /**
     * These four fields keep the views that received click listeners, for the arrow, area, price
     * and rise buttons in that order, so unbind can detach them.
     */
    private View view2131689742;

    private View view2131689741;

    private View view2131689743;

    private View view2131689745;

    @UiThread
    public RankingListFragment_ViewBinding(final RankingListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error that quotes the given description if the id is missing
        // from source or the view has a different type, so the layout must contain every bound id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rec, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mRefreshLayout'", PtrFrameLayout.class);
        // The view is fetched once and then cast, because the same view both fills a field and
        // receives a click listener.
        view = Utils.findRequiredView(source, R.id.img_arrow, "field 'mArrowView' and method 'onAreaClick'");
        target.mArrowView = Utils.castView(view, R.id.img_arrow, "field 'mArrowView'", ImageView.class);
        view2131689742 = view;
        // The debouncing listener drops clicks that arrive before it re-enables itself, so quick
        // repeated taps do not each reach onAreaClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAreaClick();
            }
        });
        target.mFilterLayout = Utils.findRequiredView(source, R.id.ll_filter_layout, "field 'mFilterLayout'");
        // The area text and the arrow share onAreaClick, so tapping either one opens the same
        // filter dropdown.
        view = Utils.findRequiredView(source, R.id.btn_area, "field 'mFilterTextView' and method 'onAreaClick'");
        target.mFilterTextView = Utils.castView(view, R.id.btn_area, "field 'mFilterTextView'", TextView.class);
        view2131689741 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAreaClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_price, "field 'mPriceOrderByView' and method 'onPriceClick'");
        target.mPriceOrderByView = Utils.castView(view, R.id.btn_price, "field 'mPriceOrderByView'", OrderByTextView.class);
        view2131689743 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rose, "field 'mRoseOrderByView' and method 'onRoseClick'");
        target.mRoseOrderByView = Utils.castView(view, R.id.btn_rose, "field 'mRoseOrderByView'", OrderByTextView.class);
        view2131689745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRoseClick();
            }
        });
        // Bound without a listener, so there is no stored view for unbind to detach.
        target.mPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'mPlaceHolderLayout'", RaePlaceHolderLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingListFragment target = this.target;
        // Guards against a second unbind, because the stored views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields lets the fragment's own null checks, such as the one in
        // onEvent, detect that the view is gone.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mArrowView = null;
        target.mFilterLayout = null;
        target.mFilterTextView = null;
        target.mPriceOrderByView = null;
        target.mRoseOrderByView = null;
        target.mPlaceHolderLayout = null;

        // Removing the listeners means the views no longer reference these callbacks and, through
        // them, the target.
        view2131689742.setOnClickListener(null);
        view2131689742 = null;
        view2131689741.setOnClickListener(null);
        view2131689741 = null;
        view2131689743.setOnClickListener(null);
        view2131689743 = null;
        view2131689745.setOnClickListener(null);
        view2131689745 = null;
    }
}
