/*
 * Declares the presenter and view sides of the awaiting-pick-up screen: the presenter starts and
 * stops quotation updates, and the view receives each quotation batch.
 */
package com.bramerel.order.detail.status;

import android.util.SparseArray;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.QuotationInfo;

public class AwaitPickUpOrderDetailContract {

    interface Presenter extends IPresenter {

        void registed();

        void unRegisterd();
    }

    interface AwaitPickUpOrderDetailView extends IPresenterView {

        void refreshOrder(SparseArray<QuotationInfo> quotations);

    }
}
