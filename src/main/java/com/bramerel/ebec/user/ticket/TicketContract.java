/*
 * The presenter adds nothing beyond IPresenter; the view receives both coupon lists on success or
 * a message on failure, and refreshCompleted in either case.
 */
package com.bramerel.ebec.user.ticket;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.CouponInfo;

import java.util.List;

/**
 * 体验券：start() loads the valid and the invalid coupons.
 */
public interface TicketContract {

    interface Presenter extends IPresenter {
    }

    interface TicketView extends IPresenterView {

        void onLoadCouponList(List<CouponInfo> valids, List<CouponInfo> invalids);

        void onLoadCouponFailed(String msg);

        void refreshCompleted();
    }
}
