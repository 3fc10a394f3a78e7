/*
 * Shows one quote's price and trading state and the products priced on it, all filled in from the
 * presenter's callbacks. onCreate reads the quote id, attaches the private adapter to the list and
 * asks the presenter for the quote's basic info. The presenter then calls back with the product,
 * trade time, prices and product list. A buy or sell tap checks login and user type, then asks the
 * presenter for that product's trade data, and TradeFragment opens only when the data arrives. A
 * successful trade moves to the order center.
 */
package com.bramerel.product.quotation.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.model.TradeType;
import com.bramerel.model.UserInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.product.R;
import com.bramerel.product.trade.TradeFragment;
import com.bramerel.ui.AppUI;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;

import java.util.List;

/**
 * A quote (extra "productId") with its latest price and trading state, and the products priced
 * on it with live prices; each product's buy and sell open the order dialog.
 */
@Route(path = "/product/quotation/detail")
public class QuotationDetailActivity extends BasicActivity implements QuotationDetailContract.View, TradeFragment.OnTradeSuccessListener {
    /**
     * Set by inject() in onCreate; getBasicPresenter returns null before that.
     */
    private QuotationDetailContract.Presenter mPresenter;
    /**
     * The quote id from the intent, also used to pick this quote out of the all-quotes updates.
     */
    private String mProductId;
    private TextView mPriceView;
    private TextView mStatusView;
    /**
     * The same list object the adapter shows, used to find a product's row when its price changes.
     */
    private List<ProductInfo> mProducts;
    /**
     * Created with the activity, so the list can be attached before any data arrives.
     */
    private final ProductListAdapter mAdapter = new ProductListAdapter();

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotation_detail);
        // Null if the extra is absent, in which case getQuotationId also returns null.
        mProductId = getIntent().getStringExtra("productId");
        mPriceView = findViewById(R.id.tv_price);
        mStatusView = findViewById(R.id.tv_status);
        RecyclerView list = findViewById(R.id.rec);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(mAdapter);
        // The views are found before the first request, so the callbacks that write to them have
        // targets.
        mPresenter = inject(QuotationDetailContract.Presenter.class);
        mPresenter.getQuotationBasicInfo();
    }

    /**
     * As on the trade page: logged-out users log in first, type 10 users may not trade.
     */
    private void onTradeClick(ProductInfo product, TradeType type) {
        if (!isLogin()) {
            AppRouter.routeToLoginJustReturn(this);
            return;
        }
        UserInfo userInfo = SessionManager.<UserInfo>getDefault().getUser();
        // A type 10 user goes to the not-allowed screen, and no trade data is requested.
        if (userInfo.getUserType() == 10) {
            AppRouter.routeToNotAllow(this);
            return;
        }
        // Only the product id and the side go to the presenter. The dialog opens later, in
        // onLoadProductBasicInfo.
        mPresenter.getProductBasicInfo(product.getProductId(), type);
    }

    @Override
    public String getQuotationId() {
        return mProductId;
    }

    @Override
    public void showLoading() {
        AppUI.loading(this);
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @Override
    public void onLoadProductInfo(ProductInfo productInfo) {
        // mToolbar is inherited from the base activity.
        mToolbar.setTitle(productInfo.getName());
    }

    @Override
    public void onLoadTradeTimeInfo(TradeTimeInfo info) {
        // Flag 1 shows the open message; any other flag shows the closed text.
        mStatusView.setText(info.getFlag() == 1 ? info.getOpenMessage() : "休市中");
    }

    @Override
    public void onLoadQuotationPrice(QuotationInfo info) {
        mPriceView.setText(Rx.formatPrice(info.getLast()));
    }

    @Override
    public void onLoadProductList(List<ProductInfo> data) {
        // Keeps the same reference the adapter holds, so indexOf in onUpdateProductPrices matches
        // adapter rows.
        mProducts = data;
        mAdapter.setDataList(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadProductBasicInfo(Param param) {
        // The dialog is built only from what the presenter gathered into Param, and it is shown
        // under the tag "trade".
        TradeFragment.newInstance(param.product, param.type, param.infos, param.numbers, param.maxDefineCount)
                .show(getSupportFragmentManager(), "trade");
    }

    @Override
    public void onLoadProductInfoFailed(String productId, Param param, String errorMessage) {
        // Only the message is shown; the product id and the param are not used here.
        AppUI.failed(this, errorMessage);
    }

    @Override
    public void onLoadAllQuotations(SparseArray<QuotationInfo> infos) {
        // The quote id is parsed to an int key for the sparse array. If there is no entry for this
        // quote, the price is left as it is.
        QuotationInfo quote = infos.get(Rx.parseInt(mProductId));
        if (quote != null) {
            mPriceView.setText(Rx.formatPrice(quote.getLast()));
        }
    }

    @Override
    public void onUpdateProductPrices(ProductInfo productInfo) {
        // The changed object's index in mProducts is its row, because the adapter shows that same
        // list.
        mAdapter.notifyItemChanged(mProducts.indexOf(productInfo));
    }

    @Override
    public void onTradeSuccess() {
        // Part of TradeFragment's listener interface; after a trade it leaves for the order
        // center.
        AppRouter.routeToOrderCenter(this);
    }

    /**
     * An inner class, so that row clicks can reach onTradeClick and its login and user-type
     * checks.
     */
    private class ProductListAdapter extends BasicRecyclerViewAdapter<ProductInfo, RecyclerView.ViewHolder> {

        @Override
        protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new SimpleViewHolder(inflater(R.layout.item_quotation_product, parent));
        }

        @Override
        protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final ProductInfo m) {
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(m.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(Rx.formatPrice(m.getLastPrice()));
            // Listeners are set again on every bind, replacing those of the previous product, so a
            // recycled row always trades the product it now shows.
            holder.itemView.findViewById(R.id.btn_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTradeClick(m, TradeType.BUY);
                }
            });
            holder.itemView.findViewById(R.id.btn_sell).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTradeClick(m, TradeType.SELL);
                }
            });
        }
    }
}
