/*
 * Binds the views of PriceRemindActivity's layout to its fields by id and routes confirm-button
 * clicks to its onClick; unbind undoes both. Each lookup is required, so a missing id or a view of
 * the wrong type fails at construction with a message naming the field.
 */
package com.quaridor.order.remind;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.dragonmall.R;

public class PriceRemindActivity_ViewBinding implements Unbinder {
  private PriceRemindActivity target;

  private View viewBtnConfirm;

  @UiThread
  public PriceRemindActivity_ViewBinding(PriceRemindActivity target) {
    // With only the activity given, views are looked up under its window's decor view, which holds
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceRemindActivity_ViewBinding(final PriceRemindActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvKindName = Utils.findRequiredViewAsType(source, R.id.tv_kind_name, "field 'tvKindName'", TextView.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.editRise = Utils.findRequiredViewAsType(source, R.id.edit_rise, "field 'editRise'", EditText.class);
    target.editFall = Utils.findRequiredViewAsType(source, R.id.edit_fall, "field 'editFall'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    // Remembered so unbind can detach the click listener.
    viewBtnConfirm = view;
    // A second tap in quick succession is ignored, so one burst of taps runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceRemindActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind hit the check above.
    this.target = null;

    target.tvPrice = null;
    target.tvKindName = null;
    target.tvRange = null;
    target.editRise = null;
    target.editFall = null;
    target.btnConfirm = null;

    // Removing the listener drops the button's reference to the activity.
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
