package com.bramerel.product.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramerel.basic.BramerelBasicDialogFragment;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.TradeParams;
import com.bramerel.model.TradeType;
import com.bramerel.module.AppRouter;
import com.bramerel.module.RechargeHelper;
import com.bramerel.module.UserStatus;
import com.bramerel.product.R;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.BramerelNumberBar;
import com.bramerel.widget.dialog.TradeDialog;
import com.rae.swift.Rx;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TradeFragment extends BramerelBasicDialogFragment implements TradeContract.View {
    private OnTradeSuccessListener mOnTradeSuccessListener;

    /**
     * Puts the arguments in a Bundle. The lists are cast to ArrayList, so callers must pass
     * ArrayList instances or a ClassCastException is thrown here. The type is stored as its enum
     * name and parsed back with valueOf in onCreate.
     */
    public static TradeFragment newInstance(ProductInfo productInfo, TradeType type,
                                            List<CouponInfo> couponInfos, List<Integer> suggestNumbers, int maxCount) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("productInfo", productInfo);
        bundle.putString("type", type.name());
        bundle.putParcelableArrayList("coupons", (ArrayList) couponInfos);
        bundle.putIntegerArrayList("suggest", (ArrayList) suggestNumbers);
        bundle.putInt("maxCount", maxCount);
        TradeFragment tradeFragment = new TradeFragment();
        tradeFragment.setArguments(bundle);
        return tradeFragment;
    }

    @BindView(R.id.tv_use_coupon_count)
    TextView mTvUseCouponCount;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.tv_dialog_title)
    TextView mTitleView;
    @BindView(R.id.btn_price_customer)
    EditText mCustomerQuantityText;
    @BindView(R.id.btn_ensure)
    Button mEnsureView;
    @BindView(R.id.nb_up)
    BramerelNumberBar mUpBar;
    @BindView(R.id.nb_down)
    BramerelNumberBar mDownBar;
    @BindView(R.id.tv_amount)
    TextView mAmountView;
    @BindView(R.id.tv_fee)
    TextView mFeeView;
    @BindView(R.id.tv_use_ticket)
    TextView mTvUseTicket;
    @BindView(R.id.tv_last_price)
    TextView mTvLastPrice;

    /**
     * Set by onAttach(Activity) and later cast to Activity and UserStatus in onNotMoney.
     */
    private Context mContext;
    /**
     * Index of the last chosen quick button. It is kept while custom text is in use, so clearing
     * the text can restore that selection.
     */
    private int mCurrentItem;
    private TradeType mType;
    private ProductInfo mProductInfo;
    /**
     * One instance for the fragment's lifetime. It is handed to the confirm fragment at creation
     * and on each show, and returned by getTradeParams to the presenter.
     */
    private final TradeParams mParams = new TradeParams();

    /**
     * The order of insertion in onViewCreated defines indexes 0 to 4, which must line up with
     * mSuggestNumbers and mCurrentItem.
     */
    private List<Button> mQuickQuantityList = new ArrayList<>();

    private TradeContract.Presenter mPresenter;
    private TradeConfirmFragment mConfirmFragment;

    private List<CouponInfo> mCouponInfos;
    private List<Integer> mSuggestNumbers;
    /**
     * Coupon whose face value equals the current quantity, or null when none matches.
     */
    private CouponInfo mSuitableCoupon;
    /**
     * Upper bound for a typed quantity, 1000 when the argument is absent.
     */
    private int mMaxCount;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TradeDialog(getContext());
    }

    @Override
    protected void onBindView(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.widget_dialog_trade;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductInfo = getArguments().getParcelable("productInfo");
        // A missing type falls back to BUY.
        mType = TradeType.valueOf(getArguments().getString("type", TradeType.BUY.name()));
        mCouponInfos = getArguments().getParcelableArrayList("coupons");
        mSuggestNumbers = getArguments().getIntegerArrayList("suggest");
        mMaxCount = getArguments().getInt("maxCount", 1000);
        // Without a product the host activity is finished and mPresenter stays null, which is why
        // onResume, onDestroy and onViewCreated check for it.
        if (mProductInfo == null) getActivity().finish();
        else {
            mPresenter = inject(TradeContract.Presenter.class);
            mConfirmFragment = TradeConfirmFragment.newInstance(mParams);
            // Dismissing the confirm dialog is the only path to presenter.trade(); isEnsure
            // separates a confirmation from backing out.
            mConfirmFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mConfirmFragment.isEnsure()) {
                        IAppDialog loadingDialog = AppUI.loading(getContext(), "订货中，请稍后..", 0.6f);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        // Cancelling the loading dialog aborts the request and makes ensure
                        // clickable again.
                        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mPresenter.cancel();
                                mEnsureView.setEnabled(true);
                            }
                        });
                        // Ensure is disabled before trading so no second order can be sent until a
                        // result callback or a cancel re-enables it.
                        mEnsureView.setEnabled(false);
                        mPresenter.trade();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) mPresenter.resume();
    }

    @OnClick(R.id.img_close)
    public void onCloseClick() {
        dismiss();
        MobclickAgent.onEvent(getContext(),"1019");
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureClick() {
        MobclickAgent.onEvent(getContext(),"1018");
        // amount, fee and couponInfo are not set here; calc and the coupon switch have already
        // written them.
        mParams.type = mType;
        mParams.quantity = getQuantity();
        mParams.upPercent = mUpBar.getValue();
        mParams.downPercent = mDownBar.getValue();
        mParams.lastPrice = mProductInfo.getLastPrice();

        // The isAdded guard stops a quick second tap from adding the same confirm fragment twice.
        if (!mConfirmFragment.isAdded()) {
            mConfirmFragment.show(getFragmentManager(), mParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.destroy();
        mQuickQuantityList.clear();
        mCustomerQuantityText.removeTextChangedListener(mTextWatcher);
        mQuickQuantityList = null;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing is set up when onCreate found no product and the activity is finishing.
        if (mProductInfo == null) return;

        mTvLastPrice.setText(Rx.formatPrice(mProductInfo.getLastPrice()));

        mQuickQuantityList.add(view.findViewById(R.id.btn_price10));
        mQuickQuantityList.add(view.findViewById(R.id.btn_price50));
        mQuickQuantityList.add(view.findViewById(R.id.btn_price100));
        mQuickQuantityList.add(view.findViewById(R.id.btn_price200));
        mQuickQuantityList.add(view.findViewById(R.id.btn_price500));

        // Suggested numbers replace the button labels only when there are exactly as many as
        // buttons. Otherwise the labels from the layout stay.
        if (mQuickQuantityList.size() == mSuggestNumbers.size()) {
            for (int i = 0; i < mQuickQuantityList.size(); i++) {
                Button button = mQuickQuantityList.get(i);
                button.setText(String.valueOf(mSuggestNumbers.get(i)));
            }
        }
        // Defaults to the first button. The watcher is not attached yet, so onPriceClick clearing
        // the custom text does not run it.
        mQuickQuantityList.get(0).setSelected(true);
        mSwitchButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
        onPriceClick(mQuickQuantityList.get(0));

        mTitleView.setText(mType == TradeType.BUY ? getString(R.string.title_trade_buy) : getString(R.string.title_trade_sell));

        if (mType == TradeType.SELL) {
            mEnsureView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.sellColor));
        }

        mCustomerQuantityText.addTextChangedListener(mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The value is clamped. With mMaxCount 1000, typing 1500 rewrites the text to
                // 1000; typing 0 rewrites it to 1. An empty field is left empty so the user can
                // delete everything. The cursor is moved to the end after each rewrite.
                int quantity = Rx.parseInt(s.toString());
                // The watcher is detached while the text is rewritten so the setText calls do not
                // re-enter this method, and it is attached again afterwards.
                mCustomerQuantityText.removeTextChangedListener(mTextWatcher);
                if (quantity > mMaxCount) {
                    mCustomerQuantityText.setText(mMaxCount + "");
                    quantity = mMaxCount;
                    mCustomerQuantityText.setSelection(mCustomerQuantityText.length());
                } else if (quantity <= 0 && !TextUtils.isEmpty(s)) {
                    mCustomerQuantityText.setText("1");
                    quantity = 1;
                    mCustomerQuantityText.setSelection(mCustomerQuantityText.length());
                }
                onCustomerPriceChanged();

                mCustomerQuantityText.addTextChangedListener(mTextWatcher);

                // 校验是否有可用的红包
                checkSuitableCoupon(quantity);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addCouponFlag();

    }

    /**
     * For every coupon and every quick button whose label number equals the face value, a badge is
     * pinned to the top right of the button's parent. That parent must be a FrameLayout or the
     * cast throws. Two coupons with the same face value put two badges on one button. Because this
     * runs after the suggested labels are set, for example a coupon of 50 badges the button now
     * labelled 50.
     */
    private void addCouponFlag() {
        for (CouponInfo info : mCouponInfos) {
            for (Button button : mQuickQuantityList) {
                if (info.getFaceValue() == Rx.parseInt(button.getText())) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(R.mipmap.icon_has_coupon);
                    FrameLayout parent = (FrameLayout) button.getParent();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = 40;
                    layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    imageView.setLayoutParams(layoutParams);
                    parent.addView(imageView);
                }
            }
        }
    }

    private void onLoadProductInfo(ProductInfo product) {

    }

    /**
     * With custom text present, all quick buttons are deselected so getQuantity reads the text.
     * When the text is emptied, the remembered button is selected again. Totals are recomputed
     * either way.
     */
    public void onCustomerPriceChanged() {
        if (TextUtils.isEmpty(mCustomerQuantityText.getText())) {
            setCurrentItem(mCurrentItem);
        } else {
            setCurrentItem(-1);
        }
        calc();
    }

    @OnClick({R.id.btn_price10, R.id.btn_price50, R.id.btn_price100, R.id.btn_price200, R.id.btn_price500})
    public void onPriceClick(View view) {
        // Once the watcher is attached, clearing the text runs it and may briefly reselect the
        // previous button. The loop below then sets the final selection and coupon for the clicked
        // button.
        mCustomerQuantityText.setText("");

        int size = mQuickQuantityList.size();
        for (int i = 0; i < size; i++) {
            Button button = mQuickQuantityList.get(i);
            // Buttons are matched by identity with the clicked view, so only a view in
            // mQuickQuantityList changes the selection.
            button.setSelected(button == view);
            if (button == view) {
                mCurrentItem = i;

                // 校验是否有可用的红包
                checkSuitableCoupon(Rx.parseInt(button.getText()));
            }
        }
        calc();
    }

    /**
     * The switch is reset first, then every coupon is scanned; with duplicate face values, the
     * last match wins. The switch is enabled only when a coupon matches, and a match is applied at
     * once. For example, count 100 with a coupon of face value 100 shows its label and zero
     * totals.
     */
    private void checkSuitableCoupon(int count) {
        mSuitableCoupon = null;
        mSwitchButton.setChecked(false);
        for (CouponInfo info : mCouponInfos) {
            if (info.getFaceValue() == count) {
                mSuitableCoupon = info;
            }
        }
        mSwitchButton.setEnabled(mSuitableCoupon != null);
        if (mSuitableCoupon != null) {
            mTvUseCouponCount.setText(String.format(getString(R.string.valiable_ticket_count),mSuitableCoupon.getFaceValue()));
            clickCoupon();
        } else {
            mTvUseCouponCount.setText(R.string.no_valiable_ticket);
        }
    }

    /**
     * Applies the coupon and shows zero amount and fee. mParams.amount and fee keep the values
     * from calc, so turning the switch off can restore them.
     */
    private void clickCoupon() {
        mSwitchButton.setChecked(true);
        mParams.couponInfo = mSuitableCoupon;
        mFeeView.setText(Rx.formatPrice(0.0));
        mAmountView.setText(Rx.formatPrice(0.0));
        mTvUseTicket.setVisibility(View.VISIBLE);
    }

    /**
     * Derived from the buttons' selected flags; -1 means no button is selected and the custom text
     * is the source.
     */
    protected int getCurrentItem() {
        int size = mQuickQuantityList.size();
        for (int i = 0; i < size; i++) {
            Button button = mQuickQuantityList.get(i);
            if (button.isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A negative index deselects every button but keeps mCurrentItem, so a later call with
     * mCurrentItem restores that choice.
     */
    protected void setCurrentItem(int i) {
        if (i >= 0) mCurrentItem = i;

        int size = mQuickQuantityList.size();
        for (int j = 0; j < size; j++) {
            Button button = mQuickQuantityList.get(j);
            button.setSelected(j == i && i >= 0);
        }
    }

    /**
     * For example, with the button labelled 200 selected this returns 200; with none selected it
     * parses the custom text.
     */
    protected int getQuantity() {
        int currentItem = getCurrentItem();
        CharSequence text;
        if (currentItem >= 0) {
            text = mQuickQuantityList.get(currentItem).getText();
        } else {
            text = mCustomerQuantityText.getText();
        }
        return Rx.parseInt(text);
    }

    @Override
    public ProductInfo getProduct() {
        return mProductInfo;
    }

    /**
     * Keeps mProductInfo current for the next ensure. The null check covers calls while no views
     * are bound, and the confirm dialog is updated only while it is shown.
     */
    @Override
    public void onLoadLastPrice(double lastPrice) {
        mProductInfo.setLastPrice(lastPrice);
        if (mTvLastPrice != null) {
            mTvLastPrice.setText(Rx.formatPrice(lastPrice));
        }
        if (mConfirmFragment != null && mConfirmFragment.isAdded()) {
            mConfirmFragment.updatePrice(lastPrice);
        }
    }


    /**
     * Skipped while a coupon is applied so the zeros shown are not overwritten. For example, price
     * 10.5 and quantity 50 give an amount of 525.0. The fee is the unit fee times quantity in the
     * same way.
     */
    public void calc() {
        if (!mSwitchButton.isChecked()) {
            int quantity = getQuantity();

            double amount = mProductInfo.getPrice() * quantity;
            double fee = mProductInfo.getFee() * quantity;

            mParams.amount = amount;
            mParams.fee = fee;

            mAmountView.setText(Rx.formatPrice(amount));
            mFeeView.setText(Rx.formatPrice(fee));
        }
    }

    @Override
    public TradeParams getTradeParams() {
        return mParams;
    }

    @Override
    public ProductInfo getProductInfo() {
        return mProductInfo;
    }

    /**
     * Re-enables ensure, closes the loading UI, shows the message prefixed with the dialog title,
     * then closes this dialog.
     */
    @Override
    public void onTradeFailed(String message) {
        mEnsureView.setEnabled(true);
        AppUI.dismiss();
        AppUI.failed(getContext(), mTitleView.getText() + "订货失败，" + message);
        dismiss();
    }

    @Override
    public void onTradeSuccess(String tradeCode) {
        // The host listener, if any, is told before the dialog closes.
        if (mOnTradeSuccessListener != null) mOnTradeSuccessListener.onTradeSuccess();
        mEnsureView.setEnabled(true);
        AppUI.dismiss();
        AppUI.success(getContext(), tradeCode);
        dismiss();
    }

    /**
     * Unlike failure, ensure is not re-enabled. Every choice closes this dialog; going on also
     * opens the order center and finishes the host activity.
     */
    @Override
    public void onTradeTimeout() {
        AppUI.dismiss();
        new DialogBuilder(getContext())
                .setMessage(mTitleView.getText() + "超时，请勿重复下单，是否现在前往订单中心？")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .negativeButtonText("暂不")
                .positiveButtonText("立即前往")
                .negativeButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        dismiss();
                    }
                })
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        AppRouter.routeToOrderCenter(getActivity());
                        getActivity().finish();
                        dismiss();
                    }
                }).show();
    }

    /**
     * Shows a single-button notice, then closes this dialog when it is acknowledged.
     */
    @Override
    public void onTradeExist() {
        AppUI.dismiss();
        new DialogBuilder(getContext())
                .setMessage("需先退订该品种后，才能再次预定")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .negativeButtonHidden()
                .positiveButtonText("我知道了")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        dismiss();
                    }
                }).show();
    }

    /**
     * Only this Activity overload records mContext; the Context overload below handles the success
     * listener.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * On tapping the positive button, mContext is cast to both Activity and UserStatus, so the
     * host activity must implement UserStatus or that tap throws.
     */
    @Override
    public void onNotMoney() {
        dismiss();
        AppUI.dismiss();
        mEnsureView.setEnabled(true);
        new DialogBuilder(getContext())
                .setMessage("账户可用余额不足，前往充值？")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        RechargeHelper.toRecharge((Activity) mContext, (UserStatus) mContext);
                    }
                }).show();
    }

    /**
     * Checked applies the suitable coupon with zero totals. Unchecked drops the coupon, shows the
     * stored amount and fee, and then recomputes from the current quantity.
     */
    private SwitchButton.OnCheckedChangeListener mOnCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            if (isChecked) {
                mParams.couponInfo = mSuitableCoupon;
                mFeeView.setText(Rx.formatPrice(0.0));
                mAmountView.setText(Rx.formatPrice(0.0));
                mTvUseTicket.setVisibility(View.VISIBLE);
            } else {
                mParams.couponInfo = null;
                mTvUseTicket.setVisibility(View.GONE);
                mFeeView.setText(Rx.formatPrice(mParams.fee));
                mAmountView.setText(Rx.formatPrice(mParams.amount));
                calc();
            }
        }
    };

    /**
     * Assigned in onViewCreated and kept as a field so the watcher can detach itself while
     * rewriting text and onDestroy can remove it.
     */
    private TextWatcher mTextWatcher;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements OnTradeSuccessListener is notified of a successful trade.
        if (context instanceof OnTradeSuccessListener) {
            mOnTradeSuccessListener = (OnTradeSuccessListener) context;
        }
    }

    public interface OnTradeSuccessListener {
        void onTradeSuccess();
    }
}
