/*
 * Settlement screen for an existing order. It shows the delivery address, the product and the
 * balance, works out the amount still to pay, and submits payment through the presenter. The order
 * arrives as an Intent extra, the presenter drives loading and paying, and results come back
 * through the SettlementContract.View callbacks. Pricing needs both the order and the
 * activity-product info, so onLoadActivityProduct re-runs onLoadOrderInfo once that info is known.
 * On success the order goes to the status screen, a SettlePaySuccessEvent is posted and the screen
 * finishes.
 */
package com.bramerel.order.settlement;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.event.SettlePaySuccessEvent;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.IsActivityProductInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.DateUtils;
import com.bramerel.module.GlideApp;
import com.bramerel.module.RechargeHelper;
import com.bramerel.order.R;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.PriceTextView;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.rae.swift.Rx;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through the router path "/settlement/home"; the caller must put the order in the Intent
 * as the Parcelable extra "orderInfo".
 */
@Route(path = "/settlement/home")
public class SettlementActivity extends BasicActivity implements SettlementContract.View {

    @BindView(R.id.ll_empty_address_layout)
    TextView mEmptyAddressLayout;

    @BindView(R.id.ll_address_info)
    LinearLayout mAddressInfoLayout;

    @BindView(R.id.tv_rec_name)
    TextView mRecNameView;

    @BindView(R.id.tv_phone)
    TextView mPhoneView;

    @BindView(R.id.tv_address_name)
    TextView mAddressNameView;

    @BindView(R.id.ll_address_layout)
    LinearLayout mAddressLayout;

    @BindView(R.id.img_product)
    ImageView mImgProductView;

    @BindView(R.id.img_product_flag)
    ImageView mImgProductFlagView;

    @BindView(R.id.tv_title)
    TextView mProductTitleView;

    @BindView(R.id.tv_last_price)
    PriceTextView mLastPriceView;

    @BindView(R.id.tv_quantity)
    TextView mQuantityView;

    @BindView(R.id.tv_price_unit)
    TextView mPriceUnitView;

    @BindView(R.id.tv_price)
    TextView mPriceView;

    @BindView(R.id.tv_balance)
    TextView mBalanceView;

    @BindView(R.id.tv_amount)
    TextView mAmountView;

    @BindView(R.id.layout_not_activity_product)
    LinearLayout mLayoutNotActivityProduct;

    @BindView(R.id.layout_activity_product)
    LinearLayout mLayoutActivityProduct;

    @BindView(R.id.tv_orgin_price)
    TextView mTvOrginPrice;

    @BindView(R.id.tv_activity_price)
    TextView mTvActivityPrice;

    @BindView(R.id.tv_book_amount)
    TextView mTvBookAmount;

    /**
     * Package-private order from the launching Intent. The presenter reads it through
     * getOrderInfo, and onPaySuccess overwrites its buy money with the paid amount before passing
     * it on.
     */
    OrderInfo mOrderInfo;
    /**
     * Set by inject in onCreate and also returned as the basic presenter; resume, pay and
     * getAmount are called on it afterwards.
     */
    private SettlementContract.Presenter mPresenter;
    // 选择的收货地址
    private AddressInfo mAddressInfo;
    // 活动商品
    private IsActivityProductInfo mActivityProductInfo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_settlement);
        ButterKnife.bind(this);
        // The order is read before the presenter is injected and started, so getOrderInfo already
        // returns it when start runs; it is null if the extra is absent.
        mOrderInfo = getIntent().getParcelableExtra("orderInfo");
        mPresenter = inject(SettlementContract.Presenter.class);
        mPresenter.start();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @Override
    public void onEmptyAddress() {
        mEmptyAddressLayout.setVisibility(View.VISIBLE);
        mAddressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onLoadDefaultAddress(AddressInfo addressInfo) {
        mAddressInfo = addressInfo;
        mRecNameView.setText(addressInfo.getReceiver());
        mPhoneView.setText(addressInfo.getMobile());
        mAddressNameView.setText(addressInfo.getFullAddress());
        mEmptyAddressLayout.setVisibility(View.GONE);
        mAddressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public OrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    /**
     * Fills the product views from the given order. The total and the amount to pay are set only
     * once mActivityProductInfo is known; before that, those two views keep their old text.
     */
    @Override
    public void onLoadOrderInfo(OrderInfo orderInfo) {
        mProductTitleView.setText(orderInfo.getName());
        mLastPriceView.setPrice(orderInfo.getLast());
        mQuantityView.setText(getString(R.string.format_remain_count, orderInfo.getCount()));
        mPriceView.setText(Rx.formatPrice(orderInfo.getBuyMoney()));
        GlideApp.with(this)
                .load(orderInfo.getProductpic())
                .fitCenter()
                .transform(new RoundedCorners(SizeUtils.dp2px(5)))
                .into(mImgProductView);

        // 非活动商品
        if (mActivityProductInfo != null && mActivityProductInfo.isFlag() == false) {
            // 买入方向为 1 时按最新价计算，否则按买入价计算
            double allAmount = mOrderInfo.getBuyprice() * mOrderInfo.getCount();
            // Direction is read from the argument while prices come from mOrderInfo; both are the
            // same object when called from onLoadActivityProduct. Example: buyprice 10, count 3
            // and buy money 8 give 30 - 8 = 22; with direction 1 and last 12, the result is 36 - 8
            // = 28.
            if (orderInfo.getBuydirection() == 1) allAmount = mOrderInfo.getLast() * mOrderInfo.getCount();
            double amount = allAmount - mOrderInfo.getBuyMoney();
            mPriceUnitView.setText(Rx.formatPrice(allAmount));
            onLoadAmount(amount);
        }

        // 活动商品
        if (mActivityProductInfo != null && mActivityProductInfo.isFlag()) {
            // The discount price replaces both prices. Example: discount 9.5 and count 2 give a
            // total of 19, and with buy money 5 the amount is 14.
            double allAmount = mActivityProductInfo.getDiscountPrice() * mOrderInfo.getCount();
            double amount = allAmount - mOrderInfo.getBuyMoney();
            mPriceUnitView.setText(Rx.formatPrice(allAmount));
            onLoadAmount(amount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onLoadAmount(double amount) {
        mAmountView.setText(Rx.formatPrice(amount));
    }

    @Override
    public void onLoadBalanceFailed(String msg) {
        mBalanceView.setText("加载余额错误");
    }

    @Override
    public void onLoadBalanceInfo(BalanceInfo balanceInfo) {
        mBalanceView.setText(Rx.formatPrice(balanceInfo.getBalance()));
    }

    @Override
    public void onPaySuccess() {
        AppUI.dismiss();
        // While the activity info is still null, only the loading indicator is closed and the
        // screen stays open. Otherwise buy money is replaced by the paid amount: recomputed as in
        // onLoadOrderInfo for activity products, or taken from the presenter's getAmount.
        if (mActivityProductInfo != null) {
            if (mActivityProductInfo.isFlag()) {
                double allAmount = mActivityProductInfo.getDiscountPrice() * mOrderInfo.getCount();
                double amount = allAmount - mOrderInfo.getBuyMoney();
                mOrderInfo.setBuyMoney(amount);
            } else {
                mOrderInfo.setBuyMoney(mPresenter.getAmount());
            }
            // The status screen gets the updated order, the current time and a fixed status label.
            // setResult runs before finish so the caller receives RESULT_OK.
            AppRouter.routeToSettlementStatus(this, mOrderInfo, DateUtils.formatDate(System.currentTimeMillis()), "申请中");
            setResult(Activity.RESULT_OK);
            EventBus.getDefault().post(new SettlePaySuccessEvent());
            finish();
        }
    }

    @Override
    public void onPayFailed(String msg) {
        AppUI.dismiss();
        new DialogBuilder(this).negativeButtonHidden().setMessage(msg).show();
    }

    @Override
    public String getAddressId() {
        // Null until an address is loaded or picked, so the presenter gets no id when the user has
        // none.
        return mAddressInfo == null ? null : mAddressInfo.getId();
    }

    @OnClick(R.id.ll_address_info)
    public void onAddressInfoClick() {
        AppRouter.routeToEditAddress(this, mAddressInfo, false);
    }

    @OnClick(R.id.ll_empty_address_layout)
    public void onEmptyAddressClick() {
        AppRouter.routeToOrderAddress(this, true);
    }

    @OnClick(R.id.btn_pay)
    public void onPayClick() {
        // onPaySuccess, onPayFailed, onNotMoney and onTradeTimeout each call AppUI.dismiss, which
        // closes this indicator whatever the outcome.
        AppUI.loading(this, "正在处理..");
        mPresenter.pay();
        onUmengEvent("2132");
    }

    @Override
    protected void onActivityResultOK(int requestCode, Intent data) {
        super.onActivityResultOK(requestCode, data);
        // Only request code 103 with a non-null Intent is handled; its "data" extra becomes the
        // selected address.
        if (requestCode == 103 && data != null) {
            mAddressInfo = data.getParcelableExtra("data");
            // Reuses the default-address path to fill the views and to switch from the empty
            // layout to the address layout.
            onLoadDefaultAddress(mAddressInfo);
        }
    }

    @Override
    public void onNotMoney() {
        AppUI.dismiss();
        // Insufficient balance. The positive button closes the dialog and starts the recharge
        // flow, passing this activity as both arguments.
        new DialogBuilder(getContext()).setMessage("账户可用余额不足，前往充值？").positiveButtonClickListener(new IAppDialogClickListener() {
            @Override
            public void onClick(IAppDialog dialog, int which) {
                dialog.dismiss();
                RechargeHelper.toRecharge(SettlementActivity.this, SettlementActivity.this);
            }
        }).show();
    }

    @Override
    public void onTradeTimeout() {
        AppUI.dismiss();
        // The dialog can't be cancelled and shows only the positive button. Routing to the order
        // center and finishing happen in the dismiss listener, so they run however the dialog
        // closes.
        new DialogBuilder(getContext())
                .setMessage("补款取货响应超时，请勿重复操作，是否现在前往订单中心？")
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .negativeButtonHidden()
                .positiveButtonText("立即前往")
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        AppRouter.routeToOrderCenter(SettlementActivity.this);
                        finish();
                        AppUI.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onLoadActivityProduct(IsActivityProductInfo info) {
        LogUtils.e("tag", info);
        mActivityProductInfo = info;
        // Exactly one of the two price layouts is shown, chosen by the flag.
        mLayoutActivityProduct.setVisibility(info.isFlag() ? View.VISIBLE : View.GONE);
        mLayoutNotActivityProduct.setVisibility(info.isFlag() ? View.GONE : View.VISIBLE);
        mTvOrginPrice.setText(String.format("¥%s", Rx.formatPrice(mOrderInfo.getLast())));
        // OR-ing in the strike-through flag keeps the paint's other flags, so the original price
        // is drawn crossed out.
        mTvOrginPrice.getPaint().setFlags(mTvOrginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTvActivityPrice.setText(Rx.formatPrice(info.getDiscountPrice()));
        // 活动商品显示特价金额
        if (info.isFlag()) {
            mTvBookAmount.setText("特价金额:");
            mTvBookAmount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.buyColor, null));
            mPriceUnitView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.buyColor, null));
        }

        // 拿真实的数据处理显示
        if (mOrderInfo != null) {
            // Re-runs pricing now that mActivityProductInfo is set. If the order was loaded before
            // this callback, its total and amount were skipped then.
            onLoadOrderInfo(mOrderInfo);
        }
    }
}
