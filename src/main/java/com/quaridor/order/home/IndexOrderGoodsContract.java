/*
 * Declares the two sides of the order home screen: Presenter holds the load requests, and
 * IndexOrderGoodsView holds the callbacks that carry their results, several as success and failure
 * pairs. getSuggestNumbers and getCachedPopInfo return values directly. All other presenter calls
 * are void, so their outcomes can only reach the screen through the view methods.
 */
package com.quaridor.order.home;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.model.UpDwonCompareInfo;

import java.util.List;

public class IndexOrderGoodsContract {
  /**
   * Implemented by IndexOrderGoodsFragment. Failure callbacks there mostly put "--" placeholders
   * on screen or do nothing.
   */
  interface IndexOrderGoodsView extends IPresenterView {

    void showLoading();

    void hideLoading();

    void onLoadComplete();

    void refreshCompleted();

    void onUpdateQuotation(QuotationProductInfo quotationProductInfo);

    void onLoadServiceQQSuccess(String url);

    void onLoadServiceQQFailed(String msg);

    //获取新闻资讯
    void onLoadBulletinFailed();

    void onLoadBulletinSuccess(List<String> msg);

    //获取上下单比较成功
    void onLoadUpDownCompareSuccess(UpDwonCompareInfo info);

    void onLoadUpDownCompareFailed();

    //首冲

    void onLoadFirstRechargeFailed();

    void onLoadFirstRechargeSuccess(boolean isFirst);

    void onLoadFirstRechargeDesc(String desc);

    void onLoadCouponFailed();

    void onLoadCouponSuccess(int ticketCount);

    void onLoadTimeDescSuccess(String desc);

    void onLoadTimeDescFailed(String desc);

    void updateMyIncome(List<OrderInfo> datas);

    void onLoadFailed(String msg);

    void onLoadBalanceFailed(String msg);

    void onLoadBalanceInfo(BalanceInfo info);

    void onLoadTradeTimeInfo(TradeTimeInfo info);

    void onLoadOrderIndexData(HomeIndexInfo indexInfo);

    void onLoadDialogInfo(PopUpInfo info);

  }

  /**
   * The fragment obtains this through inject in onCreate and calls start both there and on
   * pull-to-refresh.
   */
  interface Presenter extends IPresenter {
    void registerQuotation();

    void unregisterQuotation();

    void getServiceQQ();

    void loadBalanceAndCoupons();

    void loadRepeated();

    void loadUpDownCompare(String areaId);

    /**
     * Read by the fragment only when it opens the trade dialog, which receives the list unchanged.
     */
    List<Integer> getSuggestNumbers();

    void getDialogInfo();

    /**
     * May return null. The fragment checks for null before replaying the pop-up through
     * onLoadDialogInfo.
     */
    PopUpInfo getCachedPopInfo();
  }
}
