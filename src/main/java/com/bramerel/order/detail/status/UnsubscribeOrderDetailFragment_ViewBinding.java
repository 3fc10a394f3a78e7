/*
 * Binds the ten display views of UnsubscribeOrderDetailFragment from its layout into the
 * fragment's fields, and clears them in unbind. With no click handlers, unbinding consists only of
 * field resets.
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

public class UnsubscribeOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null here marks the binding as already released.
     */
    private UnsubscribeOrderDetailFragment target;

    @UiThread
    public UnsubscribeOrderDetailFragment_ViewBinding(UnsubscribeOrderDetailFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has another class, so the
        // layout and these fields must stay in step; tv_income_total must be a PriceTextView.
        target.mTvOrderUnsubscribeAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_unsubscribe_amount, "field 'mTvOrderUnsubscribeAmount'", TextView.class);
        target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
        target.mTvOrderUnsubscribeDate = Utils.findRequiredViewAsType(source, R.id.tv_order_unsubscribe_date, "field 'mTvOrderUnsubscribeDate'", TextView.class);
        target.mTvOrderFee = Utils.findRequiredViewAsType(source, R.id.tv_order_fee, "field 'mTvOrderFee'", TextView.class);
        target.mTvOrderService = Utils.findRequiredViewAsType(source, R.id.tv_order_service, "field 'mTvOrderService'", TextView.class);
        target.mTvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'mTvIncomeTotal'", PriceTextView.class);
        target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
        target.mTvDecline = Utils.findRequiredViewAsType(source, R.id.tv_decline, "field 'mTvDecline'", TextView.class);
        // The unsubscribe amount, unsubscribe date and unsubscribe type ids belong to this layout
        // only; the other ids share their names with the awaiting-pick-up layout.
        target.mTvOrderUnsubscribeType = Utils.findRequiredViewAsType(source, R.id.tv_order_unsubscribe_type, "field 'mTvOrderUnsubscribeType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UnsubscribeOrderDetailFragment target = this.target;
        // A second unbind throws instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the fragment's references to the views, so any binding
        // added in the constructor needs a matching line here.
        target.mTvOrderUnsubscribeAmount = null;
        target.mTvOrderNum = null;
        target.mTvOrderDate = null;
        target.mTvOrderUnsubscribeDate = null;
        target.mTvOrderFee = null;
        target.mTvOrderService = null;
        target.mTvIncomeTotal = null;
        target.mTvRise = null;
        target.mTvDecline = null;
        target.mTvOrderUnsubscribeType = null;

    }
}
