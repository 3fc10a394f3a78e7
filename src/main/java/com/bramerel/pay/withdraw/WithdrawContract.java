/*
 * Pairs the withdraw screen's view and presenter. The view exposes every form field as a getter,
 * and the presenter reads them when it sends the code or the withdrawal, then answers through the
 * view's callbacks. Loading the basic data and withdrawing have separate failure callbacks, so a
 * failed load and a failed withdrawal can be shown differently.
 */
package com.bramerel.pay.withdraw;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.IPresenterView;
import com.bramerel.basic.ISendSmsView;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.BankInfo;
import com.bramerel.model.ProvinceInfo;

import java.util.List;

/**
 * Withdrawing to a bank card.
 */
public interface WithdrawContract {

    interface Presenter extends IPresenter {
        /**
         * Provinces, banks, balance, then the withdraw time note.
         */
        void getBalanceAndBankList();

        void getCheckCode();

        /**
         * Sends the view's fields to the server.
         */
        void withdrawAmount();

        /**
         * Null until the banks have loaded.
         */
        List<BankInfo> getBankInfos();

        /**
         * Null until the provinces have loaded.
         */
        List<ProvinceInfo> getProvinceInfos();
    }

    /**
     * Every input, the amount included, is returned as a String, so the view itself does no
     * parsing.
     */
    interface WithdrawView extends IPresenterView, ISendSmsView {
        String getPhone();

        String getCheckCodeType();

        String getWithdrawAmount();

        String getProvince();

        String getCity();

        String getBankCode();

        String getSubBank();

        String getBankAccount();

        String getRealName();

        String getFundPassword();

        String getCheckCode();

        void showLoading();

        void hideLoading();

        void showWithdrawLoading();

        void onLoadBasicDataFailed(String msg);

        void onLoadBalanceInfo(BalanceInfo info);

        void onLoadBankList(List<BankInfo> infos);

        void onLoadFundTimeInfo(String info);

        void onWithdrawFailed(String msg);

        void onWithdrawSuccess();
    }
}
