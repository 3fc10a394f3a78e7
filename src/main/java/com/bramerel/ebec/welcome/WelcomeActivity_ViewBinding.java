/*
 * Binds WelcomeActivity's logo, name, main layout and advertise image from the view tree, and
 * sends debounced clicks on the advertise image to onViewClicked; unbind nulls every field and
 * detaches that listener.
 */
package com.bramerel.ebec.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaridor.dragonmall.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewIvAdvertise;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    // The advertise view is looked up once as a plain View, which then serves both the field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_advertise, "field 'mIvAdvertise' and method 'onViewClicked'");
    // castView throws when the iv_advertise view is not an ImageView.
    target.mIvAdvertise = Utils.castView(view, R.id.iv_advertise, "field 'mIvAdvertise'", ImageView.class);
    // Stored separately because unbind nulls mIvAdvertise but still needs the view to remove its
    // listener.
    viewIvAdvertise = view;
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
    WelcomeActivity target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLogo = null;
    target.mTvName = null;
    target.mMainLayout = null;
    target.mIvAdvertise = null;

    viewIvAdvertise.setOnClickListener(null);
    viewIvAdvertise = null;
  }
}
