/*
 * Activity routed at "/order/turnover" that only inflates a container and places a new
 * PaymentPickUpRecordFragment in it.
 */
package com.bramerel.order.bill.turnover;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.module.BasicActivity;
import com.bramerel.order.R;
import com.bramerel.order.bill.querymoney.PaymentPickUpRecordFragment;

@Route(path = "/order/turnover")
public class TurnoverActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turnover);
        // commitAllowingStateLoss lets the replace go through even after the state has been saved;
        // in that case the transaction may be lost on restore.
        getSupportFragmentManager().
                beginTransaction().
                replace(R.id.fragment_container, PaymentPickUpRecordFragment.newInstance()).
                commitAllowingStateLoss();
    }

    @Override
    public IPresenter getBasicPresenter() {
        // No screen-level presenter; the hosted fragment injects its own.
        return null;
    }
}
