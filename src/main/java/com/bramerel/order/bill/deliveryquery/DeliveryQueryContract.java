/*
 * The presenter needs nothing beyond start(). The view is told to stop refreshing and then gets
 * either the records or an error message.
 */
package com.bramerel.order.bill.deliveryquery;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.DeliveryQueryInfo;

import java.util.List;

/**
 * The pick-up records: start() loads the whole list.
 */
public class DeliveryQueryContract {

    interface Presenter extends IPresenter {
    }

    interface DeliveryQueryView extends IPresenterView {

        void hideRefreshLayout();

        void onLoadFailed(String msg);

        void onLoadSuccess(List<DeliveryQueryInfo> list);
    }
}
