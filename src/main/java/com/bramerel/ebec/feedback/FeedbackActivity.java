/*
 * Collects a feedback text in an EditText whose length is shown as "n/200" beneath it, and enables
 * the done button only for 4 to 200 characters. Pressing the button disables it and runs the user
 * API's getBalanceInfo request through RxObservable under the tag mTag. It then reports success or
 * failure with AppUI and restores the button when the stream ends. onDestroy disposes by the same
 * tag.
 */
package com.bramerel.ebec.feedback;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.R;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.home.R2;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;

import io.reactivex.functions.Action;

/**
 * Problem feedback: a text of 4 to 200 characters, its length counted below it, and a submit
 * button that stays off while a request runs.
 */
@Route(path = "/home/feedback")
public class FeedbackActivity extends BasicActivity {

    @BindView(R.id.search_close_btn)
    Button mDone;
    @BindView(R.id.search_plate)
    EditText mText;
    @BindView(R.id.search_src_text)
    TextView mTextLength;
    /**
     * Fetched in onCreate; onDoneClick relies on it being set before any click.
     */
    private IUserApi mUserApi;
    /**
     * The same tag is given to RxObservable.create in onDoneClick and to RxObservable.dispose in
     * onDestroy, which ties the request to this screen's lifetime.
     */
    private String mTag = "FeedbackActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bramerel.ebec.home.R.layout.activity_feedback);
        mUserApi = ApiFactory.getInstance().getUserApi();
        mText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                mTextLength.setText(length+"/200");
                // Length > 3 and <= 200 gives the 4 to 200 range: 3 characters show "3/200" and
                // disable the button, and 4 show "4/200" and enable it.
                mDone.setEnabled(length > 3 && length <= 200);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    @OnClick(R2.id.search_close_btn)
    public void onDoneClick(){
        // Disabled first so a second tap cannot start another request while this one runs.
        mDone.setEnabled(false);
        mDone.setText("提交中，请稍后..");
        RxObservable.create(mUserApi.getBalanceInfo(), mTag)
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mDone.setEnabled(true);
                        mDone.setText("提交");
                    }
                })
                .subscribe(new ApiDefaultObserver<BalanceInfo>() {

                    @Override
                    protected void onError(String message) {
                        AppUI.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(BalanceInfo balanceInfo) {
                        AppUI.success(getContext(), "感谢反馈");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxObservable.dispose(mTag);
    }
}
