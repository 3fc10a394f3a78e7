/*
 * Binds the money log fragment's list and refresh layout by id, and clears both on unbind.
 */
package com.bramerel.order.bill.querymoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.pay.R;
import com.bramerel.widget.CommonRefreshLayout;

public class PaymentPickUpRecordFragment_ViewBinding implements Unbinder {
  private PaymentPickUpRecordFragment target;

  @UiThread
  public PaymentPickUpRecordFragment_ViewBinding(PaymentPickUpRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_address_list, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout's id comes from com.quaridor.order.R, not the imported R; a missing id or
    // wrong view type throws at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.quaridor.order.R.id.numIndicatorInside, "field 'mRefreshLayout'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentPickUpRecordFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
