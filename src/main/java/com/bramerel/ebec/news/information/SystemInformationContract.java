/*
 * Pairs the information screen's view, which takes pages of SystemNoticeInfo and can stop its
 * refresh indicator, with a presenter that can also fetch the next page.
 */
package com.bramerel.ebec.news.information;

import com.bramerel.basic.IPageView;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.SystemNoticeInfo;

interface SystemInformationContract {
    interface View extends IPresenterView, IPageView<SystemNoticeInfo> {
        void hideRefreshLayout();
    }

    interface Presenter extends IPresenter {
        void loadMore();
    }
}
