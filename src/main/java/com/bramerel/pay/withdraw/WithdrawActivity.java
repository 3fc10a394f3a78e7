/*
 * Withdrawal form screen: on create it asks the presenter to load the balance, bank list, province
 * list and fund-time notice. The user then picks a bank and a province/city from dialog fragments,
 * types the card number, branch, holder name, amount and SMS code, and submits. The activity is
 * the presenter's view: the presenter pulls every form value through the getters here and pushes
 * results back through the on... callbacks. Each text change and each selection recomputes whether
 * the commit button is enabled, and the amount field also drives the service-fee label.
 */
package com.bramerel.pay.withdraw;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.module.utils.SMSCountDownTimer;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.BankInfo;
import com.bramerel.model.CityInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.pay.R;
import com.bramerel.pay.recharge.SimpleTextWatcher;
import com.bramerel.pay.selector.InfoSelecterFragment;
import com.bramerel.pay.selector.OnSelectListener;
import com.bramerel.pay.selector.ProvinceCityFragment;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CashierInputFilter;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;

import java.util.List;

/**
 * 提现额度
 */
@Route(path = "/balance/withdraw")
public class WithdrawActivity extends BasicActivity implements WithdrawContract.WithdrawView {
    @BindView(R.id.tv_choose_bank)
    TextView mTvChooseBank;
    @BindView(R.id.tv_choose_province_city)
    TextView mTvChooseProvinceCity;
    @BindView(R.id.et_bank_card_num)
    EditText mEtBankCardNum; //银行卡号
    @BindView(R.id.et_recharge_count)
    EditText mEtWithdrawAmout; //提现金额
    @BindView(R.id.tv_service_fee)
    TextView mTvServiceFee; //手续费
    @BindView(R.id.et_bank_name)
    EditText mEtBankName; //开户行
    @BindView(R.id.et_bankcard_username)
    EditText mEtBankcardUsername;   //持卡人姓名
    @BindView(R.id.et_checkcode)
    EditText mEtCheckcode;  //验证码
    @BindView(R.id.tv_get_checkcode)
    TextView mTvGetCheckcode;   //获取验证码
    @BindView(R.id.tv_commit)
    TextView mTvCommit;   //提交
    @BindView(R.id.tv_fund_time)
    TextView mTvFundTime;


    /**
     * Shared by the get-code click and the countdown callbacks: isFinish gates new code requests,
     * and onDestroy cancels it.
     */
    private SMSCountDownTimer mSMSCountDownTimer = new SMSCountDownTimer();
    private WithdrawContract.Presenter mPresenter;
    /**
     * Chosen province/city, null until the user confirms one. While it is null, getProvince and
     * getCity return empty strings, so the commit button stays disabled.
     */
    private CityInfo mCityInfo;
    /**
     * Bank confirmed in the bank selector, null until then; getBtnEnable checks it directly.
     */
    private BankInfo mSelectBankInfo;
    /**
     * Fund password from the starting intent's "password" extra. getFundPassword passes it to the
     * presenter unchanged, and it is null if the extra is absent.
     */
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_amount);
        // Views must be bound before initView runs, because initView attaches watchers to these
        // fields.
        ButterKnife.bind(this);

        mPassword = getIntent().getStringExtra("password");

        //初始化界面
        initView();

        //请求网络数据
        mPresenter = inject(WithdrawContract.Presenter.class);
        // Starts the chained load. Results arrive in onLoadBankList, onLoadBalanceInfo and
        // onLoadFundTimeInfo, or in onLoadBasicDataFailed if any step fails.
        mPresenter.getBalanceAndBankList();
    }

    private void initView() {
        // Five inputs share one watcher that only re-evaluates the commit button; the amount field
        // also gets a second watcher for the fee label.
        mEtWithdrawAmout.addTextChangedListener(mTextWatcher);
        mEtBankCardNum.addTextChangedListener(mTextWatcher);
        mEtBankName.addTextChangedListener(mTextWatcher);
        mEtBankcardUsername.addTextChangedListener(mTextWatcher);
        mEtCheckcode.addTextChangedListener(mTextWatcher);
        mEtWithdrawAmout.addTextChangedListener(mServiceFeeWatcher);
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.tv_get_checkcode)
    public void onCheckcodeClickListener() {
        // Taps during a running countdown are ignored, so no new SMS is requested until the timer
        // reports finished. The request is sent first, then the countdown starts.
        if (mSMSCountDownTimer.isFinish()) {
            mPresenter.getCheckCode();
            mSMSCountDownTimer.start(this);
        }
    }

    @OnClick(R.id.tv_choose_bank)
    public void onBankSelectListener() {
        // If the bank list has not loaded yet, or came back empty, the tap does nothing instead of
        // opening a selector.
        if (mPresenter.getBankInfos() == null || mPresenter.getBankInfos().size() == 0) {
            return;
        }

        InfoSelecterFragment<BankInfo> fragment = new InfoSelecterFragment<>();
        fragment.setInfos(mPresenter.getBankInfos())
                .setListener(new OnSelectListener<BankInfo>() {
                    @Override
                    public void onDefineListener(BankInfo bankInfo, DialogFragment fragment) {
                        // A chosen bank is one of the required fields, so the commit state is
                        // recomputed here as well as in the text watchers.
                        mSelectBankInfo = bankInfo;
                        mTvChooseBank.setText(mSelectBankInfo.getBankName());
                        updateBtnEnable();
                        fragment.dismiss();
                    }

                    @Override
                    public void onCancle(DialogFragment fragment) {
                        fragment.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), "tag");
    }

    @OnClick(R.id.tv_choose_province_city)
    public void onProvinceCitySelectListener() {
        ProvinceCityFragment fragment = new ProvinceCityFragment();
        // Passes whatever province list the presenter holds at tap time, which is null until the
        // province step of the load has run.
        fragment.setInfos(mPresenter.getProvinceInfos())
                .setListener(new OnSelectListener<CityInfo>() {
                    @Override
                    public void onDefineListener(CityInfo cityInfo, DialogFragment fragment) {
                        mCityInfo = cityInfo;
                        mTvChooseProvinceCity.setText(mCityInfo.getProvince() + " " + mCityInfo.getName());
                        updateBtnEnable();
                        fragment.dismiss();
                    }

                    @Override
                    public void onCancle(DialogFragment fragment) {
                        fragment.dismiss();
                    }
                })
                .show(getSupportFragmentManager(), ProvinceCityFragment.class.getName());
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // The presenter reads each field through the getters below at click time. The
        // required-field check lives in getBtnEnable, which decides whether this button is
        // enabled.
        mPresenter.withdrawAmount();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity is torn down; the timer was started with this
        // activity.
        if (mSMSCountDownTimer != null) {
            mSMSCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSmsSuccess() {
        AppUI.success(getContext(), "短信验证码发送成功");
    }

    @Override
    public void onSmsFailed(String msg) {
        AppUI.failed(getContext(), msg);
    }

    @Override
    public void onSmsCountDown(int sec, String formatSec) {
        mTvGetCheckcode.setText(formatSec);
    }

    @Override
    public void onSmsCountDownFinish() {
        mSMSCountDownTimer.cancel();
        // Restores the button text when the countdown ends, replacing the seconds shown by
        // onSmsCountDown.
        mTvGetCheckcode.setText(R.string.reload_checkcode);
    }

    @Override
    public void onLoadBasicDataFailed(String msg) {
        AppUI.failed(this, msg);
    }

    @Override
    public void onLoadBalanceInfo(BalanceInfo info) {
        LogUtils.e("余额:" + info);
        CashierInputFilter filter = new CashierInputFilter();
        // Caps typed amounts at the current balance. setFilters replaces any filters already on
        // the field, and the hint shows the formatted available balance.
        filter.setMaxValue(info.getBalance());
        mEtWithdrawAmout.setFilters(new InputFilter[]{filter});
        mEtWithdrawAmout.setHint(String.format(getString(R.string.available_amount), Rx.formatPrice(info.getBalance())));
    }

    @Override
    public void onLoadBankList(List<BankInfo> infos) {
        LogUtils.e("银行列表:" + infos);
    }


    @Override
    public String getPhone() {
        UserInfo user = SessionManager.getDefault().getUser();
        // With no logged-in user, an empty phone string is sent with the SMS request.
        return user == null ? "" : user.getMobile();
    }

    @Override
    public String getCheckCodeType() {
        // Constant code type sent with the SMS request for this screen.
        return "withdraw";
    }

    /**
     * 提现金额（必填,数值）
     */
    @Override
    public String getWithdrawAmount() {
        // Text that parses to the fallback 0.0, or to zero, becomes an empty string, so
        // getBtnEnable treats it as missing. For example, "12.50" parses to 12.5 and is returned
        // as "12.5", while "0" returns "".
        double withdraw = Rx.parseDouble(mEtWithdrawAmout.getEditableText().toString(), 0.0);
        return withdraw == 0 ? "" : withdraw + "";
    }

    @Override
    public String getCity() {
        return mCityInfo == null ? "" : mCityInfo.getName();
    }

    @Override
    public String getProvince() {
        return mCityInfo == null ? "" : mCityInfo.getProvince();
    }

    @Override
    public String getBankCode() {
        return mSelectBankInfo == null ? "" : mSelectBankInfo.getBankCode();
    }

    @Override
    public String getSubBank() {
        // Returned exactly as typed, with no trimming, for this and the other free-text getters.
        return mEtBankName.getEditableText().toString();
    }

    @Override
    public String getBankAccount() {
        return mEtBankCardNum.getEditableText().toString();
    }

    @Override
    public String getRealName() {
        return mEtBankcardUsername.getEditableText().toString();
    }

    @Override
    public String getFundPassword() {
        return mPassword;
    }

    @Override
    public String getCheckCode() {
        return mEtCheckcode.getEditableText().toString();
    }

    @Override
    public void showLoading() {
        AppUI.loading(this);
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @Override
    public void showWithdrawLoading() {
        AppUI.loading(this, "提现操作中");
    }

    @Override
    public void onWithdrawFailed(String msg) {
        AppUI.failed(this, msg);
    }

    @Override
    public void onWithdrawSuccess() {
        // Confirming the success dialog dismisses it and finishes the activity, so the form cannot
        // be submitted again from this screen.
        WithdrawSuccessFragment fragment = new WithdrawSuccessFragment();
        fragment.setOnListener(new WithdrawSuccessFragment.OnSuccessListener() {
            @Override
            public void onSuccessListener(DialogFragment fragment) {
                fragment.dismiss();
                finish();
            }
        });
        fragment.show(getSupportFragmentManager(), "success");
    }

    @Override
    public void onLoadFundTimeInfo(String info) {
        mTvFundTime.setText(info);
    }

    /**
     * 非空
     */
    private boolean getBtnEnable() {
        // The bank is checked through mSelectBankInfo rather than getBankCode, so any confirmed
        // bank counts. Every other value must be a non-empty string, and a zero amount counts as
        // empty.
        return !TextUtils.isEmpty(getWithdrawAmount())
                && mSelectBankInfo != null
                && !TextUtils.isEmpty(getBankAccount())
                && !TextUtils.isEmpty(getProvince())
                && !TextUtils.isEmpty(getCity())
                && !TextUtils.isEmpty(getSubBank())
                && !TextUtils.isEmpty(getRealName())
                && !TextUtils.isEmpty(getCheckCode());
    }

    private void updateBtnEnable() {
        mTvCommit.setEnabled(getBtnEnable());
    }

    /**
     * Field initializers run when the activity is constructed, so both watchers already exist when
     * initView attaches them in onCreate.
     */
    SimpleTextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateBtnEnable();
        }
    };

    SimpleTextWatcher mServiceFeeWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Amounts above 0 and below 101 show a fee of 2, and any other value shows 0. For
            // example, 50 and 100.99 give 2, while 0 and 101 give 0.
            double value = Rx.parseDouble(s);
            //提现金额大于0小于101时，服务费为2元
            if (value > 0 && value < 101) {
                mTvServiceFee.setText(String.format(getString(R.string.withdraw_service_fee), Rx.formatPrice(2.0)));
            } else {
                mTvServiceFee.setText(String.format(getString(R.string.withdraw_service_fee), Rx.formatPrice(0.0)));
            }
        }
    };
}
