/*
 * Loads order records page by page and pushes live quotations to the view. Paging is delegated to
 * a page observable built in the constructor. It builds each page request from the view's order
 * type and, when a page completes or no data remains, ends the view's refresh. getOrderSum is a
 * separate one-off request whose result or error goes to the view. registed and unRegisterd add
 * and remove this presenter at the quotation manager, and onEvent forwards each received quotation
 * array to the view.
 */
package com.bramerel.order.bill.orderrecord;

import android.content.Context;
import android.util.SparseArray;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.ebec.quotation.QuotationManager;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IOrderApi;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.SumClosedOrderInfo;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.sdk.ApiDefaultObserver;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderRecordPresenterImpl extends BasicPresenterImpl<OrderRecordContract.OrderRecordView> implements OrderRecordContract.Presenter {


    /**
     * Obtained once per presenter from the shared factory.
     */
    private IOrderApi mOrderApi = ApiFactory.getInstance().getOrderApi();

    private PageObservable<OrderInfo> mPageObservable;

    private List<OrderInfo> mOrderLists;

    public OrderRecordPresenterImpl(Context context, OrderRecordContract.OrderRecordView view) {
        super(context, view);
        mPageObservable = new PageDataObservable<OrderInfo>(view) {
            @Override
            protected Observable<List<OrderInfo>> onCreateObserver(int page) {
                // The page number comes from the observable, while the order type is read from the
                // view at request time for every page.
                return createObservable(mOrderApi.getOrderList(page, OrderRecordPresenterImpl.this.mView.getOrderType()));
            }

            @Override
            protected void onLoadDataComplete(List<OrderInfo> dataList) {
                super.onLoadDataComplete(dataList);
                mOrderLists = dataList;
                OrderRecordPresenterImpl.this.mView.hideRefreshLayout();
            }

            @Override
            protected void onNoMoreData() {
                super.onNoMoreData();
                // The refresh indicator is ended on this path as well as on normal completion.
                OrderRecordPresenterImpl.this.mView.hideRefreshLayout();
            }

        };
    }

    @Override
    public void start() {
        super.start();
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    @Override
    public void getOrderSum() {
        createObservable(mOrderApi.getSumClosedOrder()).subscribe(new ApiDefaultObserver<SumClosedOrderInfo>() {
            @Override
            protected void onError(String message) {
                // Both callbacks check mView because the reply comes back asynchronously, after
                // this method has returned.
                if (mView != null) {
                    mView.onLoadOrderSumFailed(message);
                }
            }

            @Override
            protected void accept(SumClosedOrderInfo sumClosedOrderInfo) {
                if (mView != null) {
                    mView.onLoadOrderSum(sumClosedOrderInfo);
                }
            }
        });
    }

    @Override
    public void registed() {
        // Three actions in all, one given to the constructor and two added, decide which quotation
        // messages reach this presenter.
        QuotationFilter filter = new QuotationFilter("WS_RSP_TYPE_CLOSE");
        filter.addAction("WS_RSP_TYPE_OPEN");
        filter.addAction("REAL_MARKET");
        QuotationManager.getInstance().register(this, filter);
    }

    @Override
    public void unRegisterd() {
        QuotationManager.getInstance().unregister(this);
    }

    /**
     * Marked for EventBus delivery; the view decides which orders take the new price.
     */
    @Subscribe
    public void onEvent(SparseArray<QuotationInfo> quotationInfoSparseArray) {
        mView.refreshOrder(quotationInfoSparseArray);
    }
}
