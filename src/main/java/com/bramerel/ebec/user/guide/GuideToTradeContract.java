/*
 * Declares the callbacks the guide screen receives, and the presenter calls it makes: loading the
 * guide data and reading back the last loaded copy.
 */
package com.bramerel.ebec.user.guide;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.RegisterGuideInfo;

public class GuideToTradeContract {
    interface View extends IPresenterView {

        void onLoadGuide(RegisterGuideInfo info);
        void onLoadFailed(String msg);

        void onShowLoading();
        void onHideLoading();
    }

    interface Presenter extends IPresenter {

        void getBasicInfo();

        RegisterGuideInfo getCacheInfo();
    }
}
