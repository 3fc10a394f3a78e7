/*
 * Binds the order status page's product image, type, name and count views by id, and clears all
 * four on unbind.
 */
package com.bramerel.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.order.R;

public class OrderDetailStatusFragment_ViewBinding implements Unbinder {
  private OrderDetailStatusFragment target;

  @UiThread
  public OrderDetailStatusFragment_ViewBinding(OrderDetailStatusFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so all four views must
    // be in the layout.
    target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.ptr_classic_header_rotate_view, "field 'mIvProduct'", ImageView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.ptr_classic_header_rotate_view_progressbar, "field 'mTvType'", TextView.class);
    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'mTvProductName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.smallLabel, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailStatusFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.mIvProduct = null;
    target.mTvType = null;
    target.mTvProductName = null;
    target.mTvCount = null;
  }
}
