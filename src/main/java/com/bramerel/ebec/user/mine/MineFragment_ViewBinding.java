/*
 * Butter Knife binding for a fragment that wires five buttons (login, bill, address, setting and
 * share) to their handler methods with debounced listeners. Each view is kept in a field so unbind
 * can detach its listener. unbind throws if called twice.
 */
package com.bramerel.ebec.user.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per wired button, held only so unbind can clear its listener.
   */
  private View viewBtnLogin;

  private View viewBtnBill;

  private View viewBtnAddress;

  private View viewBtnSetting;

  private View viewBtnShare;

  /**
   * Only the two-argument constructor exists, since a fragment has no window to supply a decor
   * view, so the fragment's root view must be passed in.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, so every one of the five buttons must be in the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    viewBtnLogin = view;
    // Debouncing drops taps that follow closely, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bill, "method 'onBillClick'");
    viewBtnBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "method 'onAddressClick'");
    viewBtnAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "method 'onSettingClick'");
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target marks the binding as cleared; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener releases the views' references to the fragment.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnBill.setOnClickListener(null);
    viewBtnBill = null;
    viewBtnAddress.setOnClickListener(null);
    viewBtnAddress = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
