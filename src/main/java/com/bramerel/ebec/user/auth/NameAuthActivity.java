/*
 * Collects a real name and an ID-card number, submits them to the user API for real-name
 * verification, and on success opens the status screen. A text watcher on both fields keeps the
 * done button enabled only while the input is long enough. The click handler checks the fields
 * again, shows a loading dialog, and sends the request under a tag. onDestroy disposes that same
 * tag.
 */
package com.bramerel.ebec.user.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.ebec.user.R;
import com.bramerel.ebec.user.register.TextViewCompat;
import com.bramerel.model.event.UpdateUserInfoEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;

import io.reactivex.functions.Action;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/user/nameAuth")
public class NameAuthActivity extends BasicActivity {
    @BindView(R.id.et_id_card)
    EditText mIdCard;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.btn_done)
    Button mDoneButton;
    private IUserApi mUserApi;
    private TextWatcher mTextWatcher;

    /**
     * Tag shared by the request in onDoneClick and RxObservable.dispose in onDestroy; both must
     * use the same value for the dispose to reach the request.
     */
    private String mTag = "nameAuth";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_auth);
        mUserApi = ApiFactory.getInstance().getUserApi();
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enabled only when the ID field holds at least 18 characters and the name at
                // least 2. For example, lengths 18 and 2 enable the button, while 17 and 5 disable
                // it. Both lengths are read on every change, so shortening either field disables
                // the button again.
                if (mIdCard.length() >= 18 && mName.length() > 1) {
                    mDoneButton.setEnabled(true);
                } else {
                    mDoneButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        // The same watcher is passed with both fields so that editing either one re-runs the
        // length rule; onDestroy unregisters it with the same arguments.
        TextViewCompat.registerFormListener(mTextWatcher, mIdCard, mName);
    }

    @Override
    protected void onDestroy() {
        TextViewCompat.unregisterFormListener(mTextWatcher, mIdCard, mName);
        // Releases the request subscribed under mTag before the activity goes away.
        RxObservable.dispose(mTag);
        super.onDestroy();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    public String getIdCard() {
        return mIdCard.getText().toString();
    }

    public String getName() {
        return mName.getText().toString();
    }

    @OnClick(R.id.btn_done)
    public void onDoneClick() {
        // An empty field shows that field's hint as the failure message, and the ID card is
        // checked before the name.
        if (TextUtils.isEmpty(getIdCard())) {
            AppUI.failed(NameAuthActivity.this, mIdCard.getHint().toString());
        } else if (TextUtils.isEmpty(getName())) {
            AppUI.failed(NameAuthActivity.this, mName.getHint().toString());
        } else {
            AppUI.loading(NameAuthActivity.this, "正在提交认证信息");
            RxObservable.create(mUserApi.realNameIdentify(getName(), getIdCard()), mTag)
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            AppUI.dismiss();
                        }
                    })
                    .subscribe(new ApiDefaultObserver<Empty>() {
                        @Override
                        protected void onError(String message) {
                            AppUI.failed(getContext(), message);
                        }

                        @Override
                        protected void accept(Empty empty) {
                            // On success, UpdateUserInfoEvent is posted on the default bus and the
                            // status screen opens with the submitted name and ID. RESULT_OK is
                            // then set for the caller before this screen closes.
                            EventBus.getDefault().post(new UpdateUserInfoEvent());
                            AppRouter.routeToNameAuthStatus(NameAuthActivity.this.getContext(), getName(), getIdCard());
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
        }
    }
}
