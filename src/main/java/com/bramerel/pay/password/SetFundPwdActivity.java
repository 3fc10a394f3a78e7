/*
 * Screen for setting or resetting a six-digit numeric fund password, confirmed by an SMS code sent
 * to the signed-in user's phone. The "type" extra selects the mode, which decides the texts, the
 * title, the presenter call on commit and what onSuccess does. The injected presenter pulls the
 * phone, code type, code and password through the view getters. It reports back through the
 * success, failure, SMS and loading callbacks. An SMSCountDownTimer limits code requests and
 * drives the label of the get-code button.
 */
package com.bramerel.pay.password;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.module.utils.SMSCountDownTimer;
import com.bramerel.model.UserInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.pay.R;
import com.bramerel.pay.recharge.SimpleTextWatcher;
import com.bramerel.ui.AppUI;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;

@Route(path = "/payment/password")
public class SetFundPwdActivity extends BasicActivity implements SetFundPwdContract.SetFundPwdView {

    /**
     * Mode values read from the "type" extra, defaulting to TYPE_SET; with any other value no mode
     * branch runs and commit does nothing.
     */
    public static final int TYPE_SET = 0;
    public static final int TYPE_RESET = 1;

    @BindView(android.R.id.title)
    TextView mTvtitle;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_checkcode)
    EditText mEtCheckcode; //验证码
    @BindView(R.id.et_set_pwd)
    EditText mEtSetPwd;
    @BindView(R.id.tv_isshow)
    TextView mTvIsshow;
    @BindView(R.id.tv_get_checkcode)
    TextView mTvGetCheckcode; // 获取验证码

    @BindView(R.id.btn_commit)
    TextView mBtnCommit;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubTitle;
    private SetFundPwdContract.Presenter mPresenter;
    private int mType;
    /**
     * Created with the activity; its isFinish() state is what allows a new code request.
     */
    private SMSCountDownTimer mSMSCountDownTimer = new SMSCountDownTimer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_fund_pwd);
        ButterKnife.bind(this);
        setNavigationIcon(R.drawable.ic_closed);
        mPresenter = inject(SetFundPwdContract.Presenter.class);
        initView();
    }

    private void initView() {
        mType = getIntent().getIntExtra("type", TYPE_SET);
        // Without a signed-in user, all of the view setup below is skipped.
        UserInfo userInfo = SessionManager.getDefault().getUser();
        if (userInfo != null) {
            // One watcher serves both fields, so an edit in either re-checks the rule. Commit is
            // enabled only when the password is exactly 6 characters and a code has been entered;
            // "12345" with a code keeps it disabled.
            SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    mBtnCommit.setEnabled(mEtSetPwd.getEditableText().length() == 6
                            && !TextUtils.isEmpty(mEtCheckcode.getEditableText().toString()));
                }
            };
            mEtSetPwd.addTextChangedListener(textWatcher);
            mEtCheckcode.addTextChangedListener(textWatcher);
            // Starts masked; isShowPwd() recognises the revealed state by comparing against plain
            // TYPE_CLASS_NUMBER.
            mEtSetPwd.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            String simpleNum = Rx.blockingPhone(userInfo.getMobile());
            if (mType == TYPE_SET) {
                mTvPhone.setText(String.format(getString(R.string.send_phone_checkcode), simpleNum));
                mTvSubTitle.setVisibility(View.VISIBLE);
            } else if (mType == TYPE_RESET) {
                mTvPhone.setText(String.format(getString(R.string.send_reset_phone_checkcode), simpleNum));
                mTvSubTitle.setVisibility(View.INVISIBLE);
            }
            // This line sets the subtitle's final visibility: VISIBLE in set mode, GONE otherwise.
            mTvSubTitle.setVisibility(mType == TYPE_SET ? View.VISIBLE : View.GONE);
            mTvGetCheckcode.setText("获取验证码");
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The title is posted to run on a later pass of the main thread rather than directly in
        // this callback; for modes other than set or reset, no title is applied.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                if(mType == TYPE_SET){
                    mToolbar.setTitle(getString(R.string.set_fund_pwd));
                }else if(mType == TYPE_RESET){
                    mToolbar.setTitle(getString(R.string.reset_fund_pwd));
                }
            }
        });
    }

    @Nullable
    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        if (mType == TYPE_SET) {
            mPresenter.setFundPassword();
        }
        if (mType == TYPE_RESET) {
            mPresenter.resetFundPassword();
        }
    }

    @OnClick(R.id.tv_isshow)
    public void isShowPwd() {
        int resid = R.drawable.ic_eyes_closed;
        // Plain TYPE_CLASS_NUMBER shows the digits. The click toggles between that and the masked
        // variant, and the eye icon follows.
        if (mEtSetPwd.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            mEtSetPwd.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else {
            mEtSetPwd.setInputType(InputType.TYPE_CLASS_NUMBER);
            resid = R.drawable.ic_eyes_open;
        }
        mTvIsshow.setCompoundDrawablesWithIntrinsicBounds(0, 0, resid, 0);
    }

    @OnClick(R.id.tv_get_checkcode)
    public void onCheckCodeClickListener(){
        // Taps during a running countdown are ignored; otherwise it requests a code and starts the
        // countdown in the same step.
        if(mSMSCountDownTimer.isFinish()) {
            mPresenter.getCheckCode();
            mSMSCountDownTimer.start(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it does not keep updating the label after the screen is
        // destroyed.
        if(mSMSCountDownTimer!=null)
            mSMSCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public String getPhoneNum() {
        UserInfo userInfo = SessionManager.getDefault().getUser();
        return userInfo.getMobile();
    }

    @Override
    public String getCheckCodeType() {
        // Tells the presenter which kind of SMS code to request.
        return "fundPassword";
    }

    @Override
    public String getPassword() {
        return mEtSetPwd.getEditableText().toString();
    }

    @Override
    public String getCheckCode() {
        return mEtCheckcode.getEditableText().toString();
    }

    @Override
    public void onSuccess() {
        if (mType == TYPE_SET) {
            toast(getString(R.string.set_pwd_success));
            // Result code 1001 is set only in set mode; reset closes without setting a result.
            setResult(1001);
        }
        if (mType == TYPE_RESET) {
            toast(getString(R.string.reset_pwd_success));
        }
        finish();
    }

    @Override
    public void onFailed(String error) {
        toast(error);
    }

    @Override
    public void showLoading() {
        AppUI.loading(this, "操作中");
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @Override
    public void stopCountDown() {
        // Ends the countdown early and restores the reload label so the user can request a new
        // code at once.
        if(mSMSCountDownTimer!=null) {
            mSMSCountDownTimer.finish();
            onSmsCountDownFinish();
        }
    }

    @Override
    public void onSmsSuccess() {
        AppUI.success(getContext(),"短信验证码发送成功");
    }

    @Override
    public void onSmsFailed(String er) {
        AppUI.failed(getContext(),er);
    }

    /**
     * The timer supplies the ready-made label text; the seconds value is not used here.
     */
    @Override
    public void onSmsCountDown(int second, String text) {
        mTvGetCheckcode.setText(text);
    }

    @Override
    public void onSmsCountDownFinish() {
        mTvGetCheckcode.setText(R.string.reload_checkcode);
        // Also cancels the timer, so the finish path and stopCountDown() both leave it stopped.
        mSMSCountDownTimer.cancel();
    }
}
