/*
 * Read-only screen that shows an order's name, remaining count and paid amount, plus time and
 * status texts, all passed in the launching intent. It has no presenter. Its finish button opens
 * the order center, returns RESULT_OK and closes the screen.
 */
package com.bramerel.order.settlement;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.model.OrderInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.pay.R;
import com.rae.swift.Rx;

@Route(path = "/settlement/status")
public class SettlementStatusActivity extends BasicActivity{

    @BindView(R.id.btn_edit_address)
    TextView mProductName;
    @BindView(R.id.et_phone)
    TextView mQuantity;
    @BindView(R.id.cb_address_info_default)
    TextView mAmount;
    @BindView(R.id.et_invitedcode)
    TextView mStatus;
    @BindView(com.bramerel.order.R.id.btn_done)
    TextView mTime;

    private OrderInfo mOrderInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bramerel.order.R.layout.layout_settlement_status);
        ButterKnife.bind(this);
        // Comes from the "orderInfo" extra; if it is absent, no text is set and the views keep
        // their layout contents.
        mOrderInfo = getIntent().getParcelableExtra("orderInfo");
        if(mOrderInfo!=null) {
            onLoadOrderInfo(mOrderInfo);
        }
    }

    public void onLoadOrderInfo(OrderInfo info) {
        mProductName.setText(info.getName());
        mQuantity.setText(getString(com.bramerel.order.R.string.format_remain_count, info.getCount()));
        mAmount.setText(Rx.formatPrice(info.getBuyMoney()));

        // Time and status come from separate string extras, not from the order object.
        mTime.setText(getIntent().getStringExtra("time"));
        mStatus.setText(getIntent().getStringExtra("status"));
    }

    @Override
    @Nullable
    public IPresenter getBasicPresenter() {
        return null;
    }

    @OnClick(R.id.btn_finish)
    public void onFinishClick(){
        AppRouter.routeToOrderCenter(this);
        // RESULT_OK is set after routing, so the caller that started this screen is told it
        // finished normally.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
