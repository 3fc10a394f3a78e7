/*
 * Sends the enterprise registration built from the view's current values and reports the outcome
 * to the view. The request goes through the base presenter's createObservable, and cancel stops it
 * through the base presenter's cancelRequest.
 */
package com.bramerel.ebec.user.register;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;

public class RegisterEnterprisePresenterImpl extends BasicPresenterImpl<RegisterEnterpriseContract.View>
        implements RegisterEnterpriseContract.Presenter {
    private IUserApi mUserApi = ApiFactory.getInstance().getUserApi();

    public RegisterEnterprisePresenterImpl(Context context, RegisterEnterpriseContract.View view) {
        super(context, view);
    }

    @Override
    public void register() {
        // All six values are read from the view when register is called, so later edits do not
        // reach a request already sent.
        createObservable(mUserApi.enterpriseRegister(mView.getMobile(), mView.getPassword(), mView.getSmsCode(),
                mView.getLegalPersonName(), mView.getLegalPersonCertNo(), mView.getBizLicencePicture()))
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String message) {
                        // The message from the failed request is passed to the view unchanged.
                        mView.onRegisterFailed(message);
                    }

                    @Override
                    protected void accept(Empty empty) {
                        mView.onRegisterSuccess();
                    }
                });
    }

    @Override
    public void cancel() {
        // Stops the request started by register.
        cancelRequest();
    }
}
