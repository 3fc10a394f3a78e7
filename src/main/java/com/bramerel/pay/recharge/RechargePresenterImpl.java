/*
 * Fetches recharge data from the user API and delivers it to the recharge view. Each request goes
 * through the inherited createObservable and is subscribed with an ApiDefaultObserver. That
 * observer's onError and accept pass results to the view held in mView. Where requests depend on
 * each other they are joined by flatMap, so a later request starts only after the earlier one has
 * emitted. View callbacks placed inside a flatMap run before the next request is sent. A failure
 * at any step skips the remaining steps and goes straight to the subscriber's onError.
 */
package com.bramerel.pay.recharge;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.ebec.sdk.SuggestInFundInfo;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.DescInfo;
import com.bramerel.model.FirstRechargeInfo;
import com.bramerel.model.FundTimeInfo;
import com.bramerel.model.PayModeInfo;
import com.bramerel.model.RechargeAmountInfo;
import com.bramerel.sdk.ApiDefaultObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 充值逻辑
 */
public class RechargePresenterImpl extends BasicPresenterImpl<RechargeContract.RechargeView> implements RechargeContract.Presenter {

    /**
     * Obtained once from the ApiFactory singleton in the constructor and shared by all three
     * requests.
     */
    private IUserApi mUserApi;

    public RechargePresenterImpl(Context context, RechargeContract.RechargeView view) {
        super(context, view);
        mUserApi = ApiFactory.getInstance().getUserApi();
    }

    /**
     * 获取余额信息
     */
    @Override
    public void getBalance() {
        // On success only the numeric balance reaches the view; on failure the view gets the
        // message that ApiDefaultObserver extracts.
        createObservable(mUserApi.getBalanceInfo()).subscribe(new ApiDefaultObserver<BalanceInfo>() {
            @Override
            protected void onError(String msg) {
                if (mView != null) {
                    mView.onLoadBalanceFailed(msg);
                }
            }

            @Override
            protected void accept(BalanceInfo balanceInfo) {
                if (mView != null) {
                    mView.onLoadBalance(balanceInfo.getBalance());
                }
            }
        });
    }

    @Override
    public void getFirstRecharge() {
        // Chains two requests: the recharge-status result is reported first, then the
        // first-recharge description is fetched.
        createObservable(mUserApi.isRecharge())
                .flatMap(new Function<FirstRechargeInfo, ObservableSource<DescInfo>>() {
                    @Override
                    public ObservableSource<DescInfo> apply(FirstRechargeInfo firstRechargeInfo) throws Exception {
                        // An isRecharge value of 0 is reported as true (first recharge); any other
                        // value, for example 1, is reported as false.
                        mView.onLoadFirstRechargeSuccess(firstRechargeInfo.getIsRecharge() == 0 ? true : false);
                        // The description request starts only after the status arrives; if the
                        // status request fails, this function never runs and onError below is
                        // called.
                        return createObservable(mUserApi.firsterChargeDesc());
                    }
                })
                .subscribe(new ApiDefaultObserver<DescInfo>() {
                    @Override
                    protected void onError(String msg) {
                        // A failure of either request sends an empty description instead of the
                        // error message, so the screen just shows no text.
                        mView.onLoadFirstRechargeDesc("");
                    }

                    @Override
                    protected void accept(DescInfo descInfo) {
                        mView.onLoadFirstRechargeDesc(descInfo.getDesc());
                    }
                });
    }

    @Override
    public void getRechargeInfo() {
        // Shown before any request is sent and hidden by doFinally below, whichever way the chain
        // ends.
        mView.showLoading();
        // 获取充值最小金额和充值金额
        // 获取资金流水到账时间
        createObservable(mUserApi.getSuggestRechargeInfo())
                .flatMap(new Function<SuggestInFundInfo, Observable<List<PayModeInfo>>>() {
                    @Override
                    public Observable<List<PayModeInfo>> apply(@NonNull SuggestInFundInfo suggestInFundInfo) throws Exception {
                        // Turns the comma-separated funds text into one amount item per piece;
                        // "50,100,200" gives three items, in that order.
                        List<RechargeAmountInfo> infos = new ArrayList<>();
                        // Pieces are not trimmed, so "50, 100" yields "50" and " 100".
                        String[] numberArray = suggestInFundInfo.getFunds().split(",");
                        for (int i = 0; i < numberArray.length; i++) {
                            infos.add(new RechargeAmountInfo(numberArray[i]));
                        }
                        // Amounts and the minimum reach the view before the pay-mode request is
                        // sent, so they show even if later steps fail.
                        if (mView != null) {
                            mView.onLoadRechargeAmount(infos);
                            mView.onLoadMinAmount(suggestInFundInfo.getMinFund());
                        }

                        // The pay-mode request runs only after the suggestion data has arrived.
                        return createObservable(mUserApi.getPayModeList(1));
                    }
                })
                .flatMap(new Function<List<PayModeInfo>, Observable<FundTimeInfo>>() {
                    @Override
                    public Observable<FundTimeInfo> apply(@NonNull List<PayModeInfo> payModeInfos) throws Exception {
                        if (mView != null) {
                            mView.onLoadPayModeList(payModeInfos);
                        }

                        // The fund-time request is the last step; its result is the only value
                        // that reaches accept below.
                        return createObservable(mUserApi.getFundTimeInfo("IN"));
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                })
                .subscribe(new ApiDefaultObserver<FundTimeInfo>() {

                    // Any of the three requests failing ends up here; callbacks already delivered
                    // by earlier steps stay on screen.
                    @Override
                    protected void onError(String msg) {
                        if (mView != null) {
                            mView.onLoadBasicInfoFailed(msg);
                        }
                    }

                    @Override
                    protected void accept(FundTimeInfo fundTimeInfo) {
                        if (mView != null) {
                            mView.onShowFundTimeInfo(fundTimeInfo.getInfo());
                        }
                    }
                });

    }
}
