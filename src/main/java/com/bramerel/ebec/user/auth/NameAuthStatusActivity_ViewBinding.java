/*
 * Butter Knife binding that looks up the activity's name and ID card text views on construction
 * and nulls them in unbind. A second unbind throws, because target is already cleared.
 */
package com.bramerel.ebec.user.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class NameAuthStatusActivity_ViewBinding implements Unbinder {
  private NameAuthStatusActivity target;

  @UiThread
  public NameAuthStatusActivity_ViewBinding(NameAuthStatusActivity target) {
    // Binding against the decor view means the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameAuthStatusActivity_ViewBinding(NameAuthStatusActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or is not a TextView.
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.shortcut, "field 'mNameView'", TextView.class);
    target.mIdCardView = Utils.findRequiredViewAsType(source, R.id.select_dialog_listview, "field 'mIdCardView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NameAuthStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mIdCardView = null;
  }
}
