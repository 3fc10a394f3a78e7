/*
 * Butter Knife binding that fills the activity's root layout, logo, tab layout and pager fields on
 * construction and nulls them in unbind. A second unbind throws, because target is already
 * cleared.
 */
package com.bramerel.ebec.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup also checks the view's type and throws at bind time on a mismatch, such as a
    // non-ViewPager under the pager's id.
    target.mLinRoot = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLinRoot'", LinearLayout.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mIvLogo'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTabLayout'", RaeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_edit_frame, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinRoot = null;
    target.mIvLogo = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
