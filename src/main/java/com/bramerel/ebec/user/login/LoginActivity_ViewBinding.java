/*
 * Butter Knife binding that routes clicks on the register link to onRegisterClick and removes that
 * listener in unbind. It binds no fields, and a second unbind throws.
 */
package com.bramerel.ebec.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View viewRegNow;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_reg_now, "method 'onRegisterClick'");
    viewRegNow = view;
    // The debounced listener collapses rapid repeat taps into one onRegisterClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target serves as the bound flag; once it is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewRegNow.setOnClickListener(null);
    viewRegNow = null;
  }
}
