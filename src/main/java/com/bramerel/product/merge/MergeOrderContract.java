/*
 * Contract of the paged group-buy list: the view receives its pages through IPageView, and the
 * presenter adds only loadMore to the IPresenter lifecycle.
 */
package com.bramerel.product.merge;

import com.bramerel.basic.IPageView;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.MergeOrderInfo;

/**
 * The group-buy products, page by page: start() loads page 1 again, loadMore() the next.
 */
public interface MergeOrderContract {

    interface Presenter extends IPresenter {
        void loadMore();
    }

    interface View extends IPresenterView, IPageView<MergeOrderInfo> {
    }
}
