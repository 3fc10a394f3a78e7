/*
 * Declares the view and presenter interfaces for the order detail screen. The presenter sends
 * unsubscribe and limit-change requests and listens for quotation pushes, and it reports every
 * result back through the view callbacks.
 */
package com.bramerel.order.detail;

import android.util.SparseArray;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.QuotationInfo;

public class OrderDetailContract {

    interface OrderDetailView extends IPresenterView {

        void showLoading();

        void dismissLoading();

        /**
         * The presenter reads the order id and area from the view when it builds each request.
         */
        String getOrderId();

        void onLoadFailed(String result);

        /**
         * Called with the same value the presenter sent, once the server accepts it.
         */
        void onChangeBottomLitmitSuccess(int bottom);

        void onChangeTopLitmitSuccess(int top);

        void onChangeLitmitFailed(String result);

        /**
         * Called when no unsubscribe confirmation arrives within the presenter's waiting window.
         */
        void onUnsubscribeTimeout();

        void onUnsubscribeSuccess(String msg);

        void refresh(SparseArray<QuotationInfo> quotationInfoSparseArray);

        String getArea();

        void unsubscribeSucceess();
    }

    interface Presenter extends IPresenter {

        void registedWebSocket();

        /**
         * 退订
         */
        void unsubscribeProduct();

        /**
         * 上调
         */
        void setRise(int top);

        /**
         * 下调
         */
        void setDecline(int bottom);

    }
}
