/*
 * Pairs the join screen's presenter and view. The view supplies the chosen group-buy item, the
 * quantity and the address, and hears back through onLoadAddress, onMergeFailed and
 * onMergeSuccess.
 */
package com.bramerel.product.merge.detail;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.MergeOrderInfo;

/**
 * Joining a group buy: start() fills in the default address; merge() joins with the quantity and
 * address the view holds, once checkParams() has accepted them.
 */
public interface MergeOrderDetailContract {

    interface Presenter extends IPresenter {
        /**
         * Reports the first rule that fails to the view before returning false, so a caller only
         * has to stop.
         */
        boolean checkParams();

        void merge();
    }

    interface View extends IPresenterView {
        MergeOrderInfo getMergeOrderInfo();

        int getQuantity();

        String getAddress();

        void onLoadAddress(AddressInfo addressInfo);

        void onMergeFailed(String msg);

        void onMergeSuccess();
    }
}
