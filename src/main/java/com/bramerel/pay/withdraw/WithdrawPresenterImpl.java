/*
 * Backs the withdrawal screen: loads its reference data in one sequential chain, sends the SMS
 * check code and submits the withdrawal. Loading reads the province list on an io-scheduler
 * thread, then requests the bank list, the balance and the "OUT" fund-time info, each only after
 * the previous step has emitted. The province and bank lists are cached here for the view's
 * selectors. Submission and SMS requests pull their inputs from the view's getters at call time
 * and report back through view callbacks.
 */
package com.bramerel.pay.withdraw;

import android.content.Context;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IPushApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.BankInfo;
import com.bramerel.model.FundTimeInfo;
import com.bramerel.model.ProvinceInfo;
import com.bramerel.pay.selector.ProvinceHelper;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class WithdrawPresenterImpl extends BasicPresenterImpl<WithdrawContract.WithdrawView>
        implements WithdrawContract.Presenter {
    private IUserApi mUserApi;
    private IPushApi mPushApi;
    /**
     * Both caches stay null until their step in getBalanceAndBankList has run; the activity checks
     * the bank list for null or empty before opening its selector.
     */
    private List<BankInfo> mBankInfos;
    private List<ProvinceInfo> mProvinces;

    public WithdrawPresenterImpl(Context context, WithdrawContract.WithdrawView view) {
        super(context, view);
        mUserApi = ApiFactory.getInstance().getUserApi();
        mPushApi = ApiFactory.getInstance().getPushApi();
    }

    @Override
    public void getBalanceAndBankList() {
        // Each terminal callback of the chain, error or success, calls hideLoading to balance this
        // call.
        mView.showLoading();
        //获取省市列表
        Observable<FundTimeInfo> basicData = createObservable(Observable.create(new ObservableOnSubscribe<List<ProvinceInfo>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ProvinceInfo>> e) throws Exception {
                e.onNext(ProvinceHelper.getProvinceInfos());
            }
        }).subscribeOn(Schedulers.io()))
                //获取银行列表
                .flatMap(new Function<List<ProvinceInfo>, Observable<List<BankInfo>>>() {
                    @Override
                    public Observable<List<BankInfo>> apply(@NonNull List<ProvinceInfo> provinceInfos) throws Exception {
                        // Provinces are cached before the bank request, so they stay available
                        // even if a later step fails.
                        mProvinces = provinceInfos;

                        return createObservable(mUserApi.getBankList());
                    }
                })
                //获取余额
                .flatMap(new Function<List<BankInfo>, Observable<BalanceInfo>>() {
                    @Override
                    public Observable<BalanceInfo> apply(@NonNull List<BankInfo> bankInfos) throws Exception {
                        // The bank list is cached and handed to the view before the balance is
                        // requested.
                        mBankInfos = bankInfos;
                        mView.onLoadBankList(bankInfos);

                        return createObservable(mUserApi.getBalanceInfo());
                    }
                })
                .flatMap(new Function<BalanceInfo, Observable<FundTimeInfo>>() {
                    @Override
                    public Observable<FundTimeInfo> apply(@NonNull BalanceInfo balanceInfo) throws Exception {
                        mView.onLoadBalanceInfo(balanceInfo);
                        // Last step: the returned info text is what onLoadFundTimeInfo puts in the
                        // fund-time label.
                        return createObservable(mUserApi.getFundTimeInfo("OUT"));
                    }
                });

        // An error in any step ends the chain, so later requests are skipped and the view gets a
        // single failure message.
        basicData.subscribe(new ApiDefaultObserver<FundTimeInfo>() {
            @Override
            protected void onError(String msg) {
                mView.hideLoading();
                mView.onLoadBasicDataFailed(msg);
            }

            @Override
            protected void accept(FundTimeInfo info) {
                mView.hideLoading();
                mView.onLoadFundTimeInfo(info.getInfo());
            }
        });
    }

    @Override
    public void getCheckCode() {
        // Code type and phone come from the view. The activity starts its countdown right after
        // calling this, whatever the result.
        createObservable(mPushApi.sendSMS(mView.getCheckCodeType(), mView.getPhone(), null))
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String msg) {
                        mView.onSmsFailed(msg);
                    }

                    @Override
                    protected void accept(Empty empty) {
                        mView.onSmsSuccess();
                    }
                });
    }

    @Override
    public void withdrawAmount() {
        // Both outcomes call hideLoading to close the dialog opened here.
        mView.showWithdrawLoading();
        // Arguments follow withdrawAmout's order: amount, province, city, bank code, branch,
        // account, real name, fund password, check code. Each value is read from the view at this
        // moment.
        createObservable(mUserApi.withdrawAmout(mView.getWithdrawAmount(),
                mView.getProvince(),
                mView.getCity(),
                mView.getBankCode(),
                mView.getSubBank(),
                mView.getBankAccount(),
                mView.getRealName(),
                mView.getFundPassword(),
                mView.getCheckCode())).subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            protected void onError(String msg) {
                mView.hideLoading();
                mView.onWithdrawFailed(msg);
            }

            @Override
            protected void accept(Empty empty) {
                mView.hideLoading();
                mView.onWithdrawSuccess();
            }
        });
    }

    @Override
    public List<BankInfo> getBankInfos() {
        return mBankInfos;
    }

    @Override
    public List<ProvinceInfo> getProvinceInfos() {
        return mProvinces;
    }
}
