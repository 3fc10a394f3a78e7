/*
 * Pairs the web screen's presenter, which subscribes to socket messages, with a view receiving
 * them as strings.
 */
package com.bramerel.ebec.web;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;

public class WebViewContract {

    interface Presenter extends IPresenter {
        void registered();

        void unregistered();
    }

    interface View extends IPresenterView {

        void onLoadWebSocketMessage(String msg);
    }
}
