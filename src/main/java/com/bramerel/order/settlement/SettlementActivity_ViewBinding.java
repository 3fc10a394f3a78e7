/*
 * Connects SettlementActivity's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The constructor looks up each required id under the given root, casts the
 * view to the field's type and assigns it to the target. It also sets debounced click listeners on
 * three views, each calling one of the activity's handlers. Those three views are kept in fields
 * so that unbind can remove their listeners after it clears the target's fields.
 */
package com.bramerel.order.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.order.R;
import com.bramerel.widget.PriceTextView;

public class SettlementActivity_ViewBinding implements Unbinder {
  private SettlementActivity target;

  /**
   * Kept only so unbind can detach their click listeners; the pay button has no activity field of
   * its own.
   */
  private View emptyAddressLayoutView;
  private View addressInfoLayoutView;
  private View payView;

    @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    // Uses the window's decor view as the root, so ids are searched in the whole content set by
    // setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

      // findRequiredView throws with the field and method named if the id is absent, and castView
      // throws if the view isn't a TextView, so a layout mismatch shows up at bind time.
      View view = Utils.findRequiredView(source, R.id.ll_empty_address_layout, "field 'mEmptyAddressLayout' and method 'onEmptyAddressClick'");
      target.mEmptyAddressLayout = Utils.castView(view, R.id.ll_empty_address_layout, "field 'mEmptyAddressLayout'", TextView.class);
      emptyAddressLayoutView = view;
      // The debouncing listener ignores further clicks until the main thread re-enables it after
      // the first one, so a double tap calls onEmptyAddressClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
              target.onEmptyAddressClick();
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_address_info, "field 'mAddressInfoLayout' and method 'onAddressInfoClick'");
    target.mAddressInfoLayout = Utils.castView(view, R.id.ll_address_info, "field 'mAddressInfoLayout'", LinearLayout.class);
    addressInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressInfoClick();
      }
    });
    target.mRecNameView = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'mRecNameView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    target.mAddressNameView = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mAddressNameView'", TextView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.ll_address_layout, "field 'mAddressLayout'", LinearLayout.class);
    target.mImgProductView = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mImgProductView'", ImageView.class);
    target.mImgProductFlagView = Utils.findRequiredViewAsType(source, R.id.img_product_flag, "field 'mImgProductFlagView'", ImageView.class);
    target.mProductTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mProductTitleView'", TextView.class);
    target.mLastPriceView = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mLastPriceView'", PriceTextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mQuantityView'", TextView.class);
    target.mPriceUnitView = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mPriceUnitView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceView'", TextView.class);
    target.mBalanceView = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mLayoutNotActivityProduct = Utils.findRequiredViewAsType(source, R.id.layout_not_activity_product, "field 'mLayoutNotActivityProduct'", LinearLayout.class);
    target.mLayoutActivityProduct = Utils.findRequiredViewAsType(source, R.id.layout_activity_product, "field 'mLayoutActivityProduct'", LinearLayout.class);
    target.mTvOrginPrice = Utils.findRequiredViewAsType(source, R.id.tv_orgin_price, "field 'mTvOrginPrice'", TextView.class);
    target.mTvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'mTvActivityPrice'", TextView.class);
    target.mTvBookAmount = Utils.findRequiredViewAsType(source, R.id.tv_book_amount, "field 'mTvBookAmount'", TextView.class);
    // The pay button is looked up only to attach onPayClick; no cast is needed because no field
    // holds it.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onPayClick'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // A second unbind throws because target is already null. The reference is cleared first, then
    // every bound field, then the listeners are removed so the views no longer call into the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyAddressLayout = null;
    target.mAddressInfoLayout = null;
    target.mRecNameView = null;
    target.mPhoneView = null;
    target.mAddressNameView = null;
    target.mAddressLayout = null;
    target.mImgProductView = null;
    target.mImgProductFlagView = null;
    target.mProductTitleView = null;
    target.mLastPriceView = null;
    target.mQuantityView = null;
    target.mPriceUnitView = null;
    target.mPriceView = null;
    target.mBalanceView = null;
    target.mAmountView = null;
    target.mLayoutNotActivityProduct = null;
    target.mLayoutActivityProduct = null;
    target.mTvOrginPrice = null;
    target.mTvActivityPrice = null;
    target.mTvBookAmount = null;

      emptyAddressLayoutView.setOnClickListener(null);
      emptyAddressLayoutView = null;
      addressInfoLayoutView.setOnClickListener(null);
      addressInfoLayoutView = null;
      payView.setOnClickListener(null);
    payView = null;
  }
}
