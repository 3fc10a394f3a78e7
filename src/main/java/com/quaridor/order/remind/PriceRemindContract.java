/*
 * Links the price-alert screen to its presenter. The presenter takes the product quotation, then
 * loads and saves rise and fall thresholds. It reports results and live price changes back through
 * View.
 */
package com.quaridor.order.remind;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.PriceRemindInfo;
import com.bramerel.model.RankingInfo;

interface PriceRemindContract {

    /**
     * Callbacks the presenter invokes on the screen.
     */
    interface View extends IPresenterView {


        void onLoadPriceRemindSuccess(PriceRemindInfo info);


        void onSetPriceRemindFailed();

        void onSetPriceRemindSuccess(double riskUp, double dropDown);

        void onUpdateQuotation(RankingInfo quotationProductInfo);
    }


    /**
     * Operations the screen calls, with onSetDateQuotation required before start.
     */
    interface Presenter extends IPresenter {


        void onSetDateQuotation(RankingInfo quotationProductInfo);

        void setProductId(String productId);

        void setLoadPriceRemind(double riskUp, double dropDown);


    }

}
