/*
 * Loads the ranking list for the selected area, overlays live market prices and sorts it by the
 * view's chosen ordering before handing it to the view. start fetches from the trade API and
 * caches the raw list in mRankingInfoList, and refresh replays that cache through the same
 * reOrderBy pipeline without fetching. Quotation pushes arrive through onEvent; they are kept in
 * mQuotations and call refresh only when some cached price differs. The constructor registers with
 * QuotationManager, and only destroy unregisters.
 */
package com.bramerel.product.quotation;

import android.content.Context;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.IQuotationEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.model.Area;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.RankingInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.rae.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RankingListPresenterImpl extends BasicPresenterImpl<RankingListContract.View> implements RankingListContract.Presenter, IQuotationEvent {

    /**
     * Last list received from the API, in server order; sorting works on copies, so every later
     * re-sort starts from this order.
     */
    private List<RankingInfo> mRankingInfoList;
    /**
     * Latest quotation push, keyed by integer product id; it stays null until a push arrives after
     * a list has been loaded.
     */
    private SparseArray<QuotationInfo> mQuotations;
    private ITradeApi mTradeApi;

    public RankingListPresenterImpl(Context context, RankingListContract.View view) {
        super(context, view);
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        // Only quotations that match the REAL_MARKET filter are delivered to onEvent.
        QuotationFilter quotationFilter = new QuotationFilter("REAL_MARKET");
        QuotationManager.getInstance().register(this, quotationFilter);
    }

    @Override
    public void start() {
        super.start();
        // The area is read at call time, so a filter change takes effect only through another
        // start.
        Area area = mView.getArea();
        Observable<List<RankingInfo>> observable = createObservable(mTradeApi.getRankingList(area.name()));
        reOrderBy(observable.map(new Function<List<RankingInfo>, List<RankingInfo>>() {
            @Override
            public List<RankingInfo> apply(@NonNull List<RankingInfo> rankingInfoList) throws Exception {
                // Runs on the io scheduler and caches the list before the price overlay and
                // sorting; refresh later replays this cached list.
                mRankingInfoList = rankingInfoList;
                return rankingInfoList;
            }
        }));
    }

    @Override
    public void destroy() {
        QuotationManager.getInstance().unregister(this);
        super.destroy();
    }

    //比较结果进行送达
    protected void reOrderBy(Observable<List<RankingInfo>> observable) {
        observable.subscribeOn(Schedulers.io())
                //设置最新报价
                .map(new Function<List<RankingInfo>, List<RankingInfo>>() {
                    @Override
                    public List<RankingInfo> apply(@NonNull List<RankingInfo> rankingInfos) throws Exception {
                        // A shallow copy: the sorts below reorder only the copy, while
                        // setLastPrice still writes into the objects held by mRankingInfoList.
                        List<RankingInfo> copy = new ArrayList<>(rankingInfos);
                        if (mQuotations != null && mQuotations.size() > 0) {
                            for (RankingInfo info : copy) {
                                // Product ids are parsed to int to match the SparseArray keys; a
                                // product without a quotation keeps its price from the API.
                                QuotationInfo quotationInfo = mQuotations.get(Rx.parseInt(info.getProductId()));
                                if (quotationInfo != null) {
                                    info.setLastPrice(quotationInfo.getMarketPrice());
                                }
                            }
                        }
                        return copy;
                    }
                })
                //排序处理
                .map(new Function<List<RankingInfo>, List<RankingInfo>>() {
                    @Override
                    public List<RankingInfo> apply(@NonNull List<RankingInfo> rankingInfoList) throws Exception {
                        String priceOrderBy = mView.getPriceOrderBy();
                        // DEFAULT, compared ignoring case, skips sorting and keeps the incoming
                        // order.
                        if(!"DEFAULT".equalsIgnoreCase(priceOrderBy)) {
                            Collections.sort(rankingInfoList, new Comparator<RankingInfo>() {
                                @Override
                                public int compare(RankingInfo o1, RankingInfo o2) {
                                    // AES sorts ascending and DESC descending, so prices 5, 3, 9
                                    // become 3, 5, 9 or 9, 5, 3; any other value gives 0 for every
                                    // pair, and the stable sort then keeps the order.
                                    int value = getCompareValue(mView.getPriceOrderBy());
                                    return Double.compare(o1.getLastPrice(), o2.getLastPrice()) * value;
                                }
                            });
                        }
                        return rankingInfoList;
                    }
                })
                // 涨幅排序
                .map(new Function<List<RankingInfo>, List<RankingInfo>>() {
                    @Override
                    public List<RankingInfo> apply(@NonNull List<RankingInfo> rankingInfoList) throws Exception {
                        // Runs after the price sort, so if both orderings were active the rise
                        // order would win, with ties left in price order by the stable sort.
                        String roseOrderBy = mView.getRoseOrderBy();
                        if(!"DEFAULT".equalsIgnoreCase(roseOrderBy)) {
                            Collections.sort(rankingInfoList, new Comparator<RankingInfo>() {
                                @Override
                                public int compare(RankingInfo o1, RankingInfo o2) {
                                    int value = getCompareValue(mView.getRoseOrderBy());
                                    return Double.compare(o1.getScopePercent(), o2.getScopePercent()) * value;
                                }
                            });
                        }
                        return rankingInfoList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDefaultObserver<List<RankingInfo>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Both callbacks skip delivery when mView is null.
                        if (mView != null) {
                            mView.onLoadDataFailed(errorMsg);
                        }
                    }

                    @Override
                    protected void accept(List<RankingInfo> rankingInfoList) {
                        if (mView != null) {
                            mView.onLoadDataSuccess(rankingInfoList);
                        }
                    }
                });
    }

    /**
     * Maps an ordering name to a comparator sign: 1 for AES, -1 for DESC and 0 for anything else.
     */
    private int getCompareValue(String orderBy){
        if("AES".equalsIgnoreCase(orderBy))
            return 1;
        if("DESC".equalsIgnoreCase(orderBy))
            return -1;
        return 0;
    }

    @Override
    public void refresh() {
        // Does nothing before the first successful load, so an ordering change made earlier only
        // takes effect on the next start.
        if(!Rx.isEmpty(mRankingInfoList)) {
            reOrderBy(createObservable(Observable.just(mRankingInfoList)));
        }
    }

    @Subscribe
    @Override
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        // A push that arrives before any list is loaded is dropped without being stored, so the
        // first load shows API prices until a later push arrives.
        if (Rx.isEmpty(mRankingInfoList) || mView == null) {
            return;
        }
        // Stored even when no price changed, so the next start or refresh overlays these prices.
        mQuotations = quotations;
        int updateNum = 0;
        if (mQuotations != null && mQuotations.size() > 0) {
            for (RankingInfo rankingInfo : mRankingInfoList) {
                QuotationInfo info = mQuotations.get(Rx.parseInt(rankingInfo.getProductId()));
                // Counts the products whose pushed price differs from the cached one: with three
                // products and one new price, updateNum is 1 and the list is re-sorted. Once
                // refresh has written the new price into the shared objects, an identical push
                // counts 0.
                if (info != null && info.getMarketPrice() != rankingInfo.getLastPrice()) {
                    updateNum++;
                }
            }
        }
        if(updateNum!=0) {
            refresh();
        }
    }
}
