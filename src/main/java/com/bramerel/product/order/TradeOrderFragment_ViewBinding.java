/*
 * Connects the order fragment to its layout: four display fields are looked up by id and assigned,
 * and the unsubscribe and pay-to-get-product views get debouncing click listeners that call the
 * fragment's handlers. unbind undoes this by clearing the fields and removing the listeners.
 */
package com.bramerel.product.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.product.R;
import com.bramerel.widget.PriceTextView;

public class TradeOrderFragment_ViewBinding implements Unbinder {
  private TradeOrderFragment target;

  private View unsubscribeView;
  private View payGetProductView;

  @UiThread
  public TradeOrderFragment_ViewBinding(final TradeOrderFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so a
    // layout change fails at bind time rather than later.
    target.mTvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'mTvOrderType'", TextView.class);
    target.mTvEarn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'mTvEarn'", PriceTextView.class);
    target.mTvOrderPrices = Utils.findRequiredViewAsType(source, R.id.tv_order_prices, "field 'mTvOrderPrices'", TextView.class);
    target.mTvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'mTvOrderCount'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_unsubscribe, "method 'onViewUnSubscribe'");
    // The clickable views are kept in fields so unbind can remove their listeners.
    unsubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewUnSubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_get_product, "method 'onPayToGetProduct'");
    payGetProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayToGetProduct();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeOrderFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOrderType = null;
    target.mTvEarn = null;
    target.mTvOrderPrices = null;
    target.mTvOrderCount = null;

    unsubscribeView.setOnClickListener(null);
    unsubscribeView = null;
    payGetProductView.setOnClickListener(null);
    payGetProductView = null;
  }
}
