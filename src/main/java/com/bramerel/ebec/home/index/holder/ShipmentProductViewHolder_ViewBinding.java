/*
 * Butter Knife binding that wires the product image, title, number, price and order card of one
 * list row into the holder's fields. Construction performs all lookups at once; unbind reverses
 * them and can be called only once.
 */
package com.bramerel.ebec.home.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.order.R;

public class ShipmentProductViewHolder_ViewBinding implements Unbinder {
  private ShipmentProductViewHolder target;

  @UiThread
  public ShipmentProductViewHolder_ViewBinding(ShipmentProductViewHolder target, View source) {
    this.target = target;

    // Every lookup throws when its id is missing or the view has another type, so all five views
    // must exist in the row layout.
    target.mProductImage = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'mProductImage'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mTitleView'", TextView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mNumberView'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.ll_dev, "field 'tvPrice'", TextView.class);
    target.btnOrder = Utils.findRequiredViewAsType(source, R.id.btn_sell, "field 'btnOrder'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentProductViewHolder target = this.target;
    // The first unbind nulls target, so any later call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mProductImage = null;
    target.mTitleView = null;
    target.mNumberView = null;
    target.tvPrice = null;
    target.btnOrder = null;
  }
}
