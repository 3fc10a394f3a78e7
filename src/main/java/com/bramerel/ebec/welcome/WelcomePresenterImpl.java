/*
 * Fetches the current pop-up adverts and caches them for the next launch of the welcome screen.
 * updateAdvertise requests the list, and when it is non-empty, saveTwinkleInfo sorts the entries
 * by group into a TwinkleInfo. That object is stored as JSON under KEY_TWINKLE in the "welcome"
 * preferences, where WelcomeActivity reads it on start.
 */
package com.bramerel.ebec.welcome;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IProductApi;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.TwinkleInfo;
import com.bramerel.sdk.ApiDefaultObserver;
import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;

import java.util.List;

public class WelcomePresenterImpl extends BasicPresenterImpl<WelcomeContract.View> implements WelcomeContract.Presenter {
    private IProductApi mProductApi;
    public WelcomePresenterImpl(Context context, WelcomeContract.View view) {
        super(context, view);
        mProductApi = ApiFactory.getInstance().getProductApi();
    }

    @Override
    public void updateAdvertise() {
        // Errors are ignored, and a null or empty list leaves the previous cache in place.
        // destroy() is called only after a non-empty list has been saved.
        createObservable(mProductApi.getGetTwinkleInfo())
                .subscribe(new ApiDefaultObserver<List<PopUpInfo>>(){

                    @Override
                    protected void onError(String message) {

                    }

                    @Override
                    protected void accept(List<PopUpInfo> popUpInfos) {
                        if(popUpInfos != null) {
                            if(popUpInfos.size() != 0) {
                                saveTwinkleInfo(popUpInfos);
                                destroy();
                            }
                        }
                    }
                });
    }

    private void saveTwinkleInfo(List<PopUpInfo> popUpInfos) {
        TwinkleInfo twinkleInfo = new TwinkleInfo();
        // Each entry fills the slot of its group, so of two entries in the same group the later
        // one in the list is kept; entries with any other group value are not stored.
        for (PopUpInfo popUpInfo : popUpInfos) {
            //0：全部 1：未登录 2：已登录
            if(popUpInfo.getGroupType() == PopUpInfo.TYPE_ALL) {
                twinkleInfo.setAll(popUpInfo);
            }
            if(popUpInfo.getGroupType() == PopUpInfo.TYPE_LOGIN) {
                twinkleInfo.setLogin(popUpInfo);
            }
            if(popUpInfo.getGroupType() == PopUpInfo.TYPE_UN_LOGIN) {
                twinkleInfo.setUnLogin(popUpInfo);
            }
        }
        // Overwrites the whole cached value, so a group missing from this response is also missing
        // on the next launch.
        SPUtils sp = new SPUtils("welcome");
        sp.putString("KEY_TWINKLE", new Gson().toJson(twinkleInfo));
    }
}
