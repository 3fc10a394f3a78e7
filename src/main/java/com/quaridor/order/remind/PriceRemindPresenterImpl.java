/*
 * A presenter for the price-alert screen. On construction it subscribes to the quote feed for
 * close, open and live-market actions, and destroy unsubscribes it. start fetches the saved
 * thresholds for the product given through onSetDateQuotation, so that call must come first. Quote
 * events arrive keyed by integer product id; a changed market price is written into the shared
 * RankingInfo and pushed to the view. setLoadPriceRemind sends both thresholds to the order API
 * and reports success with the submitted values, or failure.
 */
package com.quaridor.order.remind;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.quotation.event.ITradeEvent;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IOrderApi;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.PriceRemindInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.RankingInfo;
import com.bramerel.model.TradeWebSocketInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.blankj.utilcode.utils.ToastUtils;
import com.rae.swift.Rx;

import org.greenrobot.eventbus.Subscribe;

public class PriceRemindPresenterImpl extends BasicPresenterImpl<PriceRemindContract.View> implements PriceRemindContract.Presenter, ITradeEvent {
    private IOrderApi mApi = ApiFactory.getInstance().getOrderApi();
    private RankingInfo quotationProductInfo;
    private String productId;
    private CountDownTimer mCountDownTimer;
    private BalanceInfo mBalanceInfo;


    public PriceRemindPresenterImpl(Context context, PriceRemindContract.View view) {
        super(context, view);
        // Only these three actions are delivered to this presenter.
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void start() {
        super.start();
        loadBasicData();
    }

    public void loadBasicData() {

        // Dereferences quotationProductInfo, so onSetDateQuotation must have been called before
        // start.
        createObservable(mApi.getPriceRemind(quotationProductInfo.getProductId())).subscribe(new ApiDefaultObserver<PriceRemindInfo>() {
            @Override
            protected void onError(String error) {
                ToastUtils.showShortToast(error);
            }

            @Override
            protected void accept(PriceRemindInfo info) {
                mView.onLoadPriceRemindSuccess(info);
            }
        });
    }

    @Override
    public void destroy() {
        // Unregisters before the base teardown so that no quote events reach a destroyed view.
        QuotationManager.getInstance().unregister(this);
        super.destroy();
    }

    /**
     * EventBus handler; the array is keyed by numeric product id.
     */
    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> array) {
        if (mView != null && quotationProductInfo != null) {
            // The product id string is parsed to an int to match the array key.
            QuotationInfo quotationInfo = array.get(Rx.parseInt(quotationProductInfo.getProductId()));
            if (quotationInfo != null) {
                // An exact double comparison, so the view is notified only when the price actually
                // differs.
                if (quotationInfo.getMarketPrice() != quotationProductInfo.getLastPrice()) {
                    // This object is the one the activity holds, so its field changes as well.
                    quotationProductInfo.setLastPrice((quotationInfo.getMarketPrice()));
                    mView.onUpdateQuotation(quotationProductInfo);
                }
            }
        }
    }

    @Override
    public void onEvent(TradeWebSocketInfo info) {

    }

    @Override
    public void onSetDateQuotation(RankingInfo quotationParcelable) {
        quotationProductInfo = quotationParcelable;
    }

    @Override
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public void setLoadPriceRemind(final double riskUp, final double dropDown) {

        // Thresholds are sent as strings from String.valueOf; for example, 105.0 becomes "105.0".
        createObservable(mApi.setPriceRemind(quotationProductInfo.getProductId(), String.valueOf(riskUp), String.valueOf(dropDown))).subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            protected void onError(String error) {
                ToastUtils.showShortToast(error);
                // Lets the view close the loading dialog and re-enable the confirm button.
                mView.onSetPriceRemindFailed();
            }

            @Override
            protected void accept(Empty info) {
                // Echoes the values that were submitted, since the response body is Empty.
                mView.onSetPriceRemindSuccess(riskUp, dropDown);
            }
        });

    }
}
