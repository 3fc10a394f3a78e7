/*
 * Results come back as a whole list through onLoadDataSuccess, or as a message through
 * onLoadDataFailed. refresh takes no arguments, so the current sort strings are read from the view
 * each time.
 */
package com.bramerel.product.quotation;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.Area;
import com.bramerel.model.RankingInfo;

import java.util.List;

/**
 * The market list: the view gives the area and the two sort orders, the presenter loads and
 * sorts the list.
 */
public interface RankingListContract {

    interface Presenter extends IPresenter {
        /**
         * Sorts the loaded list again (after a sort change or new prices).
         */
        void refresh();
    }

    interface View extends IPresenterView {
        Area getArea();

        String getPriceOrderBy();

        String getRoseOrderBy();

        void onLoadDataFailed(String error);

        void onLoadDataSuccess(List<RankingInfo> rankingInfoList);
    }
}
