/*
 * Binds LoginFragment's fields to views in the inflated layout and wires three click handlers, in
 * Butter Knife's Unbinder form. The constructor looks up each required view by id and casts it to
 * the field's type. For the clickable views it also keeps a reference so that unbind can detach
 * their listeners. unbind nulls the fragment's fields and the listeners, and it works once only,
 * since a second call throws.
 */
package com.bramerel.ebec.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoginFragment target;

  /**
   * Clickable views are held here, apart from the target's fields, so their listeners can still be
   * removed after those fields are nulled.
   */
  private android.view.View loginButtonView;

  private android.view.View resetPasswordView;

  private android.view.View editDeleteView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, android.view.View source) {
    this.target = target;

    android.view.View view;
    // The description string names the field in the error raised when the view is absent or of the
    // wrong type.
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneText'", EditText.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordText'", EditText.class);
    // Fetched as a plain View first because it backs both a field and a click method, and the
    // Button cast follows.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'onLoginClick'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", Button.class);
    loginButtonView = view;
    // Butter Knife's debouncing listener ignores further clicks until it re-enables after the
    // current one, so a fast double tap starts one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'mResetPasswordButton' and method 'onResetClick'");
    target.mResetPasswordButton = Utils.castView(view, R.id.btn_reset_password, "field 'mResetPasswordButton'", TextView.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_delete, "field 'mEditDeleteView' and method 'onEditDeleteClick'");
    target.mEditDeleteView = Utils.castView(view, R.id.img_edit_delete, "field 'mEditDeleteView'", ImageView.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onEditDeleteClick();
      }
    });
    target.mEyes = Utils.findRequiredViewAsType(source, R.id.cb_eyes, "field 'mEyes'", CheckBox.class);
    target.mEtInvitedCode = Utils.findRequiredViewAsType(source, R.id.et_invitedcode, "field 'mEtInvitedCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneText = null;
    target.mPasswordText = null;
    target.mLoginButton = null;
    target.mResetPasswordButton = null;
    target.mEditDeleteView = null;
    target.mEyes = null;
    target.mEtInvitedCode = null;

    // Removing the listeners stops taps on a still-attached view from reaching the fragment after
    // unbinding.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
  }
}
