package com.bramerel.ebec.home.index;

import android.content.Context;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.IQuotationEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IProductApi;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.model.BannerInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.NewsCountInfo;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.ServiceQQInfo;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.model.event.UpdateUserInfoEvent;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.blankj.utilcode.utils.LogUtils;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Loads banners, then home data, in sequence. It keeps the product lists from that load and
 * patches their prices in place from live quote pushes.
 */
public class HomeIndexPresenterImpl extends BasicPresenterImpl<HomeIndexContract.View> implements HomeIndexContract.Presenter, IQuotationEvent {
    private IProductApi mProductApi;
    private IUserApi mUserApi;
    private HomeIndexInfo mHomeIndexInfo;
    private List<QuotationProductInfo> mQuotationProductInfos;//品种行情信息     单个行情数据的行情信息
    private List<HomeIndexProductInfo> mSections; //（黄金、白银、铜、品种分类列表数据）
    private static final String KEY_POP_INFO = "KEY_POP_INFO";
    private PopUpInfo mPopUpInfo;

    public HomeIndexPresenterImpl(Context context, HomeIndexContract.View view) {
        super(context, view);
        setTag(HomeIndexPresenterImpl.this.toString());
        mProductApi = ApiFactory.getInstance().getProductApi();
        mUserApi = ApiFactory.getInstance().getUserApi();
        setTag(HomeIndexPresenterImpl.this.toString());

        // Subscribes to REAL_MARKET quotes for the open and close actions. The registration is
        // undone in destroy.
        QuotationFilter filter = new QuotationFilter("REAL_MARKET");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("WS_RSP_TYPE_CLOSE");
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void start() {
        super.start();
        loadBasicInfo();
    }

    private void loadBasicInfo() {
        // Home data is requested only after banners succeed. A failure of either shows its message
        // and leaves the current list as it is. refreshCompleted still runs through doFinally.
        createObservable(mProductApi.getBannerInfos())
                .flatMap(new Function<List<BannerInfo>, Observable<HomeIndexInfo>>() {
                    @Override
                    public Observable<HomeIndexInfo> apply(List<BannerInfo> bannerInfos) throws Exception {
                        mView.onLoadBannerData(bannerInfos);
                        //获取首列数据信息 (包括父子商品信息、父商品信息、子商品信息、行情信息)
                        return createObservable(mProductApi.getHomeIndexInfos());
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The view can be gone by the time the request finishes.
                        if (mView != null) {
                            mView.refreshCompleted();
                        }
                    }
                })
                .subscribe(new ApiDefaultObserver<HomeIndexInfo>() {
                    @Override
                    protected void onError(String msg) {
                        if (mView != null) {
                            mView.onLoadBannerFailed(msg);
                        }
                    }

                    @Override
                    protected void accept(HomeIndexInfo homeIndexInfo) {
                        // These lists are cached because the quote handler mutates the prices on
                        // these objects.
                        mSections = homeIndexInfo.getIndexDetailDtoList();//图标、名称、商品id
                        mQuotationProductInfos = homeIndexInfo.getQuotations();//名称、最新成交价
                        mHomeIndexInfo = homeIndexInfo;
                        mView.onLoadHomeIndexData(homeIndexInfo);
                    }
                });
    }

    /**
     * Display-only reload. The cached lists are not replaced, so quote updates keep patching the
     * data from the last start().
     */
    private void loadHomeIndexData() {
        //获取首列数据信息 (包括父子商品信息、父商品信息、子商品信息、行情信息)
        createObservable(mProductApi.getHomeIndexInfos())
                .subscribe(new ApiDefaultObserver<HomeIndexInfo>() {
                    @Override
                    protected void onError(String msg) {

                    }

                    @Override
                    protected void accept(HomeIndexInfo homeIndexInfo) {
                        mView.onLoadHomeIndexData(homeIndexInfo);
                    }
                });
    }

    @Override
    public void destroy() {
        QuotationManager.getInstance().unregister(this);
        super.destroy();
    }

    @Subscribe
    @Override
    public void onEvent(SparseArray<QuotationInfo> quotations) {
        // Nothing is updated until home data has loaded, or once the view is detached.
        if (Rx.isEmpty(mQuotationProductInfos) || Rx.isEmpty(mSections) || mView == null)
            return;

        for (HomeIndexProductInfo section : mSections) {
            List<ProductInfo> products = section.getChild();
            if (!Rx.isEmpty(products)) {
                for (ProductInfo product : products) {
                    // Quotes are looked up by the product id parsed to int.
                    QuotationInfo productQuotationInfo = quotations.get(Rx.parseInt(product.getProductId()));
                    // Only an exact price difference updates the model and triggers a view
                    // callback.
                    if (productQuotationInfo != null && productQuotationInfo.getMarketPrice() != product.getLastPrice()) {
                        LogUtils.e(product.getName() + "----原价格：" + product.getLastPrice() + "  更新价格:" + productQuotationInfo.getMarketPrice());
                        product.setLastPrice(productQuotationInfo.getMarketPrice());//最新成交价
                        mView.onUpdateProductPrices(section, product);//实时更新“商品实时价格”
                    }
                }

                // The parent quote is only checked for groups that have children.
                QuotationProductInfo quotationProductInfo = section.getParent();
                if (quotationProductInfo != null) {
                    QuotationInfo commonQuotationInfo = quotations.get(Rx.parseInt(quotationProductInfo.getProductId()));

                    if (commonQuotationInfo != null && commonQuotationInfo.getMarketPrice() != quotationProductInfo.getLastPrice()) {
                        LogUtils.e("黄金白银行情价格变化：" + quotationProductInfo.getName() + "--旧价格:" + quotationProductInfo.getLastPrice() + "---新价格:" + commonQuotationInfo.getMarketPrice());
                        quotationProductInfo.setLastPrice(commonQuotationInfo.getMarketPrice());//最新成交价
                        mView.onUpdateProductHeadQuotation(quotationProductInfo);//更新父商品行情
                    }
                }
            }
        }

        // The standalone quotation list is updated separately from the grouped products.
        for (QuotationProductInfo quotationProductInfo : mQuotationProductInfos) {
            QuotationInfo quotationInfo = quotations.get(Rx.parseInt(quotationProductInfo.getProductId()));
            if (quotationInfo != null && quotationInfo.getMarketPrice() != quotationProductInfo.getLastPrice()) {
                quotationProductInfo.setLastPrice(quotationInfo.getMarketPrice());
                mView.onUpdateQuotationItem(quotationProductInfo);
            }
        }
    }


    @Subscribe
    public void onUpdateUserInfoEvent(UpdateUserInfoEvent event) {
        // Refreshes the session user. On failure the session keeps the old user.
        createObservable(mUserApi.getUserInfo()).subscribe(new ApiDefaultObserver<UserInfo>() {
            @Override
            protected void onError(String msg) {
            }

            @Override
            protected void accept(UserInfo userInfo) {
                LogUtils.e("tag--收到指令，并更新用户信息，得到数据:" + userInfo);
                SessionManager.getDefault().setUser(userInfo);
            }
        });
    }


    @Override
    public void getServiceQQ() {
        mView.showLoading();
        // hideLoading runs in doFinally, so the spinner closes on both success and failure.
        createObservable(mUserApi.queryQQUrl()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                mView.hideLoading();
            }
        }).subscribe(new ApiDefaultObserver<ServiceQQInfo>() {
            @Override
            protected void onError(String msg) {
                mView.onLoadServiceQQFailed(msg);
            }

            @Override
            protected void accept(ServiceQQInfo serviceQQInfo) {
                mView.onLoadServiceQQSuccess(serviceQQInfo.getQqUrl());
            }
        });
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
    }

    @Override
    public String getNewUserUrl() {
        // Null until home data has loaded.
        return mHomeIndexInfo == null ? null : mHomeIndexInfo.getNewUserStudyUrl();
    }

    @Override
    public String getHelperUrl() {
        return mHomeIndexInfo == null ? null : mHomeIndexInfo.getHelpCenter();
    }

    @Override
    public void getNewsCount() {
        createObservable(mUserApi.getNewsCount()).subscribe(new ApiDefaultObserver<NewsCountInfo>() {
            @Override
            protected void onError(String msg) {
                mView.onLoadNewsCount(0);
            }

            @Override
            protected void accept(NewsCountInfo newsCountInfo) {
                mView.onLoadNewsCount(newsCountInfo.getUnReadCount());
            }
        });
    }


    @Subscribe
    public void onEvent(TradeWebSocketInfo tradeInfo) {
        LogUtils.e("tag--收到指令，TradeWebSocketInfo:");
        // Every trade push reloads the home data.
        loadHomeIndexData();

    }


}
