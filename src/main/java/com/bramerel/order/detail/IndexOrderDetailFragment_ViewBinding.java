/*
 * Wires a layout to an IndexOrderDetailFragment, then undoes the wiring on request. The
 * constructor looks up twenty views by id and stores each in a field of the fragment, cast to that
 * field's type. It then finds eight clickable views, keeps each one here, and gives it a listener
 * that calls the matching handler on the fragment. unbind is meant to be called exactly once after
 * construction. It clears the fragment's fields, removes every listener, and drops the references
 * held here.
 */
package com.bramerel.order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.order.R;
import com.bramerel.widget.BramerelNumberBar;
import com.bramerel.widget.PriceTextView;

public class IndexOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind, which sets it to null; a null here means
   * the bindings have already been cleared.
   */
  private IndexOrderDetailFragment target;

  /**
   * The fragment keeps no field for the eight clickable views, so they are held here only so that
   * unbind can remove their listeners.
   */
  private View pickUpView;
  private View unsubscribeView;
  private View riseAdjustView;
  private View riseAdjustCancleView;
  private View declineAdjustView;
  private View declineAdjustCancleView;
  private View riseAdjustCommitView;
  private View declineAdjustCommitView;

  @UiThread
  public IndexOrderDetailFragment_ViewBinding(final IndexOrderDetailFragment target, View source) {
    this.target = target;

    target.mTvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'mTvProductName'", TextView.class);
    target.mTvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'mTvIncomeTotal'", PriceTextView.class);
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);
    target.mTvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'mTvOrderAmount'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'mTvServiceFee'", TextView.class);
    target.mTvRise = Utils.findRequiredViewAsType(source, R.id.tv_rise, "field 'mTvRise'", TextView.class);
    target.mTvDecline = Utils.findRequiredViewAsType(source, R.id.tv_decline, "field 'mTvDecline'", TextView.class);
    target.mLayoutRiseDefault = Utils.findRequiredViewAsType(source, R.id.layout_rise_default, "field 'mLayoutRiseDefault'", FrameLayout.class);
    target.mLayoutRiseAdjust = Utils.findRequiredViewAsType(source, R.id.layout_rise_adjust, "field 'mLayoutRiseAdjust'", RelativeLayout.class);
    target.mLayoutDeclineDefault = Utils.findRequiredViewAsType(source, R.id.layout_decline_default, "field 'mLayoutDeclineDefault'", FrameLayout.class);
    target.mLayoutDeclineAdjust = Utils.findRequiredViewAsType(source, R.id.layout_decline_adjust, "field 'mLayoutDeclineAdjust'", RelativeLayout.class);
    target.mNbRise = Utils.findRequiredViewAsType(source, R.id.nb_rise, "field 'mNbRise'", BramerelNumberBar.class);
    target.mNbDecline = Utils.findRequiredViewAsType(source, R.id.nb_decline, "field 'mNbDecline'", BramerelNumberBar.class);
    target.mTvIncomeTotal2 = Utils.findRequiredViewAsType(source, R.id.tv_income_total2, "field 'mTvIncomeTotal2'", TextView.class);
    target.mTvLeftIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_left_income_total, "field 'mTvLeftIncomeTotal'", TextView.class);
    // The one local view variable is reused for each of the eight clickable lookups; the private
    // field keeps the reference after the variable moves on.
    View view = Utils.findRequiredView(source, R.id.tv_pick_up, "method 'onPickUp'");
    pickUpView = view;
    // The Butter Knife debouncing listener drops a click that arrives while an earlier one is
    // still pending, so a quick double tap calls onPickUp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unsubscribe, "method 'onUnsubscribe'");
    unsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rise_adjust, "method 'onRiseAdjustClick'");
    riseAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRiseAdjustClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rise_adjust_cancle, "method 'onRiseCancleClick'");
    riseAdjustCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRiseCancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decline_adjust, "method 'onDeclineAdjustClick'");
    declineAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineAdjustClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decline_adjust_cancle, "method 'onDeclineCancleClick'");
    declineAdjustCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineCancleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rise_adjust_commit, "method 'onRiseAdjustSubmit'");
    riseAdjustCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRiseAdjustSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_decline_adjust_commit, "method 'onDeclineAdjustSubmit'");
    declineAdjustCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineAdjustSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexOrderDetailFragment target = this.target;
    // A second call to unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so the check above trips on any later
    // call.
    this.target = null;

    target.mTvProductName = null;
    target.mTvIncomeTotal = null;
    target.mTvOrderType = null;
    target.mTvOrderNum = null;
    target.mTvOrderDate = null;
    target.mTvOrderPrice = null;
    target.mTvOrderCount = null;
    target.mTvOrderAmount = null;
    target.mTvDeposit = null;
    target.mTvServiceFee = null;
    target.mTvRise = null;
    target.mTvDecline = null;
    target.mLayoutRiseDefault = null;
    target.mLayoutRiseAdjust = null;
    target.mLayoutDeclineDefault = null;
    target.mLayoutDeclineAdjust = null;
    target.mNbRise = null;
    target.mNbDecline = null;
    target.mTvIncomeTotal2 = null;
    target.mTvLeftIncomeTotal = null;

    // Each anonymous listener captures the fragment. Removing the listeners before dropping the
    // views means the views stop referring to the fragment.
    pickUpView.setOnClickListener(null);
    pickUpView = null;
    unsubscribeView.setOnClickListener(null);
    unsubscribeView = null;
    riseAdjustView.setOnClickListener(null);
    riseAdjustView = null;
    riseAdjustCancleView.setOnClickListener(null);
    riseAdjustCancleView = null;
    declineAdjustView.setOnClickListener(null);
    declineAdjustView = null;
    declineAdjustCancleView.setOnClickListener(null);
    declineAdjustCancleView = null;
    riseAdjustCommitView.setOnClickListener(null);
    riseAdjustCommitView = null;
    declineAdjustCommitView.setOnClickListener(null);
    declineAdjustCommitView = null;
  }
}
