/*
 * Connects SettingActivity's layout to its fields and click handlers. The constructor finds each
 * required view in the source view, stores three of them in the activity's fields, and gives nine
 * views debounced click listeners that call the matching activity methods. Each clickable view is
 * also kept in a field of its own so unbind can remove its listener. unbind may run only once: it
 * clears the activity's fields, then the listeners and the stored views.
 */
package com.bramerel.ebec;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.home.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private SettingActivity target;

  /**
   * Each viewNNNN field holds a clickable view only so unbind can clear its listener.
   */
  private View view2131689706;

  private View view2131689697;

  private View view2131689698;

  private View view2131689699;

  private View view2131689700;

  private View view2131689701;

  private View view2131689702;

  private View view2131689704;

  private View view2131689705;

  /**
   * Binds against the activity's decor view, so the layout must already be set for the required
   * views to be found.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so every id bound below
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mLogout' and method 'onLogoutClick'");
    // The logout view is found once, stored as a Button field and also given a listener.
    target.mLogout = Utils.castView(view, R.id.btn_logout, "field 'mLogout'", Button.class);
    view2131689706 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens one confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClick();
      }
    });
    // Stored in a field only; no listener.
    target.mDevView = Utils.findRequiredView(source, R.id.ll_dev, "field 'mDevView'");
    view = Utils.findRequiredView(source, R.id.tv_reset_fund_pwd, "field 'mTvSetFundPwd' and method 'onResetPwdClickListener'");
    target.mTvSetFundPwd = Utils.castView(view, R.id.tv_reset_fund_pwd, "field 'mTvSetFundPwd'", TextView.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPwdClickListener();
      }
    });
    // From here on, views are found only to attach listeners and have no activity field.
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onHelpCenterClick'");
    view2131689698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCenterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_me, "method 'onAboutMeClick'");
    view2131689699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutMeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onClearCacheClick'");
    view2131689700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCacheClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onFeedbackClick'");
    view2131689701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onCheckUpdate'");
    view2131689702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_update, "method 'onVersionUpdateClick'");
    view2131689704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_info, "method 'onUserInfoClick'");
    view2131689705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so it no longer holds the bound views.
    target.mLogout = null;
    target.mDevView = null;
    target.mTvSetFundPwd = null;

    // Removing each listener drops the inner class that references the activity.
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689698.setOnClickListener(null);
    view2131689698 = null;
    view2131689699.setOnClickListener(null);
    view2131689699 = null;
    view2131689700.setOnClickListener(null);
    view2131689700 = null;
    view2131689701.setOnClickListener(null);
    view2131689701 = null;
    view2131689702.setOnClickListener(null);
    view2131689702 = null;
    view2131689704.setOnClickListener(null);
    view2131689704 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
  }
}
