/*
 * Pairs the news list presenter with its view: the presenter loads pages, order details and read
 * state, and the view shows pages and routes to destinations.
 */
package com.bramerel.ebec.news;

import com.bramerel.basic.IPageView;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.SystemNewsInfo;

interface SystemNewsContract {

    interface Presenter extends IPresenter {

        /**
         * The result comes back through View.loadOrderDetails.
         */
        void loadOrderDetails(String orderNo);

        void loadMore();

        void loadRead(SystemNewsInfo info);
    }

    interface View extends IPresenterView, IPageView<SystemNewsInfo> {

        void loadOrderDetails(OrderInfo orderInfo);

        void hideRefreshLayout();

        /**
         * Opens whatever screen matches the item's type.
         */
        void skipDestination(SystemNewsInfo info);
    }
}
