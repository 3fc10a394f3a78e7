/*
 * Runs the personal sign-up screen: it gathers phone, password, SMS code and an invitation field,
 * and acts as the view half of a contract whose presenter does the checks and network calls. The
 * presenter is obtained in onCreate and destroyed in onDestroy. Click handlers call the
 * presenter's register and sendSMS, and the presenter answers through the onRegister and onSms
 * callbacks. One shared text watcher turns the register button on or off from the field lengths. A
 * camera QR scan can fill the invitation field, and a successful sign-up posts a login event,
 * opens the guide screen and finishes the activity with RESULT_OK.
 */
package com.bramerel.ebec.user.register;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.ebec.user.BuildConfig;
import com.bramerel.ebec.user.R;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.module.XgUtils;
import com.bramerel.ui.AppUI;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BasicFragment implements RegisterContract.View{

    @BindView(R.id.et_phone)
    EditText mPhoneText;
    @BindView(R.id.et_password)
    EditText mPasswordText;
    @BindView(R.id.et_org_no)
    EditText mOrgNoText;
    @BindView(R.id.et_sms_code)
    EditText mSmsCodeText;

    @BindView(R.id.btn_register)
    Button mRegisterButton;
    @BindView(R.id.img_edit_delete)
    ImageView mEditDeleteView;
    @BindView(R.id.btn_send_sms)
    TextView mSendSMSView;
    @BindView(R.id.tv_user_contract_tips)
    TextView mContractView;
    @BindView(R.id.layout_invitedcode)
    View mLayoutInvitedCode;

    /**
     * Set in onCreate and destroyed in onDestroy, so it is non-null for every click handler and
     * callback in between.
     */
    private RegisterContract.Presenter mPresenter;
    /**
     * Held as a field so the same instance that was registered in onViewCreated can be
     * unregistered in onDestroyView.
     */
    private TextWatcher mTextWatcher;
    private boolean isLoad = true;

    /**
     * The arguments bundle is empty, so the fragment carries no launch parameters.
     */
    public static RegisterFragment newInstance() {

        Bundle args = new Bundle();

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_register_personal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = inject(RegisterContract.Presenter.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The watcher re-reads all three fields on every change instead of using the changed text,
        // so an edit in any registered field recomputes the same state.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Example: an 11-character phone, a 6-character password and a 3-character code
                // leave the button disabled, and a fourth code character enables it. The
                // invitation field's length never counts.
                if (mPhoneText.length() >= 11 && mPasswordText.length() >= 6 && mSmsCodeText.length() >= 4) {
                    mRegisterButton.setEnabled(true);
                } else {
                    mRegisterButton.setEnabled(false);
                }

                // The clear-phone icon shows only while the phone field has text.
                mEditDeleteView.setVisibility(mPhoneText.length() <= 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        TextViewCompat.registerFormListener(mTextWatcher, mPhoneText, mPasswordText, mSmsCodeText, mOrgNoText);
        // The invitation row stays hidden, so the field is only filled by a scan.
        mLayoutInvitedCode.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super.onDestroyView so that the edit text fields are still bound
        // when the watcher is removed.
        TextViewCompat.unregisterFormListener(mTextWatcher, mPhoneText, mPasswordText, mSmsCodeText, mOrgNoText);
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Destroying the presenter stops its SMS countdown timer, so no further tick reaches this
        // fragment.
        mPresenter.destroy();
        super.onDestroy();
    }

    /**
     * Locks the button and the phone and password fields while a request runs. The SMS code and
     * invitation fields stay editable.
     */
    public void showLoadingView() {
        mRegisterButton.setEnabled(false);
        mPhoneText.setEnabled(false);
        mPasswordText.setEnabled(false);

        AppUI.loading(getContext(), getString(R.string.register_loading))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
    }

    /**
     * The null check skips the work once the view bindings have been cleared. The button is
     * re-enabled whenever the password is non-empty, which is looser than the watcher's length
     * rule. For example, "abc" enables it.
     */
    private void dismissLoading() {
        if (mRegisterButton != null) {
            mRegisterButton.setEnabled(!TextUtils.isEmpty(getPassword()));
            mPhoneText.setEnabled(true);
            mPasswordText.setEnabled(true);
            AppUI.dismiss();
        }
    }

    /**
     * showLoadingView must come first, because register can fail at once during validation and
     * call onRegisterFailed, which dismisses the loading dialog. The push account is bound to the
     * phone before the request is sent.
     */
    @OnClick(R.id.btn_register)
    public void onRegClick() {
        showLoadingView();
        XgUtils.bindAccount(getMobile());
        mPresenter.register();
        onUmengEvent("1022");
    }

    @Override
    public String getMobile() {
        // Trimmed, unlike getSmsCode, so surrounding spaces never reach the validator.
        return mPhoneText.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mPasswordText.getText().toString().trim();
    }

    @Override
    public String getSmsCode() {
        return mSmsCodeText.getText().toString();
    }

    @Override
    public String getInvitationCode() {
        // Fixed value, independent of the invitation field; sendSMS in the presenter passes the
        // same code.
        return BuildConfig.INVITEDCODE;
    }

    /**
     * Called for both account types. Loading is dismissed before the guide screen opens, and
     * onFinishOperate then closes the host activity.
     */
    @Override
    public void onRegisterSuccess() {
        onUmengEvent("注册成功");
        EventBus.getDefault().post(new LoginEvent(true));
        dismissLoading();
        AppRouter.routeToGuideTrade(getActivity());
        onFinishOperate();
    }

    /**
     * Unlocks the form so the user can correct the input and try again.
     */
    @Override
    public void onRegisterFailed(String msg) {
        dismissLoading();
        AppUI.failed(getContext(), msg);
    }

    @Override
    public int getType() {
        // The personal type makes the presenter create the account and sign in.
        return IUserApi.TYPE_PERSONAL;
    }

    /**
     * Shown by the presenter's getActivityDate when the promotion status is 1. The dialog cannot
     * be cancelled, so the user must press a button, and both buttons finish the activity. The
     * positive button opens the ticket screen first.
     */
    @Override
    public void onRemindUserToUseCoupon() {
        new DialogBuilder(getContext())
                .setMessage("注册成功，您已成功领取订购体验券。")
                .negativeButtonText("我知道了")
                .negativeButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        onFinishOperate();
                    }
                }).positiveButtonText("查看我的体验券").positiveButtonClickListener(new IAppDialogClickListener() {
            @Override
            public void onClick(IAppDialog dialog, int which) {
                dialog.dismiss();
                AppRouter.routeToTicket(getContext());
                onFinishOperate();
            }
        }).setCancelable(false).setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Requires the fragment to be attached, since getActivity is dereferenced directly.
     */
    @Override
    public void onFinishOperate() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Used by the presenter's getActivityDate, and distinct from showLoadingView, which also locks
     * the form.
     */
    @Override
    public void showLoading() {
        AppUI.loading(getContext());
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @OnClick(R.id.img_edit_delete)
    public void onEditDeleteClick() {
        mPhoneText.setText("");
    }

    @OnClick(R.id.btn_send_sms)
    public void onSendSmsClick() {
        // The send button stays disabled until the presenter reports a failure or the countdown
        // ends.
        mSendSMSView.setEnabled(false);
        mPresenter.sendSMS();
    }

    @Override
    public void onSmsSuccess() {
        AppUI.success(getContext(), getString(R.string.send_sms_success));
    }

    @Override
    public void onSmsFailed(String msg) {
        mSendSMSView.setEnabled(true);
        AppUI.failed(getContext(), msg);
    }

    /**
     * Only the label changes, so the button stays disabled during the countdown.
     */
    @Override
    public void onSmsCountDown(int countDown, String text) {
        mSendSMSView.setText(text);
    }

    /**
     * Restores the original label and allows another send.
     */
    @Override
    public void onSmsCountDownFinish() {
        mSendSMSView.setEnabled(true);
        mSendSMSView.setText(R.string.send_sms);
    }

    @OnClick(R.id.tv_contract)
    public void onContractClick() {
        AppRouter.routeToWeb(getContext(), "", "https://portal.example/cbclient/protocol.html");
    }

    @OnClick(R.id.btn_scan)
    public void onScanClick() {
        // Asks for camera permission first. A grant opens the capture screen under request code
        // 10234, which onActivityResult matches, and a denial shows a failure message.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ZXingLibrary.initDisplayOpinion(getContext().getApplicationContext());
                            Intent intent = new Intent(getContext(), CaptureActivity.class);
                            startActivityForResult(intent, 10234);
                        } else {
                            AppUI.failed(getContext(), "相机授权失败");
                        }
                    }
                });
    }

    /**
     * The scanned text is parsed as a URI, and only its invitationCode query parameter is used. If
     * that parameter is missing or empty, the field keeps its current value. Result types other
     * than success and failure are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10234) {
            if (null != data && null != data.getExtras()) {
                Bundle bundle = data.getExtras();
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    LogUtils.i("扫描结果:" + result);
                    if (!TextUtils.isEmpty(result)) {
                        Uri uri = Uri.parse(result);
                        String invitationCode = uri.getQueryParameter("invitationCode");
                        if (!TextUtils.isEmpty(invitationCode)) {
                            mOrgNoText.setText(invitationCode);
                        }
                    }
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    AppUI.failed(getContext(), "解析二维码失败");
                }
            }
        }
    }
}
