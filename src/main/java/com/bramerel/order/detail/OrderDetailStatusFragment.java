/*
 * Shows a finished or recorded order. It takes the OrderInfo from its arguments and fills in the
 * product image, name, price and count. It maps the order status to a label, and places a
 * status-specific child fragment in the container. Quotation refreshes are ignored.
 */
package com.bramerel.order.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.module.GlideApp;
import com.bramerel.order.R;
import com.bramerel.order.detail.status.AlreadyPickUpDetailFragment;
import com.bramerel.order.detail.status.AwaitPickUpOrderDetailFragment;
import com.bramerel.order.detail.status.UnsubscribeOrderDetailFragment;
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rae.swift.Rx;

import java.util.Locale;

/**
 * 记录详情
 */
public class OrderDetailStatusFragment extends OrderDetailFragment {
    /**
     * newInstance and onCreate share this argument key; they must use the same one.
     */
    private static final String ARG_PARAM1 = "param1";

    private OrderInfo mInfo;

    @BindView(R.id.ptr_classic_header_rotate_view)
    ImageView mIvProduct;
    @BindView(R.id.ptr_classic_header_rotate_view_progressbar)
    TextView mTvType;
    @BindView(com.bramerel.pay.R.id.btn_edit_address)
    TextView mTvProductName;
    @BindView(R.id.smallLabel)
    TextView mTvCount;

    /**
     * @param info the order to show
     * @return A new instance of fragment OrderDetailStatusFragment.
     */
    public static OrderDetailStatusFragment newInstance(OrderInfo info) {
        // The order travels in the arguments bundle, which Android keeps when the fragment is
        // recreated.
        OrderDetailStatusFragment fragment = new OrderDetailStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mInfo stays null, and onBindView then leaves every view unfilled.
        if (getArguments() != null) {
            mInfo = (OrderInfo) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_record;
    }

    @Override
    protected void onBindView(View rootView) {
        super.onBindView(rootView);
        // isAdded guards the Glide request and the child fragment manager, both of which need the
        // fragment attached.
        if (isAdded() && mInfo != null) {
            // The divider colour is shown until the image loads, and the corners are rounded by 5
            // dp converted to pixels.
            GlideApp.with(this)
                    .load(mInfo.getProductpic())
                    .placeholder(R.color.dividerColor)
                    .fitCenter()
                    .transform(new RoundedCorners(SizeUtils.dp2px(5)))
                    .into(mIvProduct);
            mTvProductName.setText(mInfo.getName());
            // The price is formatted by Rx.formatPrice and followed by two spaces, the count and
            // 件. A count of 3 gives "¥<price>  3件".
            mTvCount.setText(String.format(Locale.getDefault(), "¥%s  %d件", Rx.formatPrice(mInfo.getBuyprice()), mInfo.getCount()));

            // 1: awaiting pick-up, 2: unsubscribed, 3: picked up
            String status = "";
            // Any other status leaves status empty, so the label is cleared. For a picked-up order
            // the label comes from the delivery status, not from fixed text.
            if (mInfo.getStatus() == OrderInfo.STATUS_AWAIT_PICK_UP) {
                status = "待取货";
            } else if (mInfo.getStatus() == OrderInfo.STATUS_ALREADY_UNSUBCRIBED) {
                status = "已退订";
            } else if (mInfo.getStatus() == OrderInfo.STATUS_ALREADY_PICK_UP) {
                status = mInfo.getDeliveryStatus();
            }
            mTvType.setText(status);

            // The same three status tests choose the child fragment, and each child gets the same
            // order.
            Fragment f = null;
            if (mInfo.getStatus() == OrderInfo.STATUS_AWAIT_PICK_UP) {
                f = AwaitPickUpOrderDetailFragment.newInstance(mInfo);
            } else if (mInfo.getStatus() == OrderInfo.STATUS_ALREADY_UNSUBCRIBED) {
                f = UnsubscribeOrderDetailFragment.newInstance(mInfo);
            } else if (mInfo.getStatus() == OrderInfo.STATUS_ALREADY_PICK_UP) {
                f = AlreadyPickUpDetailFragment.newInstance(mInfo);
            }
            // Using replace swaps out any earlier child in the container instead of stacking a
            // second one. Another status has no child.
            if (f != null) {
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container, f)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * The record view shows no live quotations, so pushed updates are ignored.
     */
    @Override
    public void refresh(SparseArray<QuotationInfo> quotationInfoSparseArray) {

    }


}
