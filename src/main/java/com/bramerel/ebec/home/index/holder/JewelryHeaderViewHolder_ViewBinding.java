/*
 * Butter Knife binding for the holder's two text views: the constructor finds both in the source
 * view and assigns them, and unbind nulls them and forgets the holder.
 */
package com.bramerel.ebec.home.index.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.order.R;

public class JewelryHeaderViewHolder_ViewBinding implements Unbinder {
  private JewelryHeaderViewHolder target;

  @UiThread
  public JewelryHeaderViewHolder_ViewBinding(JewelryHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the layout must
    // contain both.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_isshow, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JewelryHeaderViewHolder target = this.target;
    // Calling unbind twice fails here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvName = null;
  }
}
