/*
 * Binds and clears the tab layout field of JewelryTypeViewHolder by hand, in ButterKnife's
 * Unbinder form.
 */
package com.bramerel.ebec.home.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.RaeTabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class JewelryTypeViewHolder_ViewBinding implements Unbinder {
  private JewelryTypeViewHolder target;

  @UiThread
  public JewelryTypeViewHolder_ViewBinding(JewelryTypeViewHolder target, View source) {
    this.target = target;

    // Throws if the source has no view with this id, or if that view is not a RaeTabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", RaeTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelryTypeViewHolder target = this.target;
    // The target is nulled on the first call, so a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
  }
}
