/*
 * Connects the four price-row text views of a JewelryHeaderViewHolder to its fields by looking up
 * each required view by id under the given root, and disconnects them on unbind. The holder
 * reference is kept only until unbind, which may run once.
 */
package com.bramerel.ebec.home.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class HomeIndexAdapter3$JewelryHeaderViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter3.JewelryHeaderViewHolder target;

  @UiThread
  public HomeIndexAdapter3$JewelryHeaderViewHolder_ViewBinding(
      HomeIndexAdapter3.JewelryHeaderViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tv_vale_one, tv_vale_two and tv_vale_three feed last price, change and change percent, in
    // that order.
    target.tvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_vale_one, "field 'tvLastPrice'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_vale_two, "field 'tvChange'", TextView.class);
    target.tvChangePercent = Utils.findRequiredViewAsType(source, R.id.tv_vale_three, "field 'tvChangePercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexAdapter3.JewelryHeaderViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvLastPrice = null;
    target.tvChange = null;
    target.tvChangePercent = null;
  }
}
