/*
 * Binds the date row holder's single text view by id and clears it on unbind.
 */
package com.bramerel.order.bill.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.order.R;

public class DateViewHolder_ViewBinding implements Unbinder {
  private DateViewHolder target;

  @UiThread
  public DateViewHolder_ViewBinding(DateViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_share_wechat_sns, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
