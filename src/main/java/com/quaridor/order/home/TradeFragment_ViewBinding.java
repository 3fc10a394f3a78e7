/*
 * Connects a TradeFragment to the views of its inflated layout and forwards taps to the fragment's
 * handlers. The constructor looks up each view by id, stores it in a fragment field, and gives
 * nine of them debounced click listeners that call back into the fragment. unbind undoes this by
 * clearing the fields and removing the listeners. The listener views are also kept here because
 * the close and price buttons have no fragment field, so unbind could not reach them otherwise.
 * The constructor must run once with the layout root before the fragment reads those fields. A
 * second unbind throws.
 */
package com.quaridor.order.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.BramerelNumberBar;
import com.quaridor.order.R;
import com.suke.widget.SwitchButton;

public class TradeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value is how unbind tells that the
   * bindings were already cleared.
   */
  private TradeFragment target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind can remove that
   * listener later.
   */
  private View linFallView;
  private View linRiseView;
  private View ensureView;
  private View closeView;
  private View price10View;
  private View price50View;
  private View price100View;
  private View price200View;
  private View price500View;

  @UiThread
  public TradeFragment_ViewBinding(final TradeFragment target, View source) {
    this.target = target;

    // The required lookups fail if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that failure message.
    target.mTvUseCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon_count, "field 'mTvUseCouponCount'", TextView.class);
    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'mSwitchButton'", SwitchButton.class);
    View view;
    // The view is looked up once and then cast, so the same instance fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.lin_fall, "field 'mLinFall' and method 'onFallClick'");
    target.mLinFall = Utils.castView(view, R.id.lin_fall, "field 'mLinFall'", LinearLayout.class);
    linFallView = view;
    // ButterKnife's debouncing listener drops a tap that comes right after an earlier handled tap,
    // so a quick double tap calls onFallClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFallClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_rise, "field 'mLinRise' and method 'onRiseClick'");
    target.mLinRise = Utils.castView(view, R.id.lin_rise, "field 'mLinRise'", LinearLayout.class);
    linRiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRiseClick();
      }
    });
    target.mTvRiseName = Utils.findRequiredViewAsType(source, R.id.tv_rise_name, "field 'mTvRiseName'", TextView.class);
    target.mTvRiseChoose = Utils.findRequiredViewAsType(source, R.id.tv_rise_choose, "field 'mTvRiseChoose'", TextView.class);
    target.mTvFallName = Utils.findRequiredViewAsType(source, R.id.tv_fall_name, "field 'mTvFallName'", TextView.class);
    target.mTvFallChoose = Utils.findRequiredViewAsType(source, R.id.tv_fall_choose, "field 'mTvFallChoose'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTitleView'", TextView.class);
    // The ensure button is the one that submits the trade, so debouncing here keeps a double tap
    // from sending onEnSureClick twice.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mEnSureView' and method 'onEnSureClick'");
    target.mEnSureView = Utils.castView(view, R.id.btn_ensure, "field 'mEnSureView'", Button.class);
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnSureClick();
      }
    });
    target.mUpBar = Utils.findRequiredViewAsType(source, R.id.nb_up, "field 'mUpBar'", BramerelNumberBar.class);
    target.mDownBar = Utils.findRequiredViewAsType(source, R.id.nb_down, "field 'mDownBar'", BramerelNumberBar.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mFeeView = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mFeeView'", TextView.class);
    target.mTvUseTicket = Utils.findRequiredViewAsType(source, R.id.tv_use_ticket, "field 'mTvUseTicket'", TextView.class);
    target.mTvLastPrice = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'mTvLastPrice'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvDialogPrice = Utils.findRequiredViewAsType(source, R.id.tv_dialog_price, "field 'mTvDialogPrice'", TextView.class);
    target.mTvOfficial = Utils.findRequiredViewAsType(source, R.id.tv_official, "field 'mTvOfficial'", TextView.class);
    // The close button only gets a listener and no fragment field, so closeView is the only
    // reference unbind has to it.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // All five price buttons call the same onPriceClick and pass in the tapped view, so the
    // fragment must tell them apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.btn_price10, "method 'onPriceClick'");
    price10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price50, "method 'onPriceClick'");
    price50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price100, "method 'onPriceClick'");
    price100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price200, "method 'onPriceClick'");
    price200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price500, "method 'onPriceClick'");
    price500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version so that these fields and listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, because the steps below still
    // need it.
    TradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means a repeated call fails at the check
    // above and does not touch views that are already null.
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be freed while the fragment
    // object itself stays alive.
    target.mTvUseCouponCount = null;
    target.mSwitchButton = null;
    target.mLinFall = null;
    target.mLinRise = null;
    target.mTvRiseName = null;
    target.mTvRiseChoose = null;
    target.mTvFallName = null;
    target.mTvFallChoose = null;
    target.mTitleView = null;
    target.mEnSureView = null;
    target.mUpBar = null;
    target.mDownBar = null;
    target.mAmountView = null;
    target.mFeeView = null;
    target.mTvUseTicket = null;
    target.mTvLastPrice = null;
    target.mRecyclerView = null;
    target.mTvDialogPrice = null;
    target.mTvOfficial = null;

    // The anonymous listeners keep a reference to the target, so removing them stops the views
    // from keeping the fragment alive.
    linFallView.setOnClickListener(null);
    linFallView = null;
    linRiseView.setOnClickListener(null);
    linRiseView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    price10View.setOnClickListener(null);
    price10View = null;
    price50View.setOnClickListener(null);
    price50View = null;
    price100View.setOnClickListener(null);
    price100View = null;
    price200View.setOnClickListener(null);
    price200View = null;
    price500View.setOnClickListener(null);
    price500View = null;
  }
}
