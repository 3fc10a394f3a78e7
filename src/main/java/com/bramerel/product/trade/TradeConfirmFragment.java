/*
 * Shows a confirmation dialog that summarizes a pending trade and records whether the user
 * confirmed it before the dialog closed. The trade parameters travel in the argument bundle under
 * "param". onCreate reads them, and show(manager, params) replaces them and clears the
 * confirmation flag, so one instance can be shown again for a new trade. The views are bound in
 * onBindView and unbound in onDestroyView. isEnsure exposes the flag after dismissal, and
 * updatePrice refreshes the last price while the dialog is attached.
 */
package com.bramerel.product.trade;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.basic.BramerelBasicDialogFragment;
import com.bramerel.model.TradeParams;
import com.bramerel.model.TradeType;
import com.bramerel.module.AppRouter;
import com.bramerel.product.R;
import com.bramerel.widget.dialog.BramerelAlertDialog;
import com.rae.swift.Rx;
import com.umeng.analytics.MobclickAgent;

public class TradeConfirmFragment extends BramerelBasicDialogFragment {

    @BindView(R.id.tv_dialog_title)
    TextView mDialogTitle;

    @BindView(R.id.tv_quantity)
    TextView mQuantity;

    @BindView(R.id.tv_amount)
    TextView mAmount;

    @BindView(R.id.tv_fee)
    TextView mFee;

    @BindView(R.id.tv_up)
    TextView mUp;

    @BindView(R.id.tv_down)
    TextView mDown;

    @BindView(R.id.tv_use_ticket)
    TextView mTvUseTicket;

    @BindView(R.id.tv_last_price)
    TextView mTvLastPrice;

    @BindView(R.id.cb)
    CheckBox mCb;

    @BindView(R.id.btn_ensure)
    TextView mBtnSubmit;

    private TradeParams mTradeParams;
    /**
     * Only the ensure button sets this to true. Cancel and any other dismissal leave it false, and
     * show resets it to false before each display.
     */
    protected boolean mIsEnsure;
    Unbinder unbinder;
    /**
     * The params go into the argument bundle, not just a field, so that onCreate can read them
     * back under the same "param" key when the fragment is recreated.
     */
    public static TradeConfirmFragment newInstance(TradeParams param) {
        Bundle args = new Bundle();
        args.putParcelable("param", param);
        TradeConfirmFragment fragment = new TradeConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes arguments were set through newInstance. Without them getArguments() returns
        // null and this line throws.
        mTradeParams = getArguments().getParcelable("param");
    }

    @Override
    protected void onBindView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.widget_dialog_trade_confirm;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BramerelAlertDialog(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any type other than BUY gets the sell title.
        mDialogTitle.setText(mTradeParams.type == TradeType.BUY ? getString(R.string.title_trade_buy) : getString( R.string.title_trade_sell));
        mQuantity.setText(getString(R.string.format_trade_quantity, mTradeParams.quantity));
        // With a coupon the amount and fee are covered, so zero is shown
        mAmount.setText(getString(R.string.format_trade_rmb, mTradeParams.couponInfo == null ? Rx.formatPrice(mTradeParams.amount) :Rx.formatPrice(0.0)));
        // This applies the same rule as the amount: a coupon shows a fee of zero instead of the
        // real fee.
        mFee.setText(getString(R.string.format_trade_rmb, mTradeParams.couponInfo == null ?Rx.formatPrice(mTradeParams.fee) : Rx.formatPrice(0.0)));
        // The raw number is concatenated with a percent sign, so an upPercent of 5 shows as "5%".
        mUp.setText(mTradeParams.upPercent + "%");
        mDown.setText(mTradeParams.downPercent + "%");
        mTvLastPrice.setText(Rx.formatPrice(mTradeParams.lastPrice));
        mTvUseTicket.setVisibility(mTradeParams.couponInfo == null ? View.GONE : View.VISIBLE);
        if (mTradeParams.couponInfo != null) {
            // The coupon's total value is turned into a string and substituted into the
            // submit_ticket_count format.
            mTvUseTicket.setText(String.format(getString(R.string.submit_ticket_count), mTradeParams.couponInfo.getTotalValue() + ""));
        }
        mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The submit button is enabled exactly while the agreement checkbox is ticked.
                mBtnSubmit.setEnabled(isChecked);
            }
        });
        // This is called after the listener is registered. If the box starts unchecked, the change
        // reaches the listener and enables the submit button; if it is already checked, no
        // callback fires.
        mCb.setChecked(true);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        MobclickAgent.onEvent(getContext(), "1021");
        dismiss();
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureClick() {
        MobclickAgent.onEvent(getContext(), "1020");
        // The flag is set before dismiss() so that anything reacting to the dismissal already sees
        // the confirmation.
        mIsEnsure = true;
        dismiss();
    }


    @OnClick(R.id.tv_user_trade_contract)
    public void onUserTradeContractClick() {
        String tradeAgreement = "/contract/index.html";
        if (!TextUtils.isEmpty(tradeAgreement)) {
            AppRouter.routeToWeb(getActivity(), "https://trade.example" + tradeAgreement);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields. updatePrice relies on this through its null check on
        // mTvLastPrice.
        unbinder.unbind();
    }

    public boolean isEnsure() {
        return mIsEnsure;
    }

    public void show(FragmentManager manager,TradeParams params) {
        this.mTradeParams = params;
        // The bundle is updated too, so that a recreated fragment reads these params in onCreate
        // rather than the ones from newInstance. This needs getArguments() to be non-null, which
        // holds only for instances made by newInstance.
        getArguments().putParcelable("param", params);
        mIsEnsure = false;
        super.show(manager, "tradeConfirm");
    }

    public void updatePrice(double lastPrice) {
        // The call is ignored when the fragment is not attached or its views have been unbound,
        // for example a price update arriving after the dialog closed.
        if (!isAdded() || mTvLastPrice == null) return;
        mTvLastPrice.setText(Rx.formatPrice(lastPrice));
    }
}
