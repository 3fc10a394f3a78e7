/*
 * Holder for one product row in the shipment list. It binds the image, title, stock text, price
 * and an order button, and exposes each through a getter so the adapter fills them without
 * touching the fields.
 */
package com.bramerel.ebec.home.index.holder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.order.R;

public class ShipmentProductViewHolder extends SimpleViewHolder {
    @BindView(R.id.tv_high)
    ImageView mProductImage;
    @BindView(com.quaridor.order.R.id.btn_pay)
    TextView mTitleView;
    @BindView(R.id.tv_low)
    TextView mNumberView;
    @BindView(com.quaridor.order.R.id.ll_dev)
    TextView tvPrice;
    @BindView(R.id.btn_sell)
    CardView btnOrder;

    public ShipmentProductViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public ImageView getProductImageView() {
        return mProductImage;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getNumberView() {
        return mNumberView;
    }

    public TextView getPriceView() {
        return tvPrice;
    }

    /**
     * Returned as a plain View, so callers get only generic click and visibility handling on the
     * card.
     */
    public View getBtn() {
        return btnOrder;
    }


    /**
     * Click callback carrying both the home page product entry and its product details.
     */
    public interface OnProductClickListener {
        void onProductTradeClick(HomeIndexProductInfo homeProductInfo, ProductInfo info);
    }
}
