/*
 * Binds a fragment's layout views to its fields and routes their clicks to its handler methods,
 * using ButterKnife's `Unbinder` contract. The constructor looks up each view in `source` by
 * resource id, casts it where the fragment needs a typed field, and keeps the clickable ones in
 * private fields. `unbind` later uses those fields to detach listeners and null every bound field.
 * The constructor must run first, on the UI thread, and `unbind` may run only once.
 */
package com.quaridor.order.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.widget.PriceTextView;
import com.quaridor.order.R;
import com.quaridor.order.utils.MarqueeView;

public class IndexOrderGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by `unbind`, where a null value means the bindings are
   * already released.
   */
  private IndexOrderGoodsFragment target;

  /**
   * Each clickable view is kept here, apart from the fragment's own field, so `unbind` can still
   * reach it after the fragment's fields are nulled.
   */
  private View layoutToRechargeView;

  private View tvRechargeView;

  private View linBuyView;

  private View linSellView;

  private View tvPopUpView;

  /**
   * This and the three fields after it are the only handles on their views, because the fragment
   * has no field for them.
   */
  private View imgCustomerView;

  private View linOrderView;

  private View linCouponView;

  private View imgRemindView;

  private View tvImmediatelyRechargeView;

  @UiThread
  public IndexOrderGoodsFragment_ViewBinding(final IndexOrderGoodsFragment target, View source) {
    this.target = target;

    View view;
    // Clickable typed views are found once as a plain `View`, then cast for the fragment field,
    // and the raw view is kept for the listener and for `unbind`.
    view = Utils.findRequiredView(source, R.id.layout_to_recharge, "field 'layoutToRecharge' and method 'onRankingClick'");
    target.layoutToRecharge = Utils.castView(view, R.id.layout_to_recharge, "field 'layoutToRecharge'", TextView.class);
    layoutToRechargeView = view;
    // A debouncing listener drops repeat clicks that arrive before it re-enables, so a fast double
    // tap runs `onRankingClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankingClick();
      }
    });
    // Views with no click handler are found and cast in one step, with no local reference kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // `CommonRefreshLayout` is a custom type, so the cast fails with an error if the layout puts a
    // different view class at this id.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", CommonRefreshLayout.class);
    target.tvPopTitle = Utils.findRequiredViewAsType(source, R.id.tv_pop_title, "field 'tvPopTitle'", TextView.class);
    // This view calls `onRechargeClick`, while `tv_immediately_recharge` further down calls the
    // separate `onRechargeClick2`.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onRechargeClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    target.linPopUp = Utils.findRequiredViewAsType(source, R.id.lin_pop_up, "field 'linPopUp'", LinearLayout.class);
    target.fraChart = Utils.findRequiredViewAsType(source, R.id.fra_chart, "field 'fraChart'", FrameLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.mTvUnSellTime = Utils.findRequiredViewAsType(source, R.id.btn_not_sell_time, "field 'mTvUnSellTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_buy, "field 'linBuy' and method 'onBuyClick'");
    target.linBuy = Utils.castView(view, R.id.lin_buy, "field 'linBuy'", LinearLayout.class);
    linBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyClick();
      }
    });
    target.linGoodNews = Utils.findRequiredViewAsType(source, R.id.lin_good_news, "field 'linGoodNews'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_sell, "field 'linSell' and method 'onSellClick'");
    target.linSell = Utils.castView(view, R.id.lin_sell, "field 'linSell'", LinearLayout.class);
    linSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClick();
      }
    });
    target.tvRiseRatio = Utils.findRequiredViewAsType(source, R.id.tv_rise_ratio, "field 'tvRiseRatio'", TextView.class);
    target.tvFallRatio = Utils.findRequiredViewAsType(source, R.id.tv_fall_ratio, "field 'tvFallRatio'", TextView.class);
    target.mImgRise = Utils.findRequiredViewAsType(source, R.id.img_rise, "field 'mImgRise'", ImageView.class);
    target.mImgFall = Utils.findRequiredViewAsType(source, R.id.img_fall, "field 'mImgFall'", ImageView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mLinUpDown = Utils.findRequiredViewAsType(source, R.id.lin_up_down, "field 'mLinUpDown'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // Its handler is the only one that takes the clicked view as an argument.
    view = Utils.findRequiredView(source, R.id.tv_pop_up, "field 'mTvPopUp' and method 'onTvPopUpClickListener'");
    target.mTvPopUp = Utils.castView(view, R.id.tv_pop_up, "field 'mTvPopUp'", TextView.class);
    tvPopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // `p0` is the `tv_pop_up` view itself, passed on unchanged.
        target.onTvPopUpClickListener(p0);
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // `tvOrder` is typed as `PriceTextView`, unlike the plain `TextView` fields around it.
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", PriceTextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    // From here on, the views are bound only for their clicks, so the fragment gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.img_customer, "method 'onCustomerClick'");
    imgCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order, "method 'onOrderClick'");
    linOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_coupon, "method 'onCouponClick'");
    linCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponClick();
      }
    });
    // The method name `onRemidClick` is used exactly as the fragment declares it, since the
    // binding calls it by that name.
    view = Utils.findRequiredView(source, R.id.img_remind, "method 'onRemidClick'");
    imgRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemidClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediately_recharge, "method 'onRechargeClick2'");
    tvImmediatelyRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the fragment.
    IndexOrderGoodsFragment target = this.target;
    // A second call finds the target already null and throws, which keeps the views below from
    // being dereferenced after they were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment's old view hierarchy be freed while the fragment
    // object itself stays alive.
    target.layoutToRecharge = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;
    target.tvPopTitle = null;
    target.tvRecharge = null;
    target.linPopUp = null;
    target.fraChart = null;
    target.marqueeView = null;
    target.mTvUnSellTime = null;
    target.linBuy = null;
    target.linGoodNews = null;
    target.linSell = null;
    target.tvRiseRatio = null;
    target.tvFallRatio = null;
    target.mImgRise = null;
    target.mImgFall = null;
    target.mTvDesc = null;
    target.mLinUpDown = null;
    target.mScrollView = null;
    target.mTvPopUp = null;
    target.tvBalance = null;
    target.tvOrder = null;
    target.tvCoupon = null;

    // Each anonymous listener captures `target`, so removing it breaks the link from the view back
    // to the fragment, and the stored view is then dropped as well.
    layoutToRechargeView.setOnClickListener(null);
    layoutToRechargeView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    linBuyView.setOnClickListener(null);
    linBuyView = null;
    linSellView.setOnClickListener(null);
    linSellView = null;
    tvPopUpView.setOnClickListener(null);
    tvPopUpView = null;
    imgCustomerView.setOnClickListener(null);
    imgCustomerView = null;
    linOrderView.setOnClickListener(null);
    linOrderView = null;
    linCouponView.setOnClickListener(null);
    linCouponView = null;
    imgRemindView.setOnClickListener(null);
    imgRemindView = null;
    // The last listener cleared belongs to a view with no fragment field, so this field was its
    // only handle and the view is now unreachable from here.
    tvImmediatelyRechargeView.setOnClickListener(null);
    tvImmediatelyRechargeView = null;
  }
}
