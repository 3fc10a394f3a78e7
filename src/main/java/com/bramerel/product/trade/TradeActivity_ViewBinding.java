/*
 * Links TradeActivity's bound fields to views found under a source view and wires its four click
 * handlers; unbind undoes both. The one-argument constructor uses the activity window's decor view
 * as the source. Each lookup is required, so a layout missing one of these ids fails during
 * binding with the quoted field name in the message. The four view fields keep the clicked views
 * so unbind can detach their listeners afterwards.
 */
package com.bramerel.product.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.product.R;

public class TradeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws.
   */
  private TradeActivity target;

  /**
   * Holds the product detail button, which has no activity field, so its listener can still be
   * removed in unbind.
   */
  private View view2131689696;

  /**
   * Holds the buy button, assigned alongside mBtnBuy.
   */
  private View view2131689707;

  /**
   * Holds the sell button, assigned alongside mBtnSell.
   */
  private View view2131689708;

  /**
   * Holds the back view, assigned alongside mBackView.
   */
  private View view2131689689;

  @UiThread
  public TradeActivity_ViewBinding(TradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeActivity_ViewBinding(final TradeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBuyPrices = Utils.findRequiredViewAsType(source, R.id.tv_buy_price, "field 'mTvBuyPrices'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    // One lookup serves both the field and the click binding; castView then checks that the found
    // view is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onBuyClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", TextView.class);
    view2131689707 = view;
    // The debouncing listener drops rapid repeat taps, so one double tap does not open two trade
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'mBtnSell' and method 'onSellClick'");
    target.mBtnSell = Utils.castView(view, R.id.btn_sell, "field 'mBtnSell'", TextView.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClick();
      }
    });
    target.mTvStopTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_trade_time, "field 'mTvStopTradeTime'", TextView.class);
    target.mTvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tv_price_title, "field 'mTvPriceTitle'", TextView.class);
    target.mProductView = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'mProductView'", ImageView.class);
    target.mProductFlagView = Utils.findRequiredViewAsType(source, R.id.tv_product_flag, "field 'mProductFlagView'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumberView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceView'", TextView.class);
    target.mOpenView = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'mOpenView'", TextView.class);
    target.mCloseView = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mCloseView'", TextView.class);
    target.mHighView = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'mHighView'", TextView.class);
    target.mLowView = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'mLowView'", TextView.class);
    // mBottomLayout and mOrderFragmentContainer are plain View fields, so they are stored without
    // a type cast.
    target.mBottomLayout = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottomLayout'");
    target.mFragmentContainer = Utils.findRequiredViewAsType(source, R.id.content, "field 'mFragmentContainer'", FrameLayout.class);
    target.mTvUnSellTime = Utils.findRequiredViewAsType(source, R.id.btn_not_sell_time, "field 'mTvUnSellTime'", TextView.class);
    target.mOrderFragmentContainer = Utils.findRequiredView(source, R.id.layout_order_container, "field 'mOrderFragmentContainer'");
    target.mTvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_product_brand, "field 'mTvBrandName'", TextView.class);
    target.mTvOrderValidDate = Utils.findRequiredViewAsType(source, R.id.tv_order_valid_date, "field 'mTvOrderValidDate'", TextView.class);
    // The back view is also a plain View, so it is assigned directly; its click routes through
    // onBackPressed and the canBack check.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mBackView' and method 'onBackClickListener'");
    target.mBackView = view;
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClickListener();
      }
    });
    // This view has only a method binding, so it is kept in the private field alone.
    view = Utils.findRequiredView(source, R.id.btn_product_detail, "method 'onProductDetailClick'");
    view2131689696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductDetailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeActivity target = this.target;
    // Protects against unbinding twice or after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field on the activity is null, so callbacks arriving later would
    // hit null views.
    target.mTvBuyPrices = null;
    target.mScrollView = null;
    target.mBtnBuy = null;
    target.mBtnSell = null;
    target.mTvStopTradeTime = null;
    target.mTvPriceTitle = null;
    target.mProductView = null;
    target.mProductFlagView = null;
    target.mTitleView = null;
    target.mNumberView = null;
    target.mTimeView = null;
    target.mPriceView = null;
    target.mOpenView = null;
    target.mCloseView = null;
    target.mHighView = null;
    target.mLowView = null;
    target.mBottomLayout = null;
    target.mFragmentContainer = null;
    target.mTvUnSellTime = null;
    target.mOrderFragmentContainer = null;
    target.mTvBrandName = null;
    target.mTvOrderValidDate = null;
    target.mBackView = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    view2131689707.setOnClickListener(null);
    view2131689707 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131689696.setOnClickListener(null);
    view2131689696 = null;
  }
}
