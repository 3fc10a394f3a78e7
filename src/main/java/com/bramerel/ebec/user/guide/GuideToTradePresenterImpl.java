/*
 * Loads the registration guide from the user API for GuideToTradeContract.View. It shows loading
 * while the request runs and hides it in doFinally on both outcomes. A successful result is kept
 * in mInfo, which getCacheInfo returns.
 */
package com.bramerel.ebec.user.guide;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.RegisterGuideInfo;
import com.bramerel.sdk.ApiDefaultObserver;

import io.reactivex.functions.Action;

public class GuideToTradePresenterImpl extends BasicPresenterImpl<GuideToTradeContract.View>
        implements GuideToTradeContract.Presenter {
    private IUserApi mUserApi = ApiFactory.getInstance().getUserApi();

    /**
     * Null until the first successful load.
     */
    private RegisterGuideInfo mInfo;

    public GuideToTradePresenterImpl(Context context, GuideToTradeContract.View view) {
        super(context, view);
    }

    @Override
    public void getBasicInfo() {
        mView.onShowLoading();
        createObservable(mUserApi.getRegisterGuideInfo())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.onHideLoading();
                    }
                })
                .subscribe(new ApiDefaultObserver<RegisterGuideInfo>() {
                    @Override
                    protected void onError(String message) {
                        // Errors reach the view only as a message, and mInfo keeps any earlier
                        // value.
                        mView.onLoadFailed(message);
                    }

                    @Override
                    protected void accept(RegisterGuideInfo info) {
                        // Cached before the view is told, so getCacheInfo already returns this
                        // info while onLoadGuide runs.
                        mInfo = info;
                        mView.onLoadGuide(info);
                    }
                });
    }

    @Override
    public RegisterGuideInfo getCacheInfo() {
        return mInfo;
    }
}
