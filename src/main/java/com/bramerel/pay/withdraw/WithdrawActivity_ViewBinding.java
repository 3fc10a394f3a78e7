/*
 * Connects WithdrawActivity's annotated fields and click handlers to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it. The four clickable views are also kept in fields here so unbind can detach their
 * listeners. Each click listener only forwards to the matching activity method, and unbind clears
 * the activity's view fields and these listeners, working only once.
 */
package com.bramerel.pay.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.pay.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view2131689719;

  private View view2131689721;

  private View view2131689712;

  private View view2131689724;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // With no explicit root, the activity's decor view is searched, which contains the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or wrong type fails here, with the quoted field
    // description in the message, instead of leaving the field null.
    target.mEtWithdrawAmout = Utils.findRequiredViewAsType(source, R.id.et_recharge_count, "field 'mEtWithdrawAmout'", EditText.class);
    target.mTvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'mTvServiceFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_bank, "field 'mTvChooseBank' and method 'onBankSelectListener'");
    target.mTvChooseBank = Utils.castView(view, R.id.tv_choose_bank, "field 'mTvChooseBank'", TextView.class);
    // Kept so unbind can remove this view's click listener later.
    view2131689719 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBankSelectListener();
      }
    });
    target.mEtBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'mEtBankCardNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_province_city, "field 'mTvChooseProvinceCity' and method 'onProvinceCitySelectListener'");
    target.mTvChooseProvinceCity = Utils.castView(view, R.id.tv_choose_province_city, "field 'mTvChooseProvinceCity'", TextView.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProvinceCitySelectListener();
      }
    });
    target.mEtBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'mEtBankName'", EditText.class);
    target.mEtBankcardUsername = Utils.findRequiredViewAsType(source, R.id.et_bankcard_username, "field 'mEtBankcardUsername'", EditText.class);
    target.mEtCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'mEtCheckcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_checkcode, "field 'mTvGetCheckcode' and method 'onCheckcodeClickListener'");
    target.mTvGetCheckcode = Utils.castView(view, R.id.tv_get_checkcode, "field 'mTvGetCheckcode'", TextView.class);
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckcodeClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'commit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.mTvFundTime = Utils.findRequiredViewAsType(source, R.id.tv_fund_time, "field 'mTvFundTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtWithdrawAmout = null;
    target.mTvServiceFee = null;
    target.mTvChooseBank = null;
    target.mEtBankCardNum = null;
    target.mTvChooseProvinceCity = null;
    target.mEtBankName = null;
    target.mEtBankcardUsername = null;
    target.mEtCheckcode = null;
    target.mTvGetCheckcode = null;
    target.mTvCommit = null;
    target.mTvFundTime = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which
    // capture the activity.
    view2131689719.setOnClickListener(null);
    view2131689719 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
  }
}
