/*
 * Loads all pick-up records in a single request and passes the outcome to the view. The API
 * observable goes through createObservable from BasicPresenterImpl before subscribing, and
 * ApiDefaultObserver routes the result to accept or onError.
 */
package com.bramerel.order.bill.deliveryquery;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.DeliveryQueryInfo;
import com.bramerel.sdk.ApiDefaultObserver;

import java.util.List;

public class DeliveryQueryPresenterImpl extends BasicPresenterImpl<DeliveryQueryContract.DeliveryQueryView>
        implements DeliveryQueryContract.Presenter {

    public DeliveryQueryPresenterImpl(Context context, DeliveryQueryContract.DeliveryQueryView view) {
        super(context, view);
    }

    @Override
    public void start() {
        // Each start() issues a new request; nothing shown here cancels an earlier one.
        createObservable(ApiFactory.getInstance().getOrderApi().getDeliveryQueryInfos())
                .subscribe(new ApiDefaultObserver<List<DeliveryQueryInfo>>() {
                    @Override
                    protected void onError(String message) {
                        // The refresh indicator is hidden before either outcome is shown, so a
                        // failure never leaves it spinning.
                        mView.hideRefreshLayout();
                        mView.onLoadFailed(message);
                    }

                    @Override
                    protected void accept(List<DeliveryQueryInfo> list) {
                        mView.hideRefreshLayout();
                        mView.onLoadSuccess(list);
                    }
                });
    }
}
