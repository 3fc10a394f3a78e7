/*
 * Pairs the launch screen's presenter, which refreshes the advert cache, with a view exposing its
 * cached pop-up.
 */
package com.bramerel.ebec.welcome;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.PopUpInfo;

public class WelcomeContract {

    interface Presenter extends IPresenter {
        void updateAdvertise();
    }

    interface View extends IPresenterView {
        PopUpInfo getCachePopInfo();
    }
}
