/*
 * Sets a NewUserStudyViewHolder's four text fields from its row view. Each must exist and be a
 * TextView, or binding throws with the field's name. unbind() clears all four fields and may run
 * only once.
 */
package com.bramerel.ebec.home.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class HomeIndexAdapter3$NewUserStudyViewHolder_ViewBinding implements Unbinder {
  private HomeIndexAdapter3.NewUserStudyViewHolder target;

  @UiThread
  public HomeIndexAdapter3$NewUserStudyViewHolder_ViewBinding(HomeIndexAdapter3.NewUserStudyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is separate; the first failure stops binding and leaves the later fields unset.
    target.tvNewUser = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'tvNewUser'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvContact'", TextView.class);
    target.tvHelpCenter = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'tvHelpCenter'", TextView.class);
    target.tvInformation = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'tvInformation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexAdapter3.NewUserStudyViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewUser = null;
    target.tvContact = null;
    target.tvHelpCenter = null;
    target.tvInformation = null;
  }
}
