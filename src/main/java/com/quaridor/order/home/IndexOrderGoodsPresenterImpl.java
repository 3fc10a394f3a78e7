/*
 * Presenter for the home order screen. It fetches home index data, trade times, the order list,
 * bulletins, balance, coupons, recharge status and descriptive texts through API objects obtained
 * from ApiFactory, and hands each result to the view. It registers with QuotationManager in the
 * constructor, so quotation and market-status pushes reach the onEvent methods, which update the
 * cached product parents and open orders in place and tell the view only about prices that
 * changed. start runs the three loaders, and destroy unregisters before the base teardown. The
 * last popup is stored as JSON in preferences, and its timestamp goes out with the next popup
 * request.
 */
package com.quaridor.order.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.IQuotationEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IOrderApi;
import com.bramerel.ebec.sdk.IProductApi;
import com.bramerel.ebec.sdk.IQuotationApi;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.CouponResponseInfo;
import com.bramerel.model.DescInfo;
import com.bramerel.model.FirstRechargeInfo;
import com.bramerel.model.GoodnewsInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.MarketStatusInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.ServiceQQInfo;
import com.bramerel.model.SuggestNumbersInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.model.UpDwonCompareInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.google.gson.Gson;
import com.rae.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class IndexOrderGoodsPresenterImpl extends BasicPresenterImpl<IndexOrderGoodsContract.IndexOrderGoodsView>
        implements IndexOrderGoodsContract.Presenter, IQuotationEvent {
    /**
     * Preference key under which getDialogInfo stores the last popup response as JSON.
     */
    private static final String KEY_POP_INFO = "KEY_POP_INFO";
    private final IProductApi mProductApi;
    private final IUserApi mUserApi;
    private final IQuotationApi mQuotationApi;
    private final ITradeApi mTradeApi;
    private final IOrderApi mApi;
    /**
     * Product groups from the last successful home index load; onEvent reads each group's parent
     * quotation from here.
     */
    private List<HomeIndexProductInfo> mChildProducts;
    /**
     * Quotation list from the same load; onEvent only checks that it is non-empty before updating
     * parents.
     */
    private List<QuotationProductInfo> mQuotationProductInfos;
    private HomeIndexInfo mHomeIndexInfo;
    /**
     * Open orders from the latest loadRepeated response; onEvent overwrites each order's last
     * price in place, and this same list is passed to updateMyIncome.
     */
    public List<OrderInfo> mOrderInfos;
    /**
     * Created once and then cleared and refilled by loadBalanceAndCoupons; getSuggestNumbers
     * returns this same instance, so holders of it see each reload's contents.
     */
    private List<Integer> mSuggestNumbers;
    /**
     * Last popup delivered by the server, kept for getCachedPopInfo; null until getDialogInfo
     * succeeds.
     */
    private PopUpInfo mPopUpInfo;
    private SPUtils spUtils;

    public IndexOrderGoodsPresenterImpl(Context context, IndexOrderGoodsContract.IndexOrderGoodsView view) {
        super(context, view);
        mProductApi = ApiFactory.getInstance().getProductApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
        mSuggestNumbers = new ArrayList<>();
        mQuotationApi = ApiFactory.getInstance().getQuotationApi();
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        mApi = ApiFactory.getInstance().getOrderApi();
        // Preferences file named after the runtime class name; in this class it holds only the
        // popup JSON.
        spUtils = new SPUtils(getClass().getName());
        // The filter limits pushes to the real-market channel with its open, close and
        // market-status actions. Registration happens here, at construction, so pushes can arrive
        // before start has loaded anything.
        QuotationFilter filter = new QuotationFilter("REAL_MARKET");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("WS_RSP_TYPE_CLOSE");
        filter.addAction("MARKET_STATUS");
        QuotationManager.getInstance().register(this,filter);
    }

    @Override
    public void start() {
        super.start();
        // Each loader subscribes to its own requests and none waits for another's result, so the
        // view receives results in whatever order they complete.
        loadBasicData();
        loadBalanceAndCoupons();
        loadRepeated();
    }

    public void loadBasicData() {
        createObservable(mProductApi.getHomeIndexInfos()).subscribe(new ApiDefaultObserver<HomeIndexInfo>() {
            @Override
            protected void onError(String errorMsg) {
                if (mView != null) {
                    mView.refreshCompleted();
                }
            }

            @Override
            protected void accept(HomeIndexInfo indexInfo) {
                // onEvent updates quotations only once both of these lists are non-empty, so their
                // pushes that arrive before this load succeeds are dropped.
                mChildProducts = indexInfo.getIndexDetailDtoList();
                mQuotationProductInfos = indexInfo.getQuotations();
                mHomeIndexInfo = indexInfo;
                mView.onLoadOrderIndexData(indexInfo);
                mView.refreshCompleted();
            }
        });

        createObservable(mQuotationApi.getTradeTimeInfo()).subscribe(new ApiDefaultObserver<TradeTimeInfo>() {
            @Override
            protected void onError(String errorMsg) {

            }

            @Override
            protected void accept(TradeTimeInfo timeInfo) {
                if (mView != null) {
                    mView.onLoadTradeTimeInfo(timeInfo);
                }
            }
        });
    }

    @Override
    public void loadRepeated() {
        createObservable(mApi.getOrderList()).subscribe(new ApiDefaultObserver<List<OrderInfo>>() {
            @Override
            protected void onError(String errorMsg) {
                if (mView != null) {
                    mView.onLoadFailed(errorMsg);
                }
            }

            @Override
            protected void accept(List<OrderInfo> orderInfos) {
                // Kept so that later quotation pushes can update each order's last price and
                // re-render income without another request.
                mOrderInfos = orderInfos;
                if (mView != null) {
                    mView.updateMyIncome(mOrderInfos);
                }
            }
        });

        createObservable(mUserApi.getGoodnews()).subscribe(new ApiDefaultObserver<GoodnewsInfo.NewLists>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onLoadBulletinFailed();
            }

            @Override
            protected void accept(GoodnewsInfo.NewLists newLists) {
                // Only each item's description text reaches the view, in the order the server
                // listed the items.
                List<String> bulletinInfos = new ArrayList<>();
                for (GoodnewsInfo info : newLists.getNewList()) {
                    bulletinInfos.add(info.getDesc());
                }
                mView.onLoadBulletinSuccess(bulletinInfos);
            }
        });
    }

    @Subscribe
    public void onEvent(MarketStatusInfo statusInfo) {
        LogUtils.e("开休市推送", "by" + mView);
        if (mView != null) {
            // The pushed status is wrapped in a TradeTimeInfo so the view handles it the same way
            // as a fetched trade time.
            mView.onLoadTradeTimeInfo(new TradeTimeInfo(statusInfo.getStatus()));
        }
    }

    @Override
    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotationInfoSparseArray) {
        if (mView != null) {
            if (!Rx.isEmpty(mQuotationProductInfos) && !Rx.isEmpty(mChildProducts)) {
                // Groups with no children or no parent are skipped. For the others, the parent's
                // product id is parsed to an int and used as the key into the pushed array; for
                // example, id "12" looks up key 12, and groups whose product is absent from this
                // push are left alone.
                for (HomeIndexProductInfo homeIndexProductInfo : mChildProducts) {
                    List<ProductInfo> subProducts = homeIndexProductInfo.getChild();
                    if (Rx.isEmpty(subProducts)) {
                        continue;
                    }
                    QuotationProductInfo parent = homeIndexProductInfo.getParent();
                    if (parent == null) {
                        continue;
                    }
                    QuotationInfo info = quotationInfoSparseArray.get(Rx.parseInt(parent.getProductId()));
                    if (info == null)
                        continue;
                    // Exact double comparison: any difference counts as a change, and an equal
                    // price causes no update or redraw.
                    if (info.getMarketPrice() != parent.getLastPrice()) {
                        parent.setLastPrice(info.getMarketPrice());
                        mView.onUpdateQuotation(parent);
                    }
                }
            }
            // Counts orders whose price changed. For example, three open orders with a new price
            // for one gives 1, and updateMyIncome is called once with the whole list; zero changes
            // skip the call entirely.
            int updateCount = 0;
            if (mOrderInfos != null) {
                for (OrderInfo orderInfo : mOrderInfos) {
                    QuotationInfo quotationInfo = quotationInfoSparseArray.get(Rx.parseInt(orderInfo.getProductid()));
                    if (quotationInfo != null && quotationInfo.getMarketPrice() != orderInfo.getLast()) {
                        updateCount++;
                        LogUtils.e(orderInfo.getName() + "----原价格：" + orderInfo.getLast() + "  更新价格:" + quotationInfo.getMarketPrice());
                        orderInfo.setLast(quotationInfo.getMarketPrice());
                    }
                }
                if (updateCount != 0) {
                    mView.updateMyIncome(mOrderInfos);
                }
            }
        }
    }

    @Override
    public void getServiceQQ() {
        mView.showLoading();
        // doFinally hides the indicator after both success and error, pairing with showLoading
        // above.
        createObservable(mUserApi.queryQQUrl()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                mView.hideLoading();
            }
        }).subscribe(new ApiDefaultObserver<ServiceQQInfo>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onLoadServiceQQFailed(errorMsg);
            }

            @Override
            protected void accept(ServiceQQInfo info) {
                mView.onLoadServiceQQSuccess(info.getQqUrl());
            }
        });
    }

    @Override
    public void destroy() {
        // Unregistering first stops quotation pushes into this presenter before the base presenter
        // tears down.
        QuotationManager.getInstance().unregister(this);
        super.destroy();
    }

    @Override
    public void registerQuotation() {
    }

    @Override
    public void unregisterQuotation() {
    }

    @Override
    public void loadBalanceAndCoupons() {
        // Coupon query, then suggested numbers, then balance: each request starts only after the
        // previous one emits, and an error at any step ends the chain in onError, which shows "--"
        // for the balance.
        createObservable(mUserApi.queryCouponInfos()).flatMap(new Function<CouponResponseInfo, Observable<SuggestNumbersInfo>>() {
            @Override
            public Observable<SuggestNumbersInfo> apply(@NonNull CouponResponseInfo info) throws Exception {
                return createObservable(mTradeApi.getSuggestNumbers());
            }
        }).flatMap(new Function<SuggestNumbersInfo, Observable<BalanceInfo>>() {
            @Override
            public Observable<BalanceInfo> apply(@NonNull SuggestNumbersInfo info) throws Exception {
                // The numbers arrive as one comma-separated string; for example, "10,20,50"
                // becomes [10, 20, 50]. Clearing first keeps a reload from appending duplicates.
                mSuggestNumbers.clear();
                String[] strings = info.getNumbers().split(",");
                for (int i = 0; i < strings.length; i++) {
                    mSuggestNumbers.add(i, Rx.parseInt(strings[i]));
                }
                return createObservable(mUserApi.getBalanceInfo());
            }
        }).subscribe(new ApiDefaultObserver<BalanceInfo>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onLoadBalanceFailed("--");
            }

            @Override
            protected void accept(BalanceInfo balanceInfo) {
                mView.onLoadBalanceInfo(balanceInfo);
            }
        });
        createObservable(mUserApi.isRecharge()).flatMap(new Function<FirstRechargeInfo, ObservableSource<DescInfo>>() {
            @Override
            public ObservableSource<DescInfo> apply(FirstRechargeInfo info) throws Exception {
                // An isRecharge value of 0 is reported as true, before the description request
                // starts; a failure of either request shows an empty description.
                mView.onLoadFirstRechargeSuccess(info.getIsRecharge() == 0);
                return createObservable(mUserApi.firsterChargeDesc());
            }
        }).subscribe(new ApiDefaultObserver<DescInfo>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onLoadFirstRechargeDesc("");
            }

            @Override
            protected void accept(DescInfo info) {
                mView.onLoadFirstRechargeDesc(info.getDesc());
            }
        });
        createObservable(mUserApi.tradedayDesc()).subscribe(new ApiDefaultObserver<DescInfo>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onLoadTimeDescFailed("");
            }

            @Override
            protected void accept(DescInfo info) {
                mView.onLoadTimeDescSuccess(info.getDesc());
            }
        });
        // Coupons are queried again on their own, so the valid value reaches the view even when
        // the balance chain fails.
        createObservable(mUserApi.queryCouponInfos()).subscribe(new ApiDefaultObserver<CouponResponseInfo>() {
            @Override
            protected void onError(String errorMsg) {
                mView.onLoadCouponFailed();
            }

            @Override
            protected void accept(CouponResponseInfo couponResponseInfo) {
                mView.onLoadCouponSuccess(couponResponseInfo.getValidValue());
            }
        });
    }

    @Override
    public void loadUpDownCompare(String area) {
        // The catch covers only exceptions thrown while building and subscribing; request failures
        // arrive in onError instead.
        try {
            createObservable(mUserApi.getUpDownCompare(area)).subscribe(new ApiDefaultObserver<UpDwonCompareInfo>() {
                @Override
                protected void onError(String errorMsg) {
                    mView.onLoadUpDownCompareFailed();
                }

                @Override
                protected void accept(UpDwonCompareInfo upDwonCompareInfo) {
                    mView.onLoadUpDownCompareSuccess(upDwonCompareInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public PopUpInfo getCachedPopInfo() {
        return mPopUpInfo;
    }

    @Override
    public void getDialogInfo() {
        Gson gson = new Gson();
        String local = spUtils.getString(KEY_POP_INFO);
        // With nothing stored, or stored JSON that parses to null, the parameter stays empty and
        // null is sent; otherwise the stored popup's timestamp is sent.
        String parameter = "";
        if (!TextUtils.isEmpty(local)) {
            PopUpInfo info = gson.fromJson(local, PopUpInfo.class);
            if (info != null) {
                parameter += info.getTimestamp();
            }
        }
        createObservable(mProductApi.getPopUpInfo("popup", TextUtils.isEmpty(parameter) ? null : parameter)).subscribe(new ApiDefaultObserver<PopUpInfo>() {
            @Override
            protected void onError(String errorMsg) {

            }

            @Override
            protected void accept(PopUpInfo info) {
                // A non-null response replaces the stored JSON. A null one still replaces
                // mPopUpInfo and reaches the view, but the stored JSON is kept.
                if (info != null) {
                    spUtils.putString(KEY_POP_INFO, gson.toJson(info));
                }
                mPopUpInfo = info;
                mView.onLoadDialogInfo(info);
            }
        });
    }

    @Override
    public List<Integer> getSuggestNumbers() {
        return mSuggestNumbers;
    }
}
