/*
 * Wires RegisterFragment's annotated view fields and click methods to the views of its inflated
 * layout, and clears that wiring again. The constructor finds each view by id, casts it to the
 * field's type, assigns it into the fragment, and gives each clickable view a debouncing listener
 * that calls the matching fragment method. The clickable views are kept in fields so that unbind
 * can remove their listeners. unbind may run only once, and afterwards the fragment's view fields
 * are null, which dismissLoading checks before touching them.
 */
package com.bramerel.ebec.user.register;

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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" marker: unbind sets it to null, and a second unbind then throws.
   */
  private RegisterFragment target;

  /**
   * This field and the four view fields below it exist only so that unbind can detach their click
   * listeners.
   */
  private View registerButtonView;

  private View editDeleteView;

  private View sendSmsView;

  private View contractView;

  private View scanView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.mPhoneText = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneText'", EditText.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPasswordText'", EditText.class);
    target.mOrgNoText = Utils.findRequiredViewAsType(source, R.id.et_org_no, "field 'mOrgNoText'", EditText.class);
    target.mSmsCodeText = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeText'", EditText.class);
    // The register button is both a field and a click target, so it is looked up once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterButton' and method 'onRegClick'");
    target.mRegisterButton = Utils.castView(view, R.id.btn_register, "field 'mRegisterButton'", Button.class);
    registerButtonView = view;
    // A debouncing listener drops a repeated click that arrives before the first is handled, so a
    // double tap triggers onRegClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_delete, "field 'mEditDeleteView' and method 'onEditDeleteClick'");
    target.mEditDeleteView = Utils.castView(view, R.id.img_edit_delete, "field 'mEditDeleteView'", ImageView.class);
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEditDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_sms, "field 'mSendSMSView' and method 'onSendSmsClick'");
    target.mSendSMSView = Utils.castView(view, R.id.btn_send_sms, "field 'mSendSMSView'", TextView.class);
    sendSmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendSmsClick();
      }
    });
    target.mContractView = Utils.findRequiredViewAsType(source, R.id.tv_user_contract_tips, "field 'mContractView'", TextView.class);
    target.mLayoutInvitedCode = Utils.findRequiredView(source, R.id.layout_invitedcode, "field 'mLayoutInvitedCode'");
    // The contract text and the scan button bind only click methods, so no fragment field is
    // assigned for them.
    view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onContractClick'");
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContractClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onScanClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScanClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so any later call hits the
    // IllegalStateException.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneText = null;
    target.mPasswordText = null;
    target.mOrgNoText = null;
    target.mSmsCodeText = null;
    target.mRegisterButton = null;
    target.mEditDeleteView = null;
    target.mSendSMSView = null;
    target.mContractView = null;
    target.mLayoutInvitedCode = null;

    // Removing the listeners stops the views from keeping a reference to the fragment after
    // unbind.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
