/*
 * Binds the settlement status screen's five text views and its finish button to the given
 * activity's fields and click handler, and undoes all of it in unbind(). The constructor looks up
 * each view in the source view and throws if one is missing or has the wrong type. unbind() clears
 * the activity's fields and the button's listener, and it may run only once.
 */
package com.bramerel.order.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.pay.R;

public class SettlementStatusActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which is how a second unbind() is caught.
   */
  private SettlementStatusActivity target;

  /**
   * Kept so that unbind() can remove the click listener set on it.
   */
  private View viewBtnFinish;

  @UiThread
  public SettlementStatusActivity_ViewBinding(final SettlementStatusActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at bind time if the view is missing or is not a TextView, so a
    // broken layout fails here rather than at first use.
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'mProductName'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mQuantity'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.cb_address_info_default, "field 'mAmount'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.et_invitedcode, "field 'mStatus'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, com.bramerel.order.R.id.btn_done, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onFinishClick'");
    viewBtnFinish = view;
    // The debouncing listener drops a click that comes before the previous one has settled, so a
    // quick double tap calls onFinishClick() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementStatusActivity target = this.target;
    // A repeated unbind() fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProductName = null;
    target.mQuantity = null;
    target.mAmount = null;
    target.mStatus = null;
    target.mTime = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // activity.
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;
  }
}
