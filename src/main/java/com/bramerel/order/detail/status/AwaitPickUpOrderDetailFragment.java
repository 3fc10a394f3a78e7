/*
 * Shows the detail of an order that is still awaiting pick-up and keeps its profit figure live.
 * The order arrives as a Parcelable argument, and onCreate also obtains a presenter through
 * inject. onBindView fills every field once from the order. While the fragment is resumed, the
 * presenter is registered for quotation events and calls refreshOrder, which updates the order's
 * last price and redraws only the income total. onPause unregisters the presenter and onDestroy
 * destroys it.
 */
package com.bramerel.order.detail.status;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.module.BasicFragment;
import com.bramerel.order.R;
import com.bramerel.widget.PriceTextView;
import com.blankj.utilcode.utils.TimeUtils;
import com.rae.swift.Rx;

import java.math.BigDecimal;

public class AwaitPickUpOrderDetailFragment extends BasicFragment implements AwaitPickUpOrderDetailContract.AwaitPickUpOrderDetailView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.tv_order_fee)
    TextView mTvOrderFee;
    @BindView(R.id.tv_order_service)
    TextView mTvOrderService;
    @BindView(R.id.tv_income_total)
    PriceTextView mTvIncomeTotal;
    @BindView(R.id.tv_rise)
    TextView mTvRise;
    @BindView(R.id.tv_decline)
    TextView mTvDecline;
    private OrderInfo mInfo;

    /**
     * Created in onCreate, so it already exists when onResume registers it.
     */
    private AwaitPickUpOrderDetailContract.Presenter mPresenter;

    public AwaitPickUpOrderDetailFragment() {
        // Required empty public constructor
    }

    public static AwaitPickUpOrderDetailFragment newInstance(OrderInfo info) {
        AwaitPickUpOrderDetailFragment fragment = new AwaitPickUpOrderDetailFragment();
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

        mPresenter = inject(AwaitPickUpOrderDetailContract.Presenter.class);
    }

    /**
     * Registering here and unregistering in onPause pair up, so quotation updates reach
     * refreshOrder only while the fragment is resumed, and each register is matched by one
     * unregister.
     */
    @Override
    public void onResume() {
        //注册
        mPresenter.registed();
        super.onResume();
    }

    @Override
    public void onPause() {
        //取消注册
        mPresenter.unRegisterd();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.fragment_await_pick_up_product;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // mTvIncomeTotal is the only view that refreshOrder redraws later; every other view keeps
        // the value set here.
        mTvIncomeTotal.setPriceWithPrecent(mInfo.getPrifitDifferent(), mInfo.getPrecent());
        mTvOrderAmount.setText(Rx.formatPrice(mInfo.getBuyprice()));
        mTvOrderNum.setText(mInfo.getOrdernum());
        mTvOrderDate.setText(TimeUtils.millis2String(mInfo.getAddtime()));
        mTvOrderFee.setText(Rx.formatPrice(mInfo.getBuyMoney()));
        mTvOrderService.setText(Rx.formatPrice(mInfo.getFee()));
        // A zero limit shows "无". Otherwise the fraction is multiplied by 100 and rounded half up
        // to two decimals: 0.1234 gives 12.34 and "12.34%", while 0.15 gives 15.00, whose
        // doubleValue prints as "15.0%".
        mTvRise.setText(mInfo.getToplimit() == 0 ? "无" : String.format("%s%%", new BigDecimal(mInfo.getToplimit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        mTvDecline.setText(mInfo.getBottomlimit() == 0 ? "无" : String.format("%s%%", new BigDecimal(mInfo.getBottomlimit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
    }

    @Override
    public void refreshOrder(SparseArray<QuotationInfo> quotations) {
        // Quotations are keyed by the product id parsed to an int; SparseArray.get returns null
        // when this product is not in the batch.
        QuotationInfo quotationInfo = quotations.get(Rx.parseInt(mInfo.getProductid()));
        // Redraws only when the market price differs from the stored last price, so an unchanged
        // quotation causes no view update.
        if (quotationInfo != null && mInfo.getLast() != quotationInfo.getMarketPrice()) {
            mInfo.setLast(quotationInfo.getMarketPrice());
            // refresh the profit display with the new market price
            mTvIncomeTotal.setPriceWithPrecent(mInfo.getPrifitDifferent(), mInfo.getPrecent());
        }
    }
}
