/*
 * Butter Knife binding that looks up the activity's indicator and pager views when constructed and
 * clears them in unbind. unbind works once only: it clears target, and a second call throws.
 */
package com.bramerel.ebec.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaridor.dragonmall.R;

public class NewUserStudyActivity_ViewBinding implements Unbinder {
  private NewUserStudyActivity target;

  @UiThread
  public NewUserStudyActivity_ViewBinding(NewUserStudyActivity target) {
    // The one-argument form binds against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserStudyActivity_ViewBinding(NewUserStudyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIndicator'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_voice_btn, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
