/*
 * Connects RestPasswordActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the clear icon, the reset button and the send-SMS control to the activity's
 * handlers through debouncing listeners. The three clickable views are kept in fields so that
 * unbind can remove their listeners. unbind clears every field it set and may run only once; a
 * second call throws.
 */
package com.bramerel.ebec.user.reset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class RestPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeat call is detected.
   */
  private RestPasswordActivity target;

  /**
   * Holds the clear-icon view so unbind can detach its click listener.
   */
  private View view2131689734;

  /**
   * Holds the reset button so unbind can detach its click listener.
   */
  private View view2131689699;

  /**
   * Holds the send-SMS view so unbind can detach its click listener.
   */
  private View view2131689768;

  @UiThread
  public RestPasswordActivity_ViewBinding(RestPasswordActivity target) {
    // Uses the window's decor view as the root, so every bound id must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestPasswordActivity_ViewBinding(final RestPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails, naming the quoted field in its message, when the view is absent.
    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneText'", EditText.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordText'", EditText.class);
    // The clear icon is looked up once, then cast for the field and given the click listener,
    // since it backs both a field and a handler.
    view = Utils.findRequiredView(source, R.id.img_edit_delete, "field 'mEditDeleteView' and method 'onEditDeleteClick'");
    target.mEditDeleteView = Utils.castView(view, R.id.img_edit_delete, "field 'mEditDeleteView'", ImageView.class);
    view2131689734 = view;
    // The debouncing listener drops clicks that come too close together, so rapid taps call the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mResetButton' and method 'onResetClick'");
    target.mResetButton = Utils.castView(view, R.id.btn_reset, "field 'mResetButton'", Button.class);
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mSendSMSView' and method 'onSendSmsClick'");
    target.mSendSMSView = Utils.castView(view, R.id.btn_send_sms, "field 'mSendSMSView'", TextView.class);
    view2131689768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendSmsClick();
      }
    });
    target.mSmsCodeText = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeText'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RestPasswordActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneText = null;
    target.mPasswordText = null;
    target.mEditDeleteView = null;
    target.mResetButton = null;
    target.mSendSMSView = null;
    target.mSmsCodeText = null;

    // Listeners are removed from the saved views so they no longer hold the activity through
    // target.
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689768.setOnClickListener(null);
    view2131689768 = null;
  }
}
