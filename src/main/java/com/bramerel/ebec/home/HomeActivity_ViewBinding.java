/*
 * Sets HomeActivity's tab layout and fragment container from views found in its window. unbind()
 * clears both fields and may run only once.
 */
package com.bramerel.ebec.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.widget.FragmentContainer;
import com.flyco.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the decor view, so this constructor must run after the content is set, or a
    // required view is missing and binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.btn_edit_address, "field 'mTabLayout'", CommonTabLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mContainer'", FragmentContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mContainer = null;
  }
}
