/*
 * Defines the contract between the recharge screen and its presenter. The screen asks for balance,
 * first-recharge status and recharge options through Presenter. Results and failures come back
 * through RechargeView callbacks, which RechargePresenterImpl calls, usually after network
 * responses.
 */
package com.bramerel.pay.recharge;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.model.PayModeInfo;
import com.bramerel.model.RechargeAmountInfo;

import java.util.List;

class RechargeContract {
    /**
     * Each request method returns nothing; its outcome arrives later through RechargeView
     * callbacks.
     */
    interface Presenter extends IPresenter {
        /**
         * Answered by onLoadBalance on success or onLoadBalanceFailed with the error message.
         */
        void getBalance();

        /**
         * Answered first by onLoadFirstRechargeSuccess, then by onLoadFirstRechargeDesc, which
         * receives an empty text on failure.
         */
        void getFirstRecharge();

        /**
         * Brackets its work with showLoading and hideLoading and reports any failure through
         * onLoadBasicInfoFailed.
         */
        void getRechargeInfo();
    }

    /**
     * Callbacks are called from the presenter's observers, in the order the chained requests
     * finish.
     */
    interface RechargeView extends IPresenterView {

        /**
         * 加载账户余额成功
         *
         * @param balance
         */
        void onLoadBalance(double balance);

        /**
         * 加载账户余额失败
         *
         * @param msg
         */
        void onLoadBalanceFailed(String msg);

        /**
         * 加载是否首次充值成功
         *
         * @param isFirstRecharge boolean
         */
        void onLoadFirstRechargeSuccess(boolean isFirstRecharge);

        /**
         * 加载首次充值描述
         *
         * @param desc
         */
        void onLoadFirstRechargeDesc(String desc);

        /**
         * show loading
         */
        void showLoading();

        /**
         * hide loading
         */
        void hideLoading();

        /**
         * 展示资金到账时间说明
         *
         * @param info
         */
        void onShowFundTimeInfo(String info);

        /**
         * 加载最小充值额度成功
         *
         * @param minAmount
         */
        void onLoadMinAmount(double minAmount);

        /**
         * 加载获取充值数量成功
         *
         * @param rechargeAmounts
         */
        void onLoadRechargeAmount(List<RechargeAmountInfo> rechargeAmounts);

        /**
         * 加载第一次基本资料失败
         *
         * @param msg
         */
        void onLoadBasicInfoFailed(String msg);

        /**
         * 加载充值支付模式
         *
         * @param payModeInfos
         */
        void onLoadPayModeList(List<PayModeInfo> payModeInfos);
    }
}
