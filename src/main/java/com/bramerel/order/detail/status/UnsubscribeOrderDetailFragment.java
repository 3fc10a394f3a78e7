/*
 * Shows the final detail of an unsubscribed order from the Parcelable passed in the arguments.
 * Everything is set once in onBindView. It first sets the order's last price to its sell price,
 * then shows the profit amount, sell price, order and sell times, fees, the two limits as
 * percentages, and whether the unsubscribe was manual or by the system. Nothing updates the views
 * afterwards, so no presenter is used.
 */
package com.bramerel.order.detail.status;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.model.OrderInfo;
import com.bramerel.module.BasicFragment;
import com.bramerel.order.R;
import com.bramerel.widget.PriceTextView;
import com.blankj.utilcode.utils.TimeUtils;
import com.rae.swift.Rx;

import java.math.BigDecimal;

public class UnsubscribeOrderDetailFragment extends BasicFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.tv_order_unsubscribe_amount)
    TextView mTvOrderUnsubscribeAmount;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.tv_order_unsubscribe_date)
    TextView mTvOrderUnsubscribeDate;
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
    @BindView(R.id.tv_order_unsubscribe_type)
    TextView mTvOrderUnsubscribeType;
    /**
     * Filled from the arguments in onCreate and changed in onBindView, which overwrites its last
     * price.
     */
    private OrderInfo mInfo;

    public UnsubscribeOrderDetailFragment() {
        // Required empty public constructor
    }

    public static UnsubscribeOrderDetailFragment newInstance(OrderInfo info) {
        UnsubscribeOrderDetailFragment fragment = new UnsubscribeOrderDetailFragment();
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
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.fragment_unsubscribe_order_detail;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Runs before the income total is set, so the order's last price already equals the sell
        // price when getPrecent is read on the next line.
        mInfo.setLast(mInfo.getSellprice());
        // Uses getPlamount here, where the awaiting-pick-up screen uses getPrifitDifferent.
        mTvIncomeTotal.setPriceWithPrecent(mInfo.getPlamount(), mInfo.getPrecent());
        mTvOrderUnsubscribeAmount.setText(Rx.formatPrice(mInfo.getSellprice()));
        mTvOrderNum.setText(mInfo.getOrdernum());
        mTvOrderDate.setText(TimeUtils.millis2String(mInfo.getAddtime()));
        mTvOrderUnsubscribeDate.setText(TimeUtils.millis2String(mInfo.getSelltime()));
        mTvOrderFee.setText(Rx.formatPrice(mInfo.getBuyMoney()));
        mTvOrderService.setText(Rx.formatPrice(mInfo.getFee()));
        // Same conversion as the awaiting-pick-up screen: a top limit of 0.2 becomes 20.00 after
        // rounding and prints as "20.0%", and zero shows "无".
        mTvRise.setText(mInfo.getToplimit() == 0 ? "无" : String.format("%s%%", new BigDecimal(mInfo.getToplimit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        // For example, a bottom limit of 0.05 becomes 5.00 after rounding and prints as "5.0%".
        mTvDecline.setText(mInfo.getBottomlimit() == 0 ? "无" : String.format("%s%%", new BigDecimal(mInfo.getBottomlimit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()));
        // Only ordertype 3 is labelled "手动退订"; every other value, including unexpected ones, shows
        // "系统退订".
        mTvOrderUnsubscribeType.setText(mInfo.getOrdertype() == 3 ? "手动退订" : "系统退订");
    }
}
