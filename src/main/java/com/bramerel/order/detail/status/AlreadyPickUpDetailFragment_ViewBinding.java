/*
 * Connects AlreadyPickUpDetailFragment to its inflated layout with Butter Knife. The constructor
 * looks up each view in source, writes it into the fragment's fields, and then wires the tv_copy
 * click to onViewClicked. unbind reverses this by clearing the fields and the listener, and it may
 * run only once per binding.
 */
package com.bramerel.order.detail.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.order.R;

public class AlreadyPickUpDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null here is how unbind detects that the binding was already cleared.
     */
    private AlreadyPickUpDetailFragment target;

    /**
     * Kept only so unbind can detach the click listener set in the constructor.
     */
    private View view2131689801;

    @UiThread
    public AlreadyPickUpDetailFragment_ViewBinding(final AlreadyPickUpDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given class, so a
        // layout without one of these ids fails at bind time rather than later in onBindView.
        target.mTvYudingzongjine = Utils.findRequiredViewAsType(source, R.id.tv_yudingzongjine, "field 'mTvYudingzongjine'", TextView.class);
        target.mTvOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'mTvOrderFee'", TextView.class);
        target.mTvBukuanjine = Utils.findRequiredViewAsType(source, R.id.tv_bukuanjine, "field 'mTvBukuanjine'", TextView.class);
        target.mTvDeliveryOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_delivery_order_num, "field 'mTvDeliveryOrderNum'", TextView.class);
        target.mTvShouhuoren = Utils.findRequiredViewAsType(source, R.id.tv_shouhuoren, "field 'mTvShouhuoren'", TextView.class);
        target.mTvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'mTvContactPhone'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        view2131689801 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not copy
        // and report twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlreadyPickUpDetailFragment target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvYudingzongjine = null;
        target.mTvOrderFee = null;
        target.mTvBukuanjine = null;
        target.mTvDeliveryOrderNum = null;
        target.mTvShouhuoren = null;
        target.mTvContactPhone = null;
        target.mTvAddress = null;

        // Removing the listener releases the anonymous class that captures target, so the view no
        // longer refers to the fragment.
        view2131689801.setOnClickListener(null);
        view2131689801 = null;
    }
}
