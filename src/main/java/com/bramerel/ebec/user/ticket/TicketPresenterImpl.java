/*
 * Requests the user's coupons through the user API each time start() runs and forwards the result
 * to the view. Both outcomes end the refresh before anything else; success then hands over the
 * valid and invalid lists, and failure hands over the error message.
 */
package com.bramerel.ebec.user.ticket;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.CouponResponseInfo;
import com.bramerel.sdk.ApiDefaultObserver;

import java.util.ArrayList;
import java.util.List;

public class TicketPresenterImpl extends BasicPresenterImpl<TicketContract.TicketView> implements TicketContract.Presenter {

    public TicketPresenterImpl(Context context, TicketContract.TicketView view) {
        super(context, view);
    }

    @Override
    public void start() {
        super.start();
        createObservable(ApiFactory.getInstance().getUserApi().queryCouponInfos()).subscribe(new ApiDefaultObserver<CouponResponseInfo>() {
            @Override
            protected void onError(String message) {
                mView.refreshCompleted();
                mView.onLoadCouponFailed(message);
            }

            @Override
            protected void accept(CouponResponseInfo info) {
                mView.refreshCompleted();
                mView.onLoadCouponList(orEmpty(info.getValid()), orEmpty(info.getInvalid()));
            }
        });
    }

    /**
     * Returns a new empty list for null, for example when a response has no invalid list, so
     * setInfos can call size() and addAll on both lists.
     */
    private static List<CouponInfo> orEmpty(List<CouponInfo> list) {
        return list == null ? new ArrayList<CouponInfo>() : list;
    }
}
