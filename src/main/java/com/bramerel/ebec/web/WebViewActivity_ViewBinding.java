/*
 * Binds WebViewActivity's toolbar layout and right-hand text view and sends clicks on tv_right to
 * onRightClickListener; unbind clears the fields and removes that click listener again.
 */
package com.bramerel.ebec.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.pay.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view.
   */
  private View viewTvRight;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'toolbarLayout'", FrameLayout.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onRightClickListener'");
    viewTvRight = view;
    // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so rapid
    // taps call onRightClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLayout = null;
    target.mTvRight = null;

    // Removing the listener lets the view drop the anonymous class's reference to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
