/*
 * Binds NameAuthActivity's two text fields and done button from a view tree, and routes debounced
 * clicks on the button to onDoneClick; unbind reverses all of it.
 */
package com.bramerel.ebec.user.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class NameAuthActivity_ViewBinding implements Unbinder {
  private NameAuthActivity target;

  private View view2131689690;

  @UiThread
  public NameAuthActivity_ViewBinding(NameAuthActivity target) {
    // Without an explicit source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameAuthActivity_ViewBinding(final NameAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mIdCard'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    // The button view is kept in view2131689690 so that unbind can remove its click listener
    // later.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mDoneButton' and method 'onDoneClick'");
    target.mDoneButton = Utils.castView(view, R.id.btn_done, "field 'mDoneButton'", Button.class);
    view2131689690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NameAuthActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views.
    target.mIdCard = null;
    target.mName = null;
    target.mDoneButton = null;

    view2131689690.setOnClickListener(null);
    view2131689690 = null;
  }
}
