/*
 * Hosts the password-reset form: three text fields feed a presenter obtained by inject, which
 * reads them back through the getters and answers through the onSms and onResetPassword callbacks.
 * One TextWatcher on all three fields enables the reset button only when each field reaches a
 * minimum length, and shows the clear icon while the phone field has text. Each click handler
 * disables its control before calling the presenter, and the failure and countdown-finish
 * callbacks enable it again, so a control stays locked while its request runs.
 */
package com.bramerel.ebec.user.reset;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.register.TextViewCompat;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.ui.AppUI;
import com.quaridor.order.R;

@Route(path = "/user/reset/password")
public class RestPasswordActivity extends BasicActivity implements ResetPasswordContract.View {

    @BindView(R.id.et_phone)
    EditText
            mPhoneText;
    @BindView(R.id.et_password)
    EditText
            mPasswordText;
    @BindView(R.id.img_edit_delete)
    ImageView
            mEditDeleteView;
    @BindView(R.id.btn_reset)
    Button
            mResetButton;
    @BindView(R.id.btn_send_sms)
    TextView
            mSendSMSView;
    @BindView(R.id.et_sms_code)
    EditText
            mSmsCodeText;
    private ResetPasswordContract.Presenter mPresenter;
    /**
     * Kept as a field so onDestroy can detach the same listener instance from the three fields.
     */
    private TextWatcher mTextWatcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bramerel.ebec.user.R.layout.activity_reset_password);
        mPresenter = inject(ResetPasswordContract.Presenter.class);
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lengths are of the raw text, not trimmed: 11 phone, 6 password and 4 code
                // characters enable the button. The presenter then trims the values and checks the
                // password range and phone format itself.
                if (mPhoneText.length() >= 11 && mPasswordText.length() >= 6 && mSmsCodeText.length() >= 4) {
                    mResetButton.setEnabled(true);
                } else {
                    mResetButton.setEnabled(false);
                }
                // The clear icon is shown only while the phone field has text.
                mEditDeleteView.setVisibility(mPhoneText.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        TextViewCompat.registerFormListener(mTextWatcher, mPhoneText, mPasswordText, mSmsCodeText);
    }

    @Override
    protected void onDestroy() {
        // Detaches the listener registered in onCreate, using the same instance.
        TextViewCompat.unregisterFormListener(mTextWatcher, mPhoneText, mPasswordText, mSmsCodeText);
        super.onDestroy();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @OnClick(2131689699)
    public void onResetClick() {
        // The loading indicator is dismissed by whichever result callback the presenter calls,
        // including its local validation failures.
        AppUI.loading(this, "正在重置密码..");
        // Disabled to stop repeat submissions; onResetPasswordFailed and onResetPasswordSuccess
        // enable it again.
        mResetButton.setEnabled(false);
        mPresenter.resetPassword();
    }

    @OnClick(2131689734)
    public void onEditDeleteClick() {
        mPhoneText.setText("");
    }

    @OnClick(2131689768)
    public void onSendSmsClick() {
        // Re-enabled by onSmsFailed or onSmsCountDownFinish; a successful send leaves it disabled
        // while the countdown runs.
        mSendSMSView.setEnabled(false);
        mPresenter.sendSms();
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneText.getText().toString();
    }

    @Override
    public void onResetPasswordFailed(String msg) {
        AppUI.dismiss();
        AppUI.failed(this, msg);
        mResetButton.setEnabled(true);
    }

    @Override
    public void onResetPasswordSuccess() {
        // After success the login screen is opened and this one finished, so back navigation does
        // not return to the form.
        mResetButton.setEnabled(true);
        AppUI.dismiss();
        AppUI.success(this, "重置密码成功");
        AppRouter.routeToLogin(this);
        finish();
    }

    @Override
    public String getPassword() {
        return mPasswordText.getText().toString();
    }

    @Override
    public String getSmsCode() {
        return mSmsCodeText.getText().toString();
    }

    @Override
    public void onSmsSuccess() {
        AppUI.dismiss();
        // Only shows a message; the send control stays disabled until onSmsCountDownFinish.
        AppUI.success(this, getString(com.bramerel.ebec.user.R.string.send_sms_success));
    }

    @Override
    public void onSmsFailed(String msg) {
        AppUI.dismiss();
        AppUI.failed(this, msg);
        mSendSMSView.setEnabled(true);
        // Restores the default label, replacing any countdown text written by onSmsCountDown.
        mSendSMSView.setText(com.bramerel.ebec.user.R.string.send_sms);
    }

    @Override
    public void onSmsCountDown(int time, String sms) {
        // Only the text is shown; the time argument is not used here.
        mSendSMSView.setText(sms);
    }

    @Override
    public void onSmsCountDownFinish() {
        mSendSMSView.setEnabled(true);
        mSendSMSView.setText(com.bramerel.ebec.user.R.string.send_sms);
    }

}
