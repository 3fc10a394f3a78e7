/*
 * Sets a JewelryProductsViewHolder's list and two text views from its row view, each looked up by
 * id. A missing view or a view of the wrong class throws during binding. unbind() clears the three
 * fields and may run only once.
 */
package com.bramerel.ebec.home.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class HomeIndexAdapter3$JewelryProductsViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter3.JewelryProductsViewHolder target;

  @UiThread
  public HomeIndexAdapter3$JewelryProductsViewHolder_ViewBinding(
      HomeIndexAdapter3.JewelryProductsViewHolder target, View source) {
    this.target = target;

    // The cast to RecyclerView is checked here, so a different view class fails with this
    // description.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'recyclerView'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_isshow, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexAdapter3.JewelryProductsViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvName = null;
    target.tvTime = null;
  }
}
