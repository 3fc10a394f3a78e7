/*
 * Shows a read-only detail view of one order. The order arrives as a Parcelable in the argument
 * bundle, and onCreate unpacks it into mInfo. onBindView then copies the receiving name, phone,
 * address, tracking number and three formatted amounts into the bound TextViews. A tap on tv_copy
 * puts the tracking number on the clipboard and shows a success message.
 */
package com.bramerel.order.detail.status;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.model.OrderInfo;
import com.bramerel.module.BasicFragment;
import com.bramerel.order.R;
import com.bramerel.ui.AppUI;
import com.blankj.utilcode.utils.ClipboardUtils;
import com.rae.swift.Rx;

public class AlreadyPickUpDetailFragment extends BasicFragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_delivery_order_num)
    TextView mTvDeliveryOrderNum;
    @BindView(R.id.tv_yudingzongjine)
    TextView mTvYudingzongjine;
    @BindView(R.id.tv_order_fee)
    TextView mTvOrderFee;
    @BindView(R.id.tv_contact_phone)
    TextView mTvContactPhone;
    @BindView(R.id.tv_shouhuoren)
    TextView mTvShouhuoren;
    @BindView(R.id.tv_bukuanjine)
    TextView mTvBukuanjine;
    private OrderInfo mInfo;

    public AlreadyPickUpDetailFragment() {
    }

    /**
     * Storing the order in the arguments lets the system recreate this fragment with the same
     * order after a restore, which a constructor parameter would not allow.
     */
    public static AlreadyPickUpDetailFragment newInstance(OrderInfo info) {
        AlreadyPickUpDetailFragment fragment = new AlreadyPickUpDetailFragment();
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
        return R.layout.fragment_already_pick_up_detail;
    }

    @OnClick(R.id.tv_copy)
    public void onViewClicked() {
        // Skips both the copy and the success message when the tracking number is null or empty.
        if (!TextUtils.isEmpty(mInfo.getTrackingNo())) {
            ClipboardUtils.copyText(mInfo.getTrackingNo());
            AppUI.success(getContext(), "复制成功");
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mTvShouhuoren.setText(mInfo.getReceivingname());
        mTvContactPhone.setText(mInfo.getReceivingmobile());
        mTvAddress.setText(mInfo.getReceivingaddress());
        mTvDeliveryOrderNum.setText(mInfo.getTrackingNo());
        // The three amounts go through Rx.formatPrice, while the text fields above are shown as
        // they are.
        mTvOrderFee.setText(Rx.formatPrice(mInfo.getBuyMoney()));
        mTvYudingzongjine.setText(Rx.formatPrice(mInfo.getDeliverymoney()));
        mTvBukuanjine.setText(Rx.formatPrice(mInfo.getSubPrice()));
    }
}
