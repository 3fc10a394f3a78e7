/*
 * Feeds market quotations to the awaiting-pick-up view. registed subscribes this presenter with
 * the QuotationManager singleton for three actions, onEvent forwards each SparseArray batch it
 * receives to the view, and unRegisterd removes the subscription.
 */
package com.bramerel.order.detail.status;

import android.content.Context;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.model.QuotationInfo;
import com.bramerel.quotation.QuotationFilter;

import org.greenrobot.eventbus.Subscribe;

public class AwaitPickUpOrderDetailPresenterImpl extends BasicPresenterImpl<AwaitPickUpOrderDetailContract.AwaitPickUpOrderDetailView> implements
        AwaitPickUpOrderDetailContract.Presenter {

    public AwaitPickUpOrderDetailPresenterImpl(Context context, AwaitPickUpOrderDetailContract.AwaitPickUpOrderDetailView view) {
        super(context, view);
    }

    @Override
    public void registed() {

        //请求行情
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        // The filter starts with one action and gains two more, so events of any of the three
        // reach this presenter.
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void unRegisterd() {
        QuotationManager.getInstance().unregister(this);
    }


    /**
     * 接受行情
     *
     * @param quotations
     */
    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        // Passes the whole batch on unfiltered; refreshOrder picks out the one product the screen
        // shows.
        mView.refreshOrder(quotations);
    }
}
