/*
 * Butter Knife binding that fills the pager and button image fields and routes clicks on the go
 * button to onViewClicked. The clicked view is kept in viewGo so unbind can detach its listener;
 * unbind throws if called twice.
 */
package com.bramerel.ebec.user.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class GuideToTradeActivity_ViewBinding implements Unbinder {
  private GuideToTradeActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View viewGo;

  @UiThread
  public GuideToTradeActivity_ViewBinding(GuideToTradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideToTradeActivity_ViewBinding(final GuideToTradeActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mViewPager'", ViewPager.class);
    target.mIvBtn = Utils.findRequiredViewAsType(source, R.id.search_mag_icon, "field 'mIvBtn'", ImageView.class);
    // Only a View is required here, because the binding calls a method and assigns no field.
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    viewGo = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideToTradeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIvBtn = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // class.
    viewGo.setOnClickListener(null);
    viewGo = null;
  }
}
