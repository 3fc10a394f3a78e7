/*
 * Login form that collects a mobile number and password, enables the login button only once both
 * are long enough, and hands sign-in to an injected LoginContract presenter. A tap on login locks
 * the inputs and shows a loading dialog, and any dismissal of that dialog unlocks them and cancels
 * the presenter's request. The presenter reports back through onLoginSuccess or onLoginFailed.
 * Success routes onward and finishes the activity with RESULT_OK, while failure shows the message
 * and later reopens the keyboard on the password field.
 */
package com.bramerel.ebec.user.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.basic.module.utils.ViewExtCompat;
import com.bramerel.ebec.user.R;
import com.bramerel.ebec.user.R2;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.ui.AppUI;

public class LoginFragment extends BasicFragment implements LoginContract.View {
    @BindView(R2.id.et_phone)
    EditText mPhoneText;

    @BindView(R2.id.et_password)
    EditText mPasswordText;

    @BindView(R2.id.btn_login)
    Button mLoginButton;

    @BindView(R2.id.btn_reset_password)
    TextView mResetPasswordButton;

    @BindView(R2.id.img_edit_delete)
    ImageView mEditDeleteView;

    @BindView(R2.id.cb_eyes)
    CheckBox mEyes;

    @BindView(R2.id.et_invitedcode)
    EditText mEtInvitedCode;

    /**
     * Set in onCreate and destroyed in onDestroy; click handlers and the dialog's dismiss listener
     * assume onCreate has already run.
     */
    private LoginContract.Presenter mPresenter;

    public static LoginFragment newInstance() {
        Bundle args = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = inject(LoginContract.Presenter.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_login;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewExtCompat.relevancePasswordVisibility(mEyes, mPasswordText);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Raw lengths are compared, so spaces count. An 11-digit number with a 6-character
                // password enables the button, while a 10-digit number keeps it disabled whatever
                // the password.
                if (mPhoneText.length() >= 11 && mPasswordText.length() >= 6) {
                    mLoginButton.setEnabled(true);
                } else {
                    mLoginButton.setEnabled(false);
                }
                // The clear icon depends only on the password field, shown while it holds at least
                // one character.
                mEditDeleteView.setVisibility(mPasswordText.length() <= 0 ? android.view.View.GONE : android.view.View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        // One watcher serves both fields because each change rechecks the lengths of both.
        mPhoneText.addTextChangedListener(textWatcher);
        mPasswordText.addTextChangedListener(textWatcher);

        // The invitation field is always hidden, and getInvitationCode returns null, so this form
        // never sends a code.
        mEtInvitedCode.setVisibility(android.view.View.GONE);
    }

    private void showLogin() {
        mLoginButton.setEnabled(false);
        mPhoneText.setEnabled(false);
        mPasswordText.setEnabled(false);
        // Whether closed by AppUI.dismiss or by the user, the dialog's dismissal restores the form
        // and cancels the presenter's request.
        AppUI.loading(getContext(), getString(R.string.Signing)).setOnDismissListener(dialog -> {
            dismissLogin();
            mPresenter.cancel();
        });
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    private void dismissLogin() {
        // The bound views are nulled when the bindings are cleared, so a callback arriving after
        // that does nothing here.
        if (mLoginButton != null) {
            // Login is re-enabled for any non-empty password, without the 11/6 length rule that
            // the text watcher applies.
            mLoginButton.setEnabled(!TextUtils.isEmpty(getPassword()));
            mPhoneText.setEnabled(true);
            mPasswordText.setEnabled(true);
            AppUI.dismiss();
        }
    }

    @OnClick(R2.id.btn_login)
    public void onLoginClick() {
        showLogin();
        mPresenter.login();
    }

    // implement LoginContract.View

    @Override
    public String getMobile() {
        // Trimmed, so surrounding spaces never reach validation or the API.
        return mPhoneText.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mPasswordText.getText().toString().trim();
    }

    @Override
    public String getInvitationCode() {
        return null;
    }

    @Override
    public void onLoginSuccess() {
        dismissLogin();
        // "justReturn" means the caller only wants a result, not the main screen
        if (!getActivity().getIntent().getBooleanExtra("justReturn", false)) {
            AppRouter.routeToMain(getActivity());
        }

        // The result is set before finishing so that a caller started for a result sees RESULT_OK
        // whether or not the main screen was opened.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onLoginFailed(String msg) {
        dismissLogin();
        AppUI.failed(getContext(), msg);
        // Only messages containing this substring clear the password, refocus it and disable
        // login. Other messages leave the field as typed.
        if (msg.contains("密码")) {
            mPasswordText.setText("");
            mPasswordText.requestFocus();
            mLoginButton.setEnabled(false);
        }
        // After 2000 ms the keyboard is reopened on the password field, but only if the fragment
        // is still visible by then.
        mPasswordText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    ViewExtCompat.showSoftInput(getContext(), mPasswordText);
                }
            }
        }, 2000);
    }

    @OnClick(R2.id.btn_reset_password)
    public void onResetClick() {
        AppRouter.routeToResetPassword(getActivity());
    }

    @OnClick(R2.id.img_edit_delete)
    public void onEditDeleteClick() {
        mPasswordText.setText("");
    }
}
