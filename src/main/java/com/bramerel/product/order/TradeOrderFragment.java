/*
 * Shows one order's direction, buy price, count and rounded profit difference, and lets the user
 * cancel the order after a confirmation dialog or go to settlement. The order comes in as a
 * Parcelable argument set by newInstance and is read back in onCreate, where the presenter is also
 * injected. The presenter listens for quotations only between onResume and onPause and pushes each
 * new last price back through onLoadLastPrice. Cancel results return through the view callbacks,
 * and a successful cancel is passed on to the host activity when it implements
 * OnFragmentInteractionListener.
 */
package com.bramerel.product.order;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.model.OrderInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.product.R;
import com.bramerel.product.R2;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.PriceTextView;
import com.rae.swift.Rx;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

import java.math.BigDecimal;

/**
 * 订单详情
 */
public class TradeOrderFragment extends BasicFragment implements TradeOrderContract.TradeOrderView {
    private static final String ARG_PARAM1 = "param1";

    private Activity mActivity;
    private OnFragmentInteractionListener mListener;

    private OrderInfo mInfo;
    private TradeOrderContract.Presenter mPresenter;
    @BindView(R2.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R2.id.tv_earn)
    PriceTextView mTvEarn;
    @BindView(R2.id.tv_order_prices)
    TextView mTvOrderPrices;
    @BindView(R2.id.tv_order_count)
    TextView mTvOrderCount;

    /**
     * Use this factory rather than the constructor, so the order is kept in the arguments bundle
     * and onCreate can read it back.
     */
    public static TradeOrderFragment newInstance(OrderInfo info) {
        TradeOrderFragment fragment = new TradeOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mInfo = getArguments().getParcelable(ARG_PARAM1);
        }
        mPresenter = inject(TradeOrderContract.Presenter.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Quotation updates are received only while the fragment is resumed; onPause removes the
        // registration.
        mPresenter.registerQuotation();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.unregisterQuotation();
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the fragment's own teardown, and that also cancels its
        // pending cancel timer.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mInfo != null) {
            // A buy direction of 2 selects the first label and the up icon; any other value
            // selects the second label and the down icon.
            mTvOrderType.setText(mInfo.getBuydirection() == 2 ? "现价订货" : "结算价订货");
            mTvOrderType.setCompoundDrawablesWithIntrinsicBounds(mInfo.getBuydirection() == 2 ? R.mipmap.ic_black_up : R.mipmap.ic_black_down, 0, 0, 0);
            mTvOrderPrices.setText(Rx.formatPrice(mInfo.getBuyprice()));
            mTvOrderCount.setText(String.valueOf(mInfo.getCount()));
            // Goes through the same price-update path, so the first profit shown is rounded the
            // same way as live updates.
            onLoadLastPrice(mInfo.getLast());
        }

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_trade_order;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is cast to Activity without a check, while the listener is optional and
        // stays null when the host does not implement it.
        mActivity = (Activity) context;
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R2.id.tv_unsubscribe)
    public void onViewUnSubscribe() {
        new DialogBuilder(getContext())
                .setMessage(mInfo.getPrifitDifferent() > 0 ? R.string.pay_sell_tips : R.string.pay_buy_tips)
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        mPresenter.unSubscribeOrder();
                        onUmengEvent("订单页点击退订按钮");

                    }
                })
                .negativeButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R2.id.tv_pay_get_product)
    public void onPayToGetProduct() {
        AppRouter.routeToSettlement(getActivity(), mInfo);
    }
    @Override
    public void showLoading() {

        AppUI.loading(mActivity);
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @Override
    public void onLoadLastPrice(double last) {
        // The new last price is stored on the order before the profit difference is read, and the
        // difference is rounded half-up to two places, so 3.456 becomes 3.46.
        mInfo.setLast(last);
        BigDecimal bigDecimal = new BigDecimal(mInfo.getPrifitDifferent());
        mTvEarn.setPrice(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    @Override
    public String getOrderId() {
        return mInfo.getOrderid();
    }

    @Override
    public String getArea() {
        return mInfo.getArea();
    }

    @Override
    public void onUnsubscribeTimeout() {
        AppUI.failed(mActivity,"退订超时");
    }

    @Override
    public void onUnsubscribeFailed(String msg) {
        AppUI.failed(mActivity, msg);
    }

    @Override
    public String getProductId() {
        return mInfo.getProductid();
    }

    @Override
    public void onUnsubscribeSuccess(String msg) {
        AppUI.success(mActivity, msg);
        // Without a listening host the success message is still shown, but nothing else reacts.
        if(mListener != null) {
            mListener.onUnsubscribeSuccess();
        }
    }

    public interface OnFragmentInteractionListener {

        void onUnsubscribeSuccess();
    }
}
