/*
 * Butter Knife binding that looks up the banner in the source view when constructed and stores it
 * on the holder; unbind nulls the field again and may run only once.
 */
package com.bramerel.ebec.home.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.order.R;
import com.youth.banner.Banner;

public class HomeHeaderViewHolder_ViewBinding implements Unbinder {
  private HomeHeaderViewHolder target;

  @UiThread
  public HomeHeaderViewHolder_ViewBinding(HomeHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if no view with this id exists in source or it is not a Banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderViewHolder target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
