/*
 * Binds SetFundPwdActivity's annotated fields to views found under a source view and wires the
 * three click handlers through debouncing listeners. The views that get listeners are kept in
 * fields so that unbind() can detach them. unbind() clears the activity's fields and listeners and
 * may run only once per binding.
 */
package com.bramerel.pay.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.pay.R;

public class SetFundPwdActivity_ViewBinding implements Unbinder {
  private SetFundPwdActivity target;

  private View view2131689714;

  private View view2131689712;

  private View view2131689715;

  @UiThread
  public SetFundPwdActivity_ViewBinding(SetFundPwdActivity target) {
    // By default the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetFundPwdActivity_ViewBinding(final SetFundPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted field description
    // appears in that error.
    target.mTvtitle = Utils.findRequiredViewAsType(source, android.R.id.title, "field 'mTvtitle'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'mEtCheckcode'", EditText.class);
    target.mEtSetPwd = Utils.findRequiredViewAsType(source, R.id.et_set_pwd, "field 'mEtSetPwd'", EditText.class);
    // A clickable view is looked up once, then cast for the field and reused for the listener, so
    // both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_isshow, "field 'mTvIsshow' and method 'isShowPwd'");
    target.mTvIsshow = Utils.castView(view, R.id.tv_isshow, "field 'mTvIsshow'", TextView.class);
    // Kept so that unbind() can remove this listener later.
    view2131689714 = view;
    // The debouncing listener drops rapid repeat clicks before they reach isShowPwd().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.isShowPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_checkcode, "field 'mTvGetCheckcode' and method 'onCheckCodeClickListener'");
    target.mTvGetCheckcode = Utils.castView(view, R.id.tv_get_checkcode, "field 'mTvGetCheckcode'", TextView.class);
    view2131689712 = view;
    // Taps reach onCheckCodeClickListener(), which still applies its own countdown check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckCodeClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'commit'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", TextView.class);
    view2131689715 = view;
    // Forwards to commit(), which only runs when the text watcher has enabled this view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFundPwdActivity target = this.target;
    // A second call throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvtitle = null;
    target.mTvPhone = null;
    target.mEtCheckcode = null;
    target.mEtSetPwd = null;
    target.mTvIsshow = null;
    target.mTvGetCheckcode = null;
    target.mBtnCommit = null;
    target.mTvSubTitle = null;

    // Removing the listeners means the views no longer call back into the activity after
    // unbinding.
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689715.setOnClickListener(null);
    view2131689715 = null;
  }
}
