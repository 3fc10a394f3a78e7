/*
 * Binds the eight display views of AwaitPickUpOrderDetailFragment from its inflated layout into
 * the fragment's fields, and unbind clears them again. No click handlers are wired here, so unbind
 * only resets fields.
 */
package com.bramerel.order.detail.status;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.order.R;
import com.bramerel.widget.PriceTextView;

public class AwaitPickUpOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private AwaitPickUpOrderDetailFragment target;


    @UiThread
    public AwaitPickUpOrderDetailFragment_ViewBinding(AwaitPickUpOrderDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class; tv_income_total
        // must be a PriceTextView and the rest TextViews.
        target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
        target.mTvOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'mTvOrderFee'", TextView.class);
        target.mTvOrderService = Utils.findRequiredViewAsType(source, R.id.tv_order_service, "field 'mTvOrderService'", TextView.class);
        target.mTvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'mTvIncomeTotal'", PriceTextView.class);
        target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
        target.mTvDecline = Utils.findRequiredViewAsType(source, R.id.tv_decline, "field 'mTvDecline'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AwaitPickUpOrderDetailFragment target = this.target;
        // Calling unbind twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding on to the view hierarchy after
        // unbind.
        target.mTvOrderAmount = null;
        target.mTvOrderNum = null;
        target.mTvOrderDate = null;
        target.mTvOrderFee = null;
        target.mTvOrderService = null;
        target.mTvIncomeTotal = null;
        target.mTvRise = null;
        target.mTvDecline = null;

    }
}
