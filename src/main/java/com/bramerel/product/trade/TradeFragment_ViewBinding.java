/*
 * Connects TradeFragment's fields and click handlers to the views in its inflated layout. The
 * constructor looks up each view by id, assigns the fields, and gives ensure, close and the five
 * quantity buttons debouncing listeners that call back into the fragment. unbind reverses all of
 * it and can run only once.
 */
package com.bramerel.product.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.product.R;
import com.bramerel.widget.BramerelNumberBar;
import com.suke.widget.SwitchButton;

public class TradeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private TradeFragment target;

  /**
   * Each of the seven view fields holds a view that received a click listener, so unbind can
   * detach it.
   */
  private View view2131689856;

  private View view2131689686;

  private View view2131689881;

  private View view2131689882;

  private View view2131689883;

  private View view2131689884;

  private View view2131689885;

  @UiThread
  public TradeFragment_ViewBinding(final TradeFragment target, View source) {
    this.target = target;

    View view;
    target.mTvUseCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_count, "field 'mTvUseCouponCount'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTitleView'", TextView.class);
    target.mCustomerQuantityText = Utils.findRequiredViewAsType(source, R.id.btn_price_customer, "field 'mCustomerQuantityText'", EditText.class);
    // Ensure is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mEnsureView' and method 'onEnsureClick'");
    target.mEnsureView = Utils.castView(view, R.id.btn_ensure, "field 'mEnsureView'", Button.class);
    view2131689856 = view;
    // A debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onEnsureClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnsureClick();
      }
    });
    target.mUpBar = Utils.findRequiredViewAsType(source, R.id.nb_up, "field 'mUpBar'", BramerelNumberBar.class);
    target.mDownBar = Utils.findRequiredViewAsType(source, R.id.nb_down, "field 'mDownBar'", BramerelNumberBar.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mFeeView = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mFeeView'", TextView.class);
    target.mTvUseTicket = Utils.findRequiredViewAsType(source, R.id.tv_use_ticket, "field 'mTvUseTicket'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    // Close is bound only to a method, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // All five quantity buttons call onPriceClick with the clicked view, which the fragment
    // matches by identity against its button list.
    view = Utils.findRequiredView(source, R.id.btn_price10, "method 'onPriceClick'");
    view2131689881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price50, "method 'onPriceClick'");
    view2131689882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price100, "method 'onPriceClick'");
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price200, "method 'onPriceClick'");
    view2131689884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price500, "method 'onPriceClick'");
    view2131689885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFragment target = this.target;
    // A second call fails fast instead of dereferencing already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUseCouponCount = null;
    target.mSwitchButton = null;
    target.mTitleView = null;
    target.mCustomerQuantityText = null;
    target.mEnsureView = null;
    target.mUpBar = null;
    target.mDownBar = null;
    target.mAmountView = null;
    target.mFeeView = null;
    target.mTvUseTicket = null;
    target.mTvLastPrice = null;

    view2131689856.setOnClickListener(null);
    view2131689856 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
    view2131689881.setOnClickListener(null);
    view2131689881 = null;
    view2131689882.setOnClickListener(null);
    view2131689882 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;
    view2131689884.setOnClickListener(null);
    view2131689884 = null;
    view2131689885.setOnClickListener(null);
    view2131689885 = null;
  }
}
