package com.bramerel.ebec.home.index;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.Area;
import com.bramerel.model.BannerInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;

import java.util.List;

/**
 * Contract between the home index screen and its presenter. The view only renders; the presenter
 * loads data and pushes live price changes back through the update callbacks.
 */
public interface HomeIndexContract {
    interface View extends IPresenterView {

        /**
         * Also called with 0 when the count request fails, which hides the dot.
         */
        void onLoadNewsCount(int newsCount);//消息数量

        void onLoadBannerData(List<BannerInfo> data);

        void onEmptyBanner();

        void onLoadComplete();

        void refreshCompleted();

        /**
         * Area the screen was created for, read back from the fragment arguments.
         */
        Area getArea();

        void onLoadBannerFailed(String msg);

        void onLoadServiceQQSuccess(String url);

        void onLoadServiceQQFailed(String msg);

        void hideLoading();

        void showLoading();

        //更新首页子商品详情  传（父商品信息、自身数据属性）
        void onUpdateProductPrices(HomeIndexProductInfo section, ProductInfo productInfo);

        void onLoadHomeIndexData(HomeIndexInfo indexInfo);

        //更新父商品行情
        void onUpdateProductHeadQuotation(QuotationProductInfo quotationProductInfo);

        //更新标准行情
        void onUpdateQuotationItem(QuotationProductInfo quotationProductInfo);
    }

    interface Presenter extends IPresenter {
        void getServiceQQ();

        void cancelRequest();

        String getNewUserUrl();

        String getHelperUrl();

        void getNewsCount();
    }
}
