/*
 * Binds ZhiMaIndexFragment's five view fields by id and wires the tv_customer_service and
 * tv_recharge clicks to onCustomerClick and onRechargeClickListener through debounced listeners.
 * The constructor takes the target and the root view to search. unbind clears every binding, and
 * it can run only once.
 */
package com.bramerel.ebec.home.zhima;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;
import com.bramerel.widget.CommonRefreshLayout;
import com.youth.banner.Banner;

public class ZhiMaIndexFragment_ViewBinding implements Unbinder {
  private ZhiMaIndexFragment target;

  /**
   * Both click views are kept so unbind can remove their listeners.
   */
  private View view2131689756;

  private View view2131689757;

  @UiThread
  public ZhiMaIndexFragment_ViewBinding(final ZhiMaIndexFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the view is missing or has the wrong type, and the quoted field
    // name appears in the error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", RaeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CommonRefreshLayout.class);
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.layout_appbarlayout, "field 'mAppbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onCustomerClick'");
    view2131689756 = view;
    // DebouncingOnClickListener drops a tap that arrives right after another, which prevents
    // double launches of the customer flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onRechargeClickListener'");
    view2131689757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiMaIndexFragment target = this.target;
    // A second unbind call throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.mRefreshLayout = null;
    target.mAppbarLayout = null;

    // Removing the listeners drops their references to the old fragment, which the anonymous
    // listeners hold.
    view2131689756.setOnClickListener(null);
    view2131689756 = null;
    view2131689757.setOnClickListener(null);
    view2131689757 = null;
  }
}
