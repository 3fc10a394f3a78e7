/*
 * Declares the two sides of the quotation detail screen: the View supplies the quotation id and
 * receives each loaded result or failure, and the Presenter starts the loads and manages the live
 * quotation registration.
 */
package com.bramerel.product.quotation.detail;

import android.util.SparseArray;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.model.TradeType;

import java.util.List;

class QuotationDetailContract {

    interface View extends IPresenterView{

        String getQuotationId();

        void showLoading();

        void hideLoading();

        void onLoadProductInfo(ProductInfo productInfo);

        void onLoadTradeTimeInfo(TradeTimeInfo info);

        void onLoadQuotationPrice(QuotationInfo info);

        void onLoadProductList(List<ProductInfo> data);

       void onLoadProductBasicInfo(Param o);


        /**
         * Receives the Param built so far together with the error, so any fields filled before the
         * failing step remain usable.
         */
        void onLoadProductInfoFailed(String productId ,Param param,String errorMessage);

        void onLoadAllQuotations(SparseArray<QuotationInfo> infos);

        void onUpdateProductPrices(ProductInfo productInfo);


    }


    interface Presenter extends IPresenter {
        void getQuotationBasicInfo();

        void registerQuotation();

        void unregisterQuotation();

        void getProductBasicInfo(String productId,TradeType tradeType);
    }

}
