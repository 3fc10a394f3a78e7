/*
 * Shows the details of one order, passed in as a serialized OrderInfo, and lets the user pick it
 * up, unsubscribe, or adjust its rise and decline limits. newInstance stores the order in the
 * arguments. onCreate reads it back and injects the presenter. onBindView renders the order and
 * registers the websocket. Pushed quotes arrive in refresh and update only the price figures.
 * Presenter results return through the view callbacks, which mutate mInfo and redraw it or finish
 * the host activity. mInfo is the shared state; getOrderId and getArea read it for the presenter.
 */
package com.bramerel.order.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.model.OrderInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.event.UnsubscribeOrderEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.BramerelNumberBar;
import com.bramerel.widget.PriceTextView;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.quaridor.order.R;
import com.rae.swift.Rx;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class IndexOrderDetailFragment extends OrderDetailFragment implements
        OrderDetailContract.OrderDetailView {

    /**
     * Argument key under which newInstance stores the order and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * The order on screen. Push updates and limit changes modify it in place, then the matching
     * refresh method re-renders it.
     */
    private OrderInfo mInfo;
    /**
     * Host activity cached in onAttach; used for routing, loading and failure messages, and
     * finishing after an unsubscribe.
     */
    private Activity mActivity;
    /**
     * Number of pushes received for this order's product; reset in onDestroy.
     */
    private int mPushCacheTimes;

    @BindView(R.id.tv_product_name)
    TextView mTvProductName;
    @BindView(R.id.tv_order_type)
    TextView mTvOrderType;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.tv_income_total)
    PriceTextView mTvIncomeTotal;
    @BindView(R.id.tv_income_total2)
    TextView mTvIncomeTotal2;
    @BindView(R.id.tv_left_income_total)
    TextView mTvLeftIncomeTotal;
    @BindView(R.id.tv_order_date)
    TextView mTvOrderDate;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_order_count)
    TextView mTvOrderCount;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_service_fee)
    TextView mTvServiceFee;
    @BindView(R.id.tv_rise)
    TextView mTvRise;
    @BindView(R.id.tv_decline)
    TextView mTvDecline;
    @BindView(R.id.layout_rise_default)
    FrameLayout mLayoutRiseDefault;
    @BindView(R.id.layout_rise_adjust)
    RelativeLayout mLayoutRiseAdjust;
    @BindView(R.id.nb_rise)
    BramerelNumberBar mNbRise;
    @BindView(R.id.layout_decline_default)
    FrameLayout mLayoutDeclineDefault;
    @BindView(R.id.layout_decline_adjust)
    RelativeLayout mLayoutDeclineAdjust;
    @BindView(R.id.nb_decline)
    BramerelNumberBar mNbDecline;

    OrderDetailContract.Presenter mPresenter;

    /**
     * The order travels through the arguments via putSerializable, so OrderInfo must be
     * Serializable.
     */
    public static IndexOrderDetailFragment newInstance(OrderInfo info) {
        IndexOrderDetailFragment fragment = new IndexOrderDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mInfo stays null, and onBindView then skips both rendering and
        // websocket registration.
        if (getArguments() != null) {
            mInfo = (OrderInfo) getArguments().getSerializable(ARG_PARAM1);
        }
        mPresenter = inject(OrderDetailContract.Presenter.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.bramerel.order.R.layout.fragment_default;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    protected void onBindView(View v) {
        super.onBindView(v);
        if (isAdded() && mInfo != null) {
            refreshView();
            // Registered only after the first render, so pushed quotes reach refresh once the
            // views already hold data.
            mPresenter.registedWebSocket();
        }
    }

    /**
     * Renders every field from mInfo and then collapses both adjust panels, so a successful limit
     * change also returns the panels to their default state.
     */
    private void refreshView() {
        mTvProductName.setText(mInfo.getName());
        // buydirection 2 selects the up icon and the current_price_order label; any other value
        // selects the down icon and settle_price_order.
        mTvProductName.setCompoundDrawablesWithIntrinsicBounds(mInfo.getBuydirection() == 2 ? com.bramerel.order.R.mipmap.ic_black_up : com.bramerel.order.R.mipmap.ic_black_down, 0, 0, 0);
        refreshPrice();

        mTvOrderType.setText(mInfo.getBuydirection() == 2 ? com.bramerel.order.R.string.current_price_order : com.bramerel.order.R.string.settle_price_order);
        mTvOrderNum.setText(mInfo.getOrdernum());
        // An addtime of 0 leaves the date blank; any other value is formatted as milliseconds.
        mTvOrderDate.setText(mInfo.getAddtime() == 0 ? null : TimeUtils.millis2String(mInfo.getAddtime()));
        mTvOrderPrice.setText(Rx.formatPrice(mInfo.getBuyprice()));
        mTvOrderCount.setText(String.valueOf(mInfo.getCount()));
        // Order amount is count times buy price, for example 3 × 12.5 = 37.5 before formatting.
        mTvOrderAmount.setText(Rx.formatPrice(mInfo.getCount() * mInfo.getBuyprice()));
        mTvDeposit.setText(Rx.formatPrice(mInfo.getBuyMoney()));
        mTvServiceFee.setText(Rx.formatPrice(mInfo.getFee()));
        // The limit is stored as a fraction and shown as a percent, rounded half-up to 2 decimals.
        // For example, 0.1234 shows "12.34%" and 0.05 shows "5.0%", because doubleValue drops the
        // trailing zero. A limit of 0 shows the literal "无".
        mTvRise.setText(mInfo.getToplimit() == 0 ? "无" : String.format(
                "%s%%",
                new BigDecimal(mInfo.getToplimit()).multiply(new BigDecimal(100))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
        ));
        mTvDecline.setText(mInfo.getBottomlimit() == 0 ? "无" : String.format(
                "%s%%",
                new BigDecimal(mInfo.getBottomlimit()).multiply(new BigDecimal(100))
                        .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
        ));
        onRiseCancleClick();
        onDeclineCancleClick();
    }

    @Override
    public void refresh(SparseArray<QuotationInfo> infoList) {
        // Quotes are keyed by the integer value of the order's product id; pushes for other
        // products are ignored.
        QuotationInfo quotationInfo = infoList.get(
                Rx.parseInt(mInfo.getProductid())
        );
        if (quotationInfo != null) {
            // Every matching push is counted, but only the third and later ones change the price.
            mPushCacheTimes++;
            LogUtils.e("订单详情中收到推送，并更新价格----原价格:" + mInfo.getLast() +
                    ",推送过来的价格:" + quotationInfo.getMarketPrice() + ";" + mPushCacheTimes);
            if (mPushCacheTimes > 2 && isAdded()) {
                // 跳过前2次推送，防止后台推送缓存数据
                mInfo.setLast(quotationInfo.getMarketPrice());
                refreshPrice();
            }
        }
    }

    /**
     * Updates only the profit figures: profit with percent, raw profit, and profit minus fee. For
     * example, a profit of 50 and a fee of 8 show 42.
     */
    private void refreshPrice() {
        mTvIncomeTotal.setPriceWithPrecent(mInfo.getPrifitDifferent(), mInfo.getPrecent());
        mTvIncomeTotal2.setText(Rx.formatPrice(mInfo.getPrifitDifferent()));
        mTvLeftIncomeTotal.setText(Rx.formatPrice(mInfo.getPrifitDifferent() - mInfo.getFee()));
    }

    @OnClick(R.id.tv_pick_up)
    public void onPickUp() {
        // Does nothing until an order is loaded; otherwise routes to settlement with this order.
        if (mInfo != null) {
            AppRouter.routeToSettlement(mActivity, mInfo);
            onUmengEvent("1026");
        }
    }

    @OnClick(R.id.tv_unsubscribe)
    public void onUnsubscribe() {
        onUmengEvent("1027");
        if (mInfo != null) {
            // The message depends on the profit sign: positive selects pay_sell_tips, zero or
            // negative selects pay_buy_tips. The presenter unsubscribes only after the positive
            // button is pressed.
            new DialogBuilder(getContext())
                    .setMessage(mInfo.getPrifitDifferent() > 0 ? com.bramerel.order.R.string.pay_sell_tips : com.bramerel.order.R.string.pay_buy_tips)
                    .positiveButtonClickListener(new IAppDialogClickListener() {
                        @Override
                        public void onClick(IAppDialog dialog, int which) {
                            dialog.dismiss();
                            mPresenter.unsubscribeProduct();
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
    }

    @OnClick(R.id.tv_rise_adjust)
    public void onRiseAdjustClick() {
        // Swaps the default row for the adjust panel; the matching cancel handler swaps it back.
        mLayoutRiseDefault.setVisibility(View.GONE);
        mLayoutRiseAdjust.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_rise_adjust_cancle)
    public void onRiseCancleClick() {
        mLayoutRiseDefault.setVisibility(View.VISIBLE);
        mLayoutRiseAdjust.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_decline_adjust)
    public void onDeclineAdjustClick() {
        mLayoutDeclineDefault.setVisibility(View.GONE);
        mLayoutDeclineAdjust.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_decline_adjust_cancle)
    public void onDeclineCancleClick() {
        mLayoutDeclineDefault.setVisibility(View.VISIBLE);
        mLayoutDeclineAdjust.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_rise_adjust_commit)
    public void onRiseAdjustSubmit() {
        // Sends the number bar's value; on success onChangeTopLitmitSuccess receives it as an
        // integer percent.
        mPresenter.setRise(mNbRise.getValue());
    }

    @OnClick(R.id.tv_decline_adjust_commit)
    public void onDeclineAdjustSubmit() {
        mPresenter.setDecline(mNbDecline.getValue());
    }

    @Override
    public String getOrderId() {
        // Both getters read mInfo directly, so they are valid only once an order has been set.
        return mInfo.getOrderid();
    }

    @Override
    public String getArea() {
        return mInfo.getArea();
    }

    @Override
    public void onLoadFailed(String msg) {
        AppUI.failed(mActivity, msg);
    }

    @Override
    public void unsubscribeSucceess() {
        // Announces the order id to EventBus subscribers before closing the host activity.
        EventBus.getDefault().post(new UnsubscribeOrderEvent(mInfo.getOrderid()));
        mActivity.finish();
    }

    @Override
    public void showLoading() {
        AppUI.loading(mActivity);
    }

    @Override
    public void dismissLoading() {
        AppUI.dismiss();
    }

    @Override
    public void onUnsubscribeTimeout() {
        // Clears the loading indicator before showing the timeout failure, so the two do not
        // overlap.
        AppUI.dismiss();
        AppUI.failed(getActivity(), "退订超时");
    }

    @Override
    public void onUnsubscribeSuccess(String msg) {
        getActivity().finish();
    }

    @Override
    public void onChangeTopLitmitSuccess(int limit) {
        AppUI.success(getContext(), "调整成功");
        // The cast makes the division fractional: 15 becomes 0.15, whereas integer division would
        // give 0. refreshView then shows 0.15 as "15.0%".
        double rise = (double) limit / 100;
        mInfo.setToplimit(rise);
        refreshView();
    }

    @Override
    public void onChangeBottomLitmitSuccess(int limit) {
        AppUI.success(getContext(), "调整成功");
        // Same conversion as the rise limit: an integer percent becomes a stored fraction, for
        // example 8 becomes 0.08.
        double decline = (double) limit / 100;
        mInfo.setBottomlimit(decline);
        refreshView();
    }

    @Override
    public void onChangeLitmitFailed(String msg) {
        // The failure dialog offers only the dismiss button; the positive button is hidden.
        new DialogBuilder(getContext())
                .setMessage(msg)
                .negativeButtonText("我知道了")
                .negativeButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .positiveButtonHidden(true)
                .show();
    }

    @Override
    public void onDestroy() {
        // Resets the push counter and releases the presenter before the fragment's own teardown.
        mPushCacheTimes = 0;
        mPresenter.destroy();
        super.onDestroy();
    }
}
