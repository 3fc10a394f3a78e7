/*
 * The view, as an IPageView, receives the entries page by page. hideRefreshLayout is called once a
 * page finishes loading or no more data remains.
 */
package com.bramerel.order.bill.querymoney;

import com.bramerel.basic.IPageView;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.PaymentRecordInfo;

/**
 * The money log, page by page: start() loads page 1 again, loadMore() the next.
 */
public class PaymentPickUpRecordContract {

    interface Presenter extends IPresenter {
        void loadMore();
    }

    interface PaymentPickUpRecordView extends IPresenterView, IPageView<PaymentRecordInfo> {
        void hideRefreshLayout();
    }
}
