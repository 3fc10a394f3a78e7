/*
 * Opens the order detail screen through the "/order/detail" route. It reads an order and a display
 * type from the intent. With no order it shows a failure message and closes. Otherwise it adds one
 * of two fragments: IndexOrderDetailFragment for TYPE_DEFAULT, and OrderDetailStatusFragment for
 * any other type.
 */
package com.bramerel.order.detail;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.model.OrderInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.order.R;
import com.bramerel.ui.AppUI;

/**
 * 订单详情
 */
@Route(path = "/order/detail")
public class OrderDetailActivity extends BasicActivity {

    /**
     * Only TYPE_DEFAULT is tested; TYPE_RECORD and any other value all lead to the record view.
     */
    public final static int TYPE_DEFAULT = 0;
    public final static int TYPE_RECORD = 1;

    private OrderInfo mInfo;
    private int mType = TYPE_DEFAULT;
    private OrderDetailFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        // The order must arrive as a Parcelable extra under "orderInfo"; a missing extra gives
        // null, which sends onCreate down the failure branch.
        mInfo = getIntent().getParcelableExtra("orderInfo");
        mType = getIntent().getIntExtra("type", TYPE_DEFAULT);
        if (mInfo == null) {
            AppUI.failed(this, "订单信息不存在");
            finish();
        } else {
            if (mType == TYPE_DEFAULT) {
                mFragment = IndexOrderDetailFragment.newInstance(mInfo);
            } else {
                mFragment = OrderDetailStatusFragment.newInstance(mInfo);
            }
            // commitAllowingStateLoss commits even if the activity state has already been saved,
            // at the cost of the transaction possibly being lost on restore.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, mFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public IPresenter getBasicPresenter() {
        // The activity itself has no presenter; the fragments do the work.
        return null;
    }

    @Override
    protected void onActivityResultOK(int requestCode, Intent data) {
        super.onActivityResultOK(requestCode, data);
        // A successful result for request code 104 closes this screen as well.
        if (requestCode == 104) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Any dialog shown through AppUI is dismissed before the activity is torn down.
        AppUI.dismiss();
        super.onDestroy();
    }

}
