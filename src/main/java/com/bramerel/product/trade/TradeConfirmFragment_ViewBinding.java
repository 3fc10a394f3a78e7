/*
 * Connects the annotated fields and click handlers of TradeConfirmFragment to the views of the
 * dialog layout, and later disconnects them. The constructor looks up each required view by id,
 * stores it in the fragment's field and attaches debouncing click listeners for the ensure, cancel
 * and contract views. It keeps those three views so that unbind can detach their listeners. unbind
 * clears every field it set and may run only once.
 */
package com.bramerel.product.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.product.R;

public class TradeConfirmFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private TradeConfirmFragment target;

  /**
   * These views are kept only so that unbind can remove the click listeners attached here.
   */
  private View view2131689856;

  private View view2131689855;

  private View view2131689900;

  @UiThread
  public TradeConfirmFragment_ViewBinding(final TradeConfirmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted text names the field in that error.
    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mDialogTitle'", TextView.class);
    target.mQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mQuantity'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmount'", TextView.class);
    target.mFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mFee'", TextView.class);
    target.mUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'mUp'", TextView.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'mDown'", TextView.class);
    target.mTvUseTicket = Utils.findRequiredViewAsType(source, R.id.tv_use_ticket, "field 'mTvUseTicket'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    // btn_ensure backs both a field and a click method, so it is looked up once and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mBtnSubmit' and method 'onEnsureClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_ensure, "field 'mBtnSubmit'", TextView.class);
    view2131689856 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onEnsureClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnsureClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_trade_contract, "method 'onUserTradeContractClick'");
    view2131689900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserTradeContractClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeConfirmFragment target = this.target;
    // A second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTitle = null;
    target.mQuantity = null;
    target.mAmount = null;
    target.mFee = null;
    target.mUp = null;
    target.mDown = null;
    target.mTvUseTicket = null;
    target.mTvLastPrice = null;
    target.mCb = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689900.setOnClickListener(null);
    view2131689900 = null;
  }
}
