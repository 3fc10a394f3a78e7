/*
 * Butter Knife binding for the fragment's list and its refresh wrapper: the constructor assigns
 * both from the source view and unbind nulls them, once only.
 */
package com.bramerel.ebec.home.shipment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.CommonRefreshLayout;
import com.quaridor.dragonmall.R;

public class ShipmentFragment_ViewBinding implements Unbinder {
  private ShipmentFragment target;

  @UiThread
  public ShipmentFragment_ViewBinding(ShipmentFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.submit_area, "field 'mRefreshLayout'", CommonRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShipmentFragment target = this.target;
    // Repeated unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
