/*
 * Binds ProvinceCityFragment's two pickers, its container and its two tappable text views. Taps on
 * those views are sent to onCancle and onDefine. The tappable views are stored both in the
 * fragment's fields and in private fields here, so unbind can detach their listeners after
 * clearing the fragment's fields. unbind refuses a second call.
 */
package com.bramerel.pay.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.pay.R;
import com.rae.widget.ScrollerNumberPicker;

public class ProvinceCityFragment_ViewBinding implements Unbinder {
  private ProvinceCityFragment target;

  /**
   * Kept so unbind can remove the cancel listener after mTvCancle has been nulled.
   */
  private View view2131689752;

  /**
   * Kept so unbind can remove the confirm listener after mTvDefine has been nulled.
   */
  private View view2131689753;

  @UiThread
  public ProvinceCityFragment_ViewBinding(final ProvinceCityFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler; the description names both for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onCancle'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    view2131689752 = view;
    // Debounced, so rapid repeat taps reach onCancle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_define, "field 'mTvDefine' and method 'onDefine'");
    target.mTvDefine = Utils.castView(view, R.id.tv_define, "field 'mTvDefine'", TextView.class);
    view2131689753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefine();
      }
    });
    // Each lookup fails at bind time if the id is absent or the view is of another class.
    target.mSnpProvince = Utils.findRequiredViewAsType(source, R.id.snp_province, "field 'mSnpProvince'", ScrollerNumberPicker.class);
    target.mSnpCity = Utils.findRequiredViewAsType(source, R.id.snp_city, "field 'mSnpCity'", ScrollerNumberPicker.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceCityFragment target = this.target;
    // Throws on a second call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancle = null;
    target.mTvDefine = null;
    target.mSnpProvince = null;
    target.mSnpCity = null;
    target.mContainer = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment.
    view2131689752.setOnClickListener(null);
    view2131689752 = null;
    view2131689753.setOnClickListener(null);
    view2131689753 = null;
  }
}
