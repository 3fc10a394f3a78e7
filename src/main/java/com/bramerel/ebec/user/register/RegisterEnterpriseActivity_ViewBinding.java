/*
 * Binds the enterprise registration activity's name field, ID field, licence image and register
 * button from its view tree, and routes clicks on four views to the activity's handlers.
 * img_license and btn_license both call onImageLicenseClick, ll_license calls
 * onButtonLicenseClick, and btn_register calls onRegClick. The clickable views are kept in fields
 * so unbind can remove their listeners.
 */
package com.bramerel.ebec.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class RegisterEnterpriseActivity_ViewBinding implements Unbinder {
  private RegisterEnterpriseActivity target;

  /**
   * Each holds one clickable view. It is set in the constructor and read in unbind to clear its
   * listener.
   */
  private View view2131689698;

  private View view2131689686;

  private View view2131689697;

  private View view2131689696;

  @UiThread
  public RegisterEnterpriseActivity_ViewBinding(RegisterEnterpriseActivity target) {
    // With no root given, the activity's window decor view is searched, since it holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterEnterpriseActivity_ViewBinding(final RegisterEnterpriseActivity target,
      View source) {
    this.target = target;

    View view;
    // Found once untyped, then cast for the field, so the same view carries both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.img_license, "field 'mLicenseImage' and method 'onImageLicenseClick'");
    target.mLicenseImage = Utils.castView(view, R.id.img_license, "field 'mLicenseImage'", ImageView.class);
    view2131689698 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageLicenseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegButton' and method 'onRegClick'");
    target.mRegButton = Utils.castView(view, R.id.btn_register, "field 'mRegButton'", Button.class);
    view2131689686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegClick();
      }
    });
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameText'", EditText.class);
    target.mIdCardText = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdCardText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_license, "method 'onImageLicenseClick'");
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageLicenseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_license, "method 'onButtonLicenseClick'");
    view2131689696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLicenseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterEnterpriseActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLicenseImage = null;
    target.mRegButton = null;
    target.mNameText = null;
    target.mIdCardText = null;

    // Removing each listener cuts the link from the view back to the activity, which the anonymous
    // listener holds.
    view2131689698.setOnClickListener(null);
    view2131689698 = null;
    view2131689686.setOnClickListener(null);
    view2131689686 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689696.setOnClickListener(null);
    view2131689696 = null;
  }
}
