/*
 * Sets a QuotationViewHolder's list and LinearLayout from its row view. Both are required and are
 * checked by class when bound. unbind() clears both fields, once only.
 */
package com.bramerel.ebec.home.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class HomeIndexAdapter3$QuotationViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter3.QuotationViewHolder target;

  @UiThread
  public HomeIndexAdapter3$QuotationViewHolder_ViewBinding(HomeIndexAdapter3.QuotationViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'recyclerView'", RecyclerView.class);
    // Fails with this description if the view is absent or is not a LinearLayout.
    target.linPoint = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'linPoint'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexAdapter3.QuotationViewHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.linPoint = null;
  }
}
