/*
 * Loads the data behind a quotation detail screen and keeps the prices of its related products
 * current. getQuotationBasicInfo chains four API calls (product detail, current price, trade
 * hours, home index), handing each result to the view before starting the next, then registers for
 * live quotations and stores the current product's child list in mProductList. onEvent, an
 * EventBus subscriber, reads and updates that shared list, so it does nothing until the list is
 * set. getProductBasicInfo separately gathers trade data into a Param, and destroy unregisters
 * from quotation updates.
 */
package com.bramerel.product.quotation.detail;

import android.content.Context;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IOrderApi;
import com.bramerel.ebec.sdk.IProductApi;
import com.bramerel.ebec.sdk.IQuotationApi;
import com.bramerel.ebec.sdk.ITradeApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.SuggestNumbersInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.model.TradeType;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.ApiException;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class QuotationDetailPresenterImpl extends BasicPresenterImpl<QuotationDetailContract.View>
        implements QuotationDetailContract.Presenter {

    private IProductApi mApi;
    private IQuotationApi mQuotationApi;
    private ITradeApi mTradeApi;
    private IUserApi mUserApi;
    private IOrderApi mOrderApi;
    private IProductApi mProductApi;

    /**
     * Children of the home-index entry whose parent matches the current quotation id; null until
     * getQuotationBasicInfo finds a match, and onEvent changes its items' last prices in place.
     */
    private List<ProductInfo> mProductList;

    public QuotationDetailPresenterImpl(Context context, QuotationDetailContract.View view) {
        super(context, view);

        // mApi and mProductApi are both obtained from getProductApi; mApi serves the detail
        // lookups and mProductApi the home index.
        mApi = ApiFactory.getInstance().getProductApi();
        mQuotationApi = ApiFactory.getInstance().getQuotationApi();
        mTradeApi = ApiFactory.getInstance().getTradeApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
        mOrderApi = ApiFactory.getInstance().getOrderApi();
        mProductApi = ApiFactory.getInstance().getProductApi();
    }

    @Override
    public void getQuotationBasicInfo() {
        // Each flatMap passes its result to the view and then issues the next request, so the
        // calls run strictly in sequence and an error at any step skips all later steps and ends
        // in onError below.
        createObservable(mApi.getProductDetailById(mView.getQuotationId()))
                .flatMap(new Function<ProductInfo, Observable<QuotationInfo>>() {
                    @Override
                    public Observable<QuotationInfo> apply(ProductInfo productInfo) throws Exception {
                        mView.onLoadProductInfo(productInfo);
                        return createObservable(mQuotationApi.getProductPrice(mView.getQuotationId()));
                    }
                })
                .flatMap(new Function<QuotationInfo, Observable<TradeTimeInfo>>() {
                    @Override
                    public Observable<TradeTimeInfo> apply(QuotationInfo quotationInfo) throws Exception {
                        if (mView != null) {
                            mView.onLoadQuotationPrice(quotationInfo);
                        }
                        return createObservable(mQuotationApi.getTradeTimeInfo());
                    }
                })
                .flatMap(new Function<TradeTimeInfo, Observable<HomeIndexInfo>>() {
                    @Override
                    public Observable<HomeIndexInfo> apply(TradeTimeInfo tradeTimeInfo) throws Exception {
                        if (mView != null) {
                            mView.onLoadTradeTimeInfo(tradeTimeInfo);
                        }
                        return  createObservable(mProductApi.getHomeIndexInfos());
                    }
                })
                .subscribe(new ApiDefaultObserver<HomeIndexInfo>() {
            @Override
            protected void onError(String errorMessage) {

            }

            @Override
            protected void accept(HomeIndexInfo o) {
                // Registration runs before the empty-list check, so updates are subscribed even
                // when no child list is found, though onEvent ignores them while mProductList is
                // null.
                registerQuotation();
                if(o.getIndexDetailDtoList() ==null ||o.getIndexDetailDtoList().size() == 0) return;
                // Find the index entry whose parent is the current product and show its children
                for(HomeIndexProductInfo info : o.getIndexDetailDtoList()){
                    if(info.getParent() == null) continue;
                    // Entries without a parent are skipped; the first entry whose parent id equals
                    // the quotation id supplies the list and ends the search.
                    if(info.getParent().getProductId().equals(mView.getQuotationId())){
                        mProductList = info.getChild();
                        mView.onLoadProductList(mProductList);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void registerQuotation() {
        QuotationFilter filter = new QuotationFilter("MARKET_STATUS");
        filter.addAction("REAL_MARKET");
        // Dropping any earlier registration first lets this method be called again, as each
        // getQuotationBasicInfo load does, with only the new filter requested.
        QuotationManager.getInstance().unregister(this);
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void unregisterQuotation() {
        QuotationManager.getInstance().unregister(this);
    }

    @Override
    public void getProductBasicInfo(final String productId, TradeType tradeType) {
        //创建传输实体类
        final Param param = new Param();
        // Only type is set before any request; the remaining fields are filled as each request in
        // the chain returns.
        param.type = tradeType;

        mView.showLoading();
        createObservable(mQuotationApi.getTradeTimeInfo())
        .flatMap(new Function<TradeTimeInfo, Observable<ProductInfo>>() {
            @Override
            public Observable<ProductInfo> apply(TradeTimeInfo tradeTimeInfo) throws Exception {
                // Any flag other than 1 aborts the chain with a market-closed error, which skips
                // the product lookup and reaches onError with param holding only type.
                if(tradeTimeInfo.getFlag() != 1) throw new ApiException("目前休市,暂停服务");
                return createObservable(mApi.getProductDetailById(productId));
            }
        }).flatMap(new Function<ProductInfo, Observable<SuggestNumbersInfo>>() {
            @Override
            public Observable<SuggestNumbersInfo> apply(ProductInfo productInfo) throws Exception {
                param.product = productInfo;
                return createObservable(mTradeApi.getSuggestNumbers());
            }

        })
        .flatMap(new Function<SuggestNumbersInfo, Observable<List<CouponInfo>>>() {
            @Override
            public Observable<List<CouponInfo>> apply(@NonNull SuggestNumbersInfo numbersInfo) throws Exception {
                List<Integer> numberList = new ArrayList<>();
                // The comma-separated string is split and each piece parsed in order, e.g.
                // "1,5,10" gives [1, 5, 10]; since i always equals the list size, add(i, ...)
                // appends.
                String[] numberArray = numbersInfo.getNumbers().split(",");
                for(int i = 0, length = numberArray.length; i < length; i ++)
                {
                    numberList.add(i, Rx.parseInt(numberArray[i]));
                }
                param.numbers = numberList;
                param.maxDefineCount = numbersInfo.getMaxNumber();
                return createObservable(mTradeApi.getValidCouponList(productId));
            }
        })
        .flatMap(new Function<List<CouponInfo>, Observable<BalanceInfo>>() {
            @Override
            public Observable<BalanceInfo> apply(@NonNull List<CouponInfo> couponInfos) throws Exception {
                param.infos = couponInfos;
                return createObservable(mUserApi.getBalanceInfo());
            }
        })
        .flatMap(new Function<BalanceInfo, Observable<OrderInfo>>() {
            @Override
            public Observable<OrderInfo> apply(BalanceInfo balanceInfo) throws Exception {
                param.balanceInfo = balanceInfo;
                return createObservable(mOrderApi.getOrderInfoByProductId(productId));
            }
        })
        .doFinally(new Action() {
            @Override
            public void run() throws Exception {
                mView.hideLoading();
            }
        })
        .subscribe(new ApiDefaultObserver<OrderInfo>() {
            @Override
            protected void onError(String errorMessage) {
                // param may be partly filled here: a failure in the coupon request, for example,
                // leaves type, product, numbers and maxDefineCount set but infos, balanceInfo and
                // orderInfo unset.
                mView.onLoadProductInfoFailed(productId,param,errorMessage);
            }

            @Override
            protected void accept(OrderInfo o) {
                param.orderInfo = o;
                mView.onLoadProductBasicInfo(param);
            }
        });

    }

    /**
     * Receives live quotations keyed by integer product id; the whole array goes to the view, then
     * each child product whose quoted market price differs from its last price is updated in place
     * and reported singly.
     */
    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> arr){
        if(mView == null || mProductList == null) return;
        mView.onLoadAllQuotations(arr);
        for(ProductInfo info : mProductList){
            // Product ids are strings, so "102" is parsed to look up key 102; products without a
            // quotation in the array are left unchanged.
            QuotationInfo quotationInfo = arr.get(Rx.parseInt(info.getProductId()));
            if(quotationInfo != null){
                if(quotationInfo.getMarketPrice() != info.getLastPrice()){
                    LogUtils.e(info.getName()+"----原价格："+info.getLastPrice() + "  更新价格:"+ quotationInfo.getMarketPrice());
                    info.setLastPrice(quotationInfo.getMarketPrice());
                    mView.onUpdateProductPrices(info);
                }
            }
        }
    }

    @Override
    public void destroy() {
        // Unregistering before the parent's teardown stops the quotation manager from delivering
        // further updates to this presenter.
        unregisterQuotation();
        super.destroy();
    }
}
