/*
 * Shows an order dialog for one product in a horizontal product list. The user picks the rise or
 * fall side, a quick-quantity button and an optional coupon, and the dialog shows the amount and
 * fee for that choice. onCreate reads the product list, position, quotation, comparison data,
 * trade type and suggested quantities from the arguments, and asks the presenter for coupons. It
 * also builds a confirm fragment that shares the same TradeParams object. Each quantity click
 * re-checks coupon matches and recalculates amount and fee into mParams; the ensure button copies
 * the selection into mParams and shows the confirm dialog, and dismissing that dialog with
 * isEnsure() true starts presenter.trade(). The presenter answers through the View callbacks for
 * price, quotation, coupons, success, failure, timeout, existing order and low balance.
 */
package com.quaridor.order.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramerel.basic.BramerelBasicDialogFragment;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.TradeParams;
import com.bramerel.model.TradeType;
import com.bramerel.model.UpDwonCompareInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.module.R;
import com.bramerel.module.RechargeHelper;
import com.bramerel.module.UserStatus;
import com.bramerel.product.trade.TradeConfirmFragment;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.BramerelNumberBar;
import com.bramerel.widget.dialog.TradeDialog;
import com.blankj.utilcode.utils.Utils;
import com.rae.swift.Rx;
import com.rae.widget.dialog.DialogBuilder;
import com.rae.widget.dialog.IAppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;
import com.suke.widget.SwitchButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 订货弹窗
 */
public class TradeFragment extends BramerelBasicDialogFragment implements TradeContract.View, OnItemSelectListener<ProductInfo> {

    /**
     * Parameter object shared with the confirm fragment and read by the presenter through
     * getTradeParams(); it is final and filled in place, so all three see the same values.
     */
    private final TradeParams mParams = new TradeParams();
    @BindView(R.id.tv_dialog_title)
    TextView mTitleView;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(com.bramerel.pay.R.id.tv_last_price)
    TextView mTvLastPrice;
    @BindView(R.id.tv_amount)
    TextView mAmountView;
    @BindView(R.id.tv_fee)
    TextView mFeeView;
    @BindView(R.id.btn_ensure)
    Button mEnSureView;
    @BindView(R.id.tv_use_coupon_count)
    TextView mTvUseCouponCount;
    @BindView(R.id.tv_use_ticket)
    TextView mTvUseTicket;
    @BindView(R.id.nb_down)
    BramerelNumberBar mDownBar;
    @BindView(R.id.nb_up)
    BramerelNumberBar mUpBar;
    @BindView(R.id.tv_rise_choose)
    TextView mTvRiseChoose;
    @BindView(R.id.tv_fall_choose)
    TextView mTvFallChoose;
    /**
     * The five quick-quantity buttons in layout order, filled in onViewCreated; their indexes line
     * up with mSuggestNumbers and mCurrentItem.
     */
    private List<Button> mQuickQuantityList = new ArrayList<>();
    private TradeConfirmFragment mConfirmFragment;
    private TradeContract.Presenter mPresenter;
    /**
     * Coupons for the current product. The list starts empty, is replaced by setCouponInfos and is
     * reset on a product switch; a quick button whose numeric label equals a coupon's face value
     * gets a mark and applies that coupon.
     */
    private List<CouponInfo> mCouponInfos;
    private ProductInfo mProductInfo;
    private TradeType mType;
    @BindView(R.id.lin_rise)
    LinearLayout mLinRise;
    @BindView(R.id.lin_fall)
    LinearLayout mLinFall;
    @BindView(R.id.tv_rise_name)
    TextView mTvRiseName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_fall_name)
    TextView mTvFallName;
    @BindView(R.id.tv_official)
    TextView mTvOfficial;
    @BindView(R.id.tv_dialog_price)
    TextView mTvDialogPrice;
    /**
     * Coupon whose face value matches the selected quantity, or null; when several match, the last
     * one in the list wins because isCouponValiable keeps overwriting it.
     */
    private CouponInfo mHasSuitable;
    /**
     * Format string for the explanation line: the first %s takes the quote name, the second takes
     * the direction word chosen in initType.
     */
    private String SHOP_TEXT = "商品价格与%s价格挂钩，商品价格每%s1元，你即可赚1元";
    /**
     * Parallel to viewList: entry i of viewList is the coupon mark image that was added to entry i
     * of this list, so removeViews can take each mark out of its own parent.
     */
    ArrayList<FrameLayout> layoutList = new ArrayList<>();
    List<ImageView> viewList = new ArrayList<>();
    ArrayList<ProductInfo> mProductInfos;
    /**
     * Index of the current product in mProductInfos; onItemSelectListener compares against it so
     * that re-selecting the same item does nothing.
     */
    private int mPosition;
    private QuotationProductInfo quotationProductInfo;
    private ProductTradeAdapter adapter;
    private UpDwonCompareInfo upDownComparInfo;
    private Context mContext;

    //下单成功监听
    public interface OnTradeSuccessListener {
        void onTradeSuccess();
    }

    /**
     * Packs every input into arguments so the fragment can be recreated. The casts need the passed
     * lists to be ArrayList instances, and the type is stored by enum name and parsed back with
     * valueOf in onCreate.
     */
    public static TradeFragment newInstance(UpDwonCompareInfo upDwonCompareInfo, QuotationProductInfo quotationInfo, List<ProductInfo> productInfo, int position, TradeType type, List<Integer> suggestNumbers) {
        Bundle arguments = new Bundle();
        arguments.putParcelableArrayList("productInfo", (ArrayList<? extends Parcelable>) productInfo);
        arguments.putParcelable("quotationInfo", quotationInfo);
        arguments.putParcelable("upDownComparInfo", upDwonCompareInfo);
        arguments.putString("type", type.name());
        arguments.putInt("position", position);
        arguments.putIntegerArrayList("suggest", (ArrayList<Integer>) suggestNumbers);
        TradeFragment tradeFragment = new TradeFragment();
        tradeFragment.setArguments(arguments);
        return tradeFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the library's TradeDialog as the window instead of a default dialog.
        return new TradeDialog(getContext());
    }

    @Override
    protected void onBindView(View mRoot) {
        // Binds the @BindView fields and @OnClick handlers to the inflated root; every view field
        // is null until this runs.
        ButterKnife.bind(this, mRoot);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return com.quaridor.order.R.layout.fragment_dialog_trade;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and the position must be read before mProductInfo can be picked; the type falls
        // back to BUY when the argument is absent.
        mPosition = getArguments().getInt("position");
        mProductInfos = getArguments().getParcelableArrayList("productInfo");
        quotationProductInfo = getArguments().getParcelable("quotationInfo");
        upDownComparInfo = getArguments().getParcelable("upDownComparInfo");
        mProductInfo = mProductInfos.get(mPosition);
        mType = TradeType.valueOf(getArguments().getString("type", TradeType.BUY.name()));
        mCouponInfos = new ArrayList<>();
        mSuggestNumbers = getArguments().getIntegerArrayList("suggest");
        // With no product, the host activity is closed and neither the presenter nor the confirm
        // fragment is created, which is why onResume, onDestroy and onViewCreated check before
        // using them.
        if (mProductInfo == null) {
            getActivity().finish();
        } else {
            mPresenter = inject(TradeContract.Presenter.class);
            // The confirm fragment gets the same mParams instance, so the values written in
            // onEnSureClick are the ones it shows.
            mConfirmFragment = TradeConfirmFragment.newInstance(mParams);
            mConfirmFragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Only a confirmed dismissal places the order; any other dismissal leaves the
                    // trade dialog open as it was.
                    if (mConfirmFragment.isEnsure()) {
                        // Loading dialog shown during the order: touching outside does not close
                        // it, and cancelling it calls presenter.cancel() and re-enables the ensure
                        // button.
                        IAppDialog dialog1 = AppUI.loading(getContext(), "订货中，请稍后..", 0.6f);
                        dialog1.setCanceledOnTouchOutside(false);
                        dialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mPresenter.cancel();
                                mEnSureView.setEnabled(true);
                            }
                        });
                        // Disabling the button before trade() stops a second tap from sending
                        // another order; the failure, success and low-balance callbacks and the
                        // loading cancel enable it again.
                        mEnSureView.setEnabled(false);
                        mPresenter.trade();
                    }
                }
            });
            // Coupons arrive later through setCouponInfos, which adds the marks and re-runs the
            // current quantity selection.
            mPresenter.loadCouponInfos(mProductInfo.getProductId());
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
        // Reports an analytics event after the dialog closes.
        MobclickAgent.onEvent(getContext(), "2131");
    }

    @OnClick(R.id.lin_rise)
    public void onRiseClick() {
        // The rise panel selects BUY; initType then restyles both panels and the quick buttons and
        // updates the adapter.
        mType = TradeType.BUY;
        initType();
    }

    @OnClick(R.id.lin_fall)
    public void onFallClick() {
        mType = TradeType.SELL;
        initType();
    }

    @OnClick(R.id.btn_ensure)
    public void onEnSureClick() {
        // Reports an analytics event, then copies type, quantity, percentages and last price into
        // mParams just before confirming. Amount, fee and couponInfo were already written there by
        // calc and the coupon switch.
        MobclickAgent.onEvent(getContext(), "2130");
        mParams.type = mType;
        mParams.quantity = getQuantity();
        mParams.upPercent = mUpBar.getValue();
        mParams.downPercent = mDownBar.getValue();
        mParams.lastPrice = mProductInfo.getLastPrice();

        // The isAdded check keeps a fast double tap from showing the confirm dialog twice.
        if (!mConfirmFragment.isAdded()) {
            mConfirmFragment.show(getFragmentManager(), mParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter, then clears the button list and drops the fragment's reference
        // to it.
        if (mPresenter != null) mPresenter.destroy();
        mQuickQuantityList.clear();
        mQuickQuantityList = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Matches the early exit in onCreate when no product was passed.
        if (mProductInfo == null) return;
        mTvLastPrice.setText(Rx.formatPrice(mProductInfo.getLastPrice()));
        // Buttons are added in layout order, so index 0 is the first quick button and suggested
        // numbers map onto them by index.
        mQuickQuantityList.add(view.findViewById(com.quaridor.order.R.id.btn_price10));
        mQuickQuantityList.add(view.findViewById(com.quaridor.order.R.id.btn_price50));
        mQuickQuantityList.add(view.findViewById(com.quaridor.order.R.id.btn_price100));
        mQuickQuantityList.add(view.findViewById(com.quaridor.order.R.id.btn_price200));
        mQuickQuantityList.add(view.findViewById(com.quaridor.order.R.id.btn_price500));
        // Suggested numbers replace the button labels only when exactly five were supplied;
        // otherwise the layout labels stay. The labels matter because quantity, coupon matching
        // and mark placement all parse the button text.
        if (mQuickQuantityList.size() == mSuggestNumbers.size()) {
            for (int i = 0; i < mQuickQuantityList.size(); i++) {
                Button quantityButton = mQuickQuantityList.get(i);
                quantityButton.setText(String.valueOf(mSuggestNumbers.get(i)));
            }
        }
        // Selects the first button and attaches the switch listener before onPriceClick. That call
        // checks for a coupon and runs calc; while no coupons are loaded the switch stays off and
        // calc fills amount and fee.
        mQuickQuantityList.get(0).setSelected(true);
        mSwitchButton.setOnCheckedChangeListener(mOnCheckedChangeListener);
        onPriceClick(mQuickQuantityList.get(0));
        // The adapter does not exist yet, so initType skips the adapter update; the adapter
        // receives mType in its constructor instead.
        initType();
        // Adds marks only for coupons already in mCurrentInfos at this point; marks for coupons
        // loaded later come from setCouponInfos.
        addCouponFlag();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A zero change duration means restyling the items on a type switch runs without a change
        // animation.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        adapter = new ProductTradeAdapter(this, mProductInfos, mPosition, mType);
        mRecyclerView.setAdapter(adapter);

        // The dialog price is colored by the sign of the quotation's scope through
        // getRiseColorResource.
        mTvDialogPrice.setText(Rx.formatPrice(quotationProductInfo.getLastPrice()));
        mTvDialogPrice.setTextColor(ResourcesCompat.getColor(Utils.getContext().getResources(), getRiseColorResource(quotationProductInfo.getScope()), null));
        mTitleView.setText(quotationProductInfo.getQuoteName());
        mPresenter.setQuotationProductInfo(quotationProductInfo);
        // The comparison data is optional; without it, the two choose labels keep their layout
        // text.
        if (upDownComparInfo != null) {
            mTvRiseChoose.setText(String.format("%s人选择", upDownComparInfo.getUp() + "%"));
            mTvFallChoose.setText(String.format("%s人选择", upDownComparInfo.getDown() + "%"));
        }
    }

    /**
     * Restyles the dialog for mType. The chosen side is disabled so tapping it again does nothing,
     * texts take the rise or fall color, the chosen panel gets a -3 right margin, the quick
     * buttons get the matching background, and the explanation gets the direction word. Both
     * branches set every one of these properties, so switching sides leaves no style behind.
     */
    private void initType() {

        if (mType == TradeType.SELL) {
            mEnSureView.setBackgroundColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.fall));
            mLinFall.setBackgroundResource(com.quaridor.order.R.drawable.btn_ordre_down);
            mLinFall.setEnabled(false);
            mLinRise.setBackgroundResource(com.quaridor.order.R.drawable.btn_ordre_down);
            mLinRise.setEnabled(true);
            mTvRiseName.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.text_default));
            mTvRiseChoose.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.text_default));
            mTvFallName.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.fall));
            mTvFallChoose.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.fall));
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mLinRise.getLayoutParams();
            ll.setMargins(0, 0, 0, 0);
            LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) mLinFall.getLayoutParams();
            ll2.setMargins(0, 0, -3, 0);
            // Backgrounds change only under the same size condition as the label loop in
            // onViewCreated.
            if (mQuickQuantityList.size() == mSuggestNumbers.size()) {
                for (int i = 0; i < mQuickQuantityList.size(); i++) {
                    Button quantityButton = mQuickQuantityList.get(i);
                    quantityButton.setBackgroundResource(com.quaridor.order.R.drawable.bg_trade_dialog_price_fall);
                }
            }
            mTvOfficial.setText(String.format(SHOP_TEXT, quotationProductInfo.getQuoteName(), "下跌"));
        } else {
            mEnSureView.setBackgroundColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.rise));
            mLinFall.setBackgroundResource(com.quaridor.order.R.drawable.btn_ordre_up);
            mLinFall.setEnabled(true);
            mLinRise.setBackgroundResource(com.quaridor.order.R.drawable.btn_ordre_up);
            mLinRise.setEnabled(false);
            mTvRiseName.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.rise));
            mTvRiseChoose.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.rise));
            mTvFallName.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.text_default));
            mTvFallChoose.setTextColor(ContextCompat.getColor(getContext(), com.quaridor.order.R.color.text_default));
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) mLinRise.getLayoutParams();
            ll.setMargins(0, 0, -3, 0);
            LinearLayout.LayoutParams ll2 = (LinearLayout.LayoutParams) mLinFall.getLayoutParams();
            ll2.setMargins(0, 0, 0, 0);
            if (mQuickQuantityList.size() == mSuggestNumbers.size()) {
                for (int i = 0; i < mQuickQuantityList.size(); i++) {
                    Button quantityButton = mQuickQuantityList.get(i);
                    quantityButton.setBackgroundResource(com.quaridor.order.R.drawable.bg_trade_dialog_price_rise);
                }
            }
            mTvOfficial.setText(String.format(SHOP_TEXT, quotationProductInfo.getQuoteName(), "上涨"));
        }
        // The adapter is null on the first call from onViewCreated; later calls push the new type
        // and redraw every item.
        if (adapter != null) {
            adapter.setTradeType(mType);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * For each coupon, every quick button whose parsed label equals the face value gets a mark
     * image pinned top-right in its parent FrameLayout. Both the parent and the image are recorded
     * for removeViews. Example: with labels 10, 50, 100, 200, 500, a coupon of face value 50 marks
     * only the second button. The button's parent must be a FrameLayout for the cast to succeed.
     */
    private void addCouponFlag() {
        for (CouponInfo couponInfo : mCouponInfos) {
            for (Button button : mQuickQuantityList) {
                if (couponInfo.getFaceValue() == Rx.parseInt(button.getText())) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(com.quaridor.order.R.mipmap.ic_vouchers_mark);
                    FrameLayout frameLayout = (FrameLayout) button.getParent();
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Layout params take pixels, so this margin is 10 px, not dp.
                    params.bottomMargin = 10;
                    params.gravity = Gravity.TOP | Gravity.RIGHT;
                    imageView.setLayoutParams(params);
                    frameLayout.addView(imageView);
                    layoutList.add(frameLayout);
                    viewList.add(imageView);
                }
            }
        }
    }

    /**
     * Removes each recorded mark from its parent, then empties both lists; the viewList size check
     * keeps the parallel read inside that list's bounds.
     */
    private void removeViews() {
        for (int i = 0; layoutList.size() > i; i++) {
            if (viewList.size() > i) {
                layoutList.get(i).removeView(viewList.get(i));//删除子视图
            }
        }
        layoutList.clear();
        viewList.clear();

    }

    @OnClick({R.id.btn_price10, R.id.btn_price50, R.id.btn_price100, R.id.btn_price200, R.id.btn_price500})
    public void onPriceClick(View view) {
        int size = mQuickQuantityList.size();
        for (int i = 0; i < size; i++) {
            Button quantityButton = mQuickQuantityList.get(i);
            quantityButton.setSelected(quantityButton == view);
            if (quantityButton == view) {
                mCurrentItem = i;
                isCouponValiable(Rx.parseInt(quantityButton.getText()));
            }
        }
        // calc does nothing while the switch is on, so a matching coupon leaves the zero amounts
        // set by clickCoupon.
        calc();
    }

    /**
     * First turns the switch off, which, if it was on, makes the listener restore amount and fee.
     * It then keeps a coupon whose face value equals the quantity. With a match, the switch is
     * enabled and turned on through clickCoupon; without one, the switch is disabled and the
     * no-coupon text is shown.
     */
    private void isCouponValiable(int quantity) {
        mHasSuitable = null;
        mSwitchButton.setChecked(false);
        for (CouponInfo couponInfo : mCouponInfos) {
            if (couponInfo.getFaceValue() == quantity) {
                mHasSuitable = couponInfo;
            }
        }
        mSwitchButton.setEnabled(mHasSuitable != null);
        if (mHasSuitable != null) {
            mTvUseCouponCount.setText(String.format(getString(com.quaridor.order.R.string.valiable_ticket_count), mHasSuitable.getFaceValue()));
            clickCoupon();
        } else {
            mTvUseCouponCount.setText(com.quaridor.order.R.string.no_valiable_ticket);
        }

    }

    /**
     * On: attaches the matched coupon and shows zero amount and fee with the coupon label. Off:
     * detaches it, shows the last stored amount and fee, then calc recomputes them for the current
     * quantity and product.
     */
    private SwitchButton.OnCheckedChangeListener mOnCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            if (isChecked) {
                mParams.couponInfo = mHasSuitable;
                mFeeView.setText(Rx.formatPrice((0.0)));
                mAmountView.setText(Rx.formatPrice((0.0)));

                mTvUseTicket.setVisibility(View.VISIBLE);
            } else {
                mParams.couponInfo = null;
                mTvUseTicket.setVisibility(View.GONE);
                mFeeView.setText(Rx.formatPrice((mParams.fee)));
                mAmountView.setText(Rx.formatPrice((mParams.amount)));
                calc();
            }
        }
    };

    /**
     * Turns the switch on and also sets the same state as the listener's checked branch directly,
     * so the state holds whether or not the listener runs.
     */
    private void clickCoupon() {
        mSwitchButton.setChecked(true);
        mParams.couponInfo = mHasSuitable;
        mFeeView.setText(Rx.formatPrice((0.0)));
        mAmountView.setText(Rx.formatPrice((0.0)));
        mTvUseTicket.setVisibility(View.VISIBLE);
    }

    /**
     * Derives the index from each button's selected state rather than from mCurrentItem; returns
     * -1 when no button is selected.
     */
    protected int getCurrentItem() {
        int size = mQuickQuantityList.size();
        for (int i = 0; i < size; i++) {
            if (mQuickQuantityList.get(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A negative position clears every selection but keeps the previous mCurrentItem.
     */
    protected void setCurrentItem(int position) {
        if (position >= 0) {
            mCurrentItem = position;
        }
        int size = mQuickQuantityList.size();
        for (int i = 0; i < size; i++) {
            mQuickQuantityList.get(i).setSelected(i == position && position >= 0);
        }
    }


    /**
     * Suggested quick quantities from the arguments, matched to the buttons by index.
     */
    private List<Integer> mSuggestNumbers;

    /**
     * Index of the last chosen quick button; used to re-apply the same selection after coupons
     * load or the product changes.
     */
    private int mCurrentItem;

    /**
     * Parses the selected button's label into the order quantity; it expects exactly one button to
     * be selected, because index -1 cannot be read.
     */
    protected int getQuantity() {
        int position = getCurrentItem();
        CharSequence value = mQuickQuantityList.get(position).getText();
        return Rx.parseInt(value);
    }

    @Override
    public ProductInfo getProduct() {
        return mProductInfo;
    }

    @Override
    public void onLoadLastPrice(double price) {
        // Stores the new price on the product so onEnSureClick sends it, updates the label once
        // views are bound, and forwards the price to the confirm dialog only while that dialog is
        // added.
        mProductInfo.setLastPrice(price);
        if (mTvLastPrice != null) {
            mTvLastPrice.setText(Rx.formatPrice(price));
        }
        if (mConfirmFragment != null && mConfirmFragment.isAdded()) {
            mConfirmFragment.updatePrice(price);
        }
    }

    /**
     * Amount and fee are unit price and unit fee times quantity: price 8.5, fee 0.6 and quantity
     * 10 give amount 85 and fee 6. Skipped while a coupon is applied, so the zero values stay.
     */
    public void calc() {
        if (!mSwitchButton.isChecked()) {
            int quantity = getQuantity();
            double amount = mProductInfo.getPrice() * quantity;
            double fee = mProductInfo.getFee() * quantity;
            mParams.amount = amount;
            mParams.fee = fee;
            mAmountView.setText(Rx.formatPrice(mParams.amount));
            mFeeView.setText(Rx.formatPrice(mParams.fee));
        }
    }


    @Override
    public void setCouponInfos(List<CouponInfo> couponInfos) {
        // Adds marks for the new list, then re-runs the current quick button so its coupon match
        // is checked again.
        this.mCouponInfos = couponInfos;
        addCouponFlag();
        onPriceClick(mQuickQuantityList.get(mCurrentItem));
    }

    @Override
    public void onUpdateQuotation(QuotationProductInfo quotationProductInfo) {
        // Compares the formatted text so the label and its color change only when the displayed
        // price actually changes.
        if (!mTvDialogPrice.getText().equals(Rx.formatPrice(quotationProductInfo.getLastPrice()))) {
            mTvDialogPrice.setText(Rx.formatPrice(quotationProductInfo.getLastPrice()));
            mTvDialogPrice.setTextColor(ResourcesCompat.getColor(Utils.getContext().getResources(), getRiseColorResource(quotationProductInfo.getScope()), null));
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

    @Override
    public void onTradeFailed(String error) {
        // Re-enables ensure, closes the shared loading dialog, shows the error prefixed with the
        // dialog title, then closes the trade dialog.
        mEnSureView.setEnabled(true);
        AppUI.dismiss();
        AppUI.failed(getContext(), mTitleView.getText() + "订货失败，" + error);
        dismiss();
    }

    @Override
    public void onTradeSuccess(String successMsg) {
        // Tells the host first, when it implements the listener, then hides loading, shows the
        // message, closes the dialog and routes to the order list.
        if (mOnListener != null) {
            mOnListener.onTradeSuccess();
        }
        mEnSureView.setEnabled(true);
        AppUI.dismiss();
        AppUI.success(getContext(), successMsg);
        dismiss();
        //跳转到我的订单
        AppRouter.navigation(getActivity(), "/goods/order");
    }

    @Override
    public void onTradeTimeout() {
        // Unlike the other outcomes, this does not re-enable the ensure button. Both choices close
        // this dialog, and the positive choice also opens the order center and finishes the host
        // activity.
        AppUI.dismiss();
        new DialogBuilder(getContext())
                .setMessage(mTitleView.getText() + "超时，请勿重复下单，是否现在前往订单中心？")
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .negativeButtonText("暂不")
                .positiveButtonText("立即前往")
                .negativeButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(@NonNull IAppDialog dialog, int which) {
                        dialog.dismiss();
                        dismiss();
                    }
                }).positiveButtonClickListener(new IAppDialogClickListener() {
            @Override
            public void onClick(@NonNull IAppDialog dialog, int which) {
                dialog.dismiss();
                AppRouter.routeToOrderCenter(getActivity());
                getActivity().finish();
                dismiss();
            }
        }).show();
    }

    @Override
    public void onTradeExist() {
        // Single-button prompt; acknowledging it closes the trade dialog as well.
        AppUI.dismiss();
        new DialogBuilder(getContext())
                .setMessage("需先退订该品种后，才能再次预定")
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .negativeButtonHidden()
                .positiveButtonText("我知道了")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(@NonNull IAppDialog dialog, int which) {
                        dialog.dismiss();
                        dismiss();
                    }
                }).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is kept for onNotMoney, which casts it to both Activity and UserStatus, so
        // that path needs a host that implements UserStatus.
        mContext = activity;
    }

    @Override
    public void onNotMoney() {
        // Closes this dialog before showing the recharge prompt, which is built from the context
        // still held here.
        dismiss();
        AppUI.dismiss();
        mEnSureView.setEnabled(true);
        new DialogBuilder(getContext())
                .setMessage("账户可用余额不足，前往充值？")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(@NonNull IAppDialog dialog, int which) {
                        dialog.dismiss();
                        RechargeHelper.toRecharge((Activity) mContext, (UserStatus) mContext);
                    }
                })
                .show();
    }


    @Override
    public void onItemSelectListener(View view, ProductInfo data, int position) {
        // Switching product removes the old coupon marks, empties the coupon list and swaps
        // mProductInfo. It then re-selects the same quick button so calc uses the new price and
        // fee with no coupon, and requests the new product's coupons. Tapping the current item
        // again is ignored, and mType is kept.
        if (mPosition != position) {
            mPosition = position;
            removeViews();
            mCouponInfos = new ArrayList<>();
            mProductInfo = data;
            onPriceClick(mQuickQuantityList.get(mCurrentItem));
            mPresenter.loadCouponInfos(data.getProductId());
        }
    }

    /**
     * Host to notify after a successful order; set only when the attaching context implements
     * OnTradeSuccessListener.
     */
    private OnTradeSuccessListener mOnListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnTradeSuccessListener)
            mOnListener = (OnTradeSuccessListener) context;
    }

    /**
     * Maps a change value to a color: above zero gives the increasing color, below zero the
     * decreasing color, and exactly zero the primary text color.
     */
    private int getRiseColorResource(double risePercent) {
        if (risePercent > 0d) {
            return com.quaridor.order.R.color.quotationIncreasingPrimary;
        } else if (risePercent < 0d) {
            return com.quaridor.order.R.color.quotationDecreasingPrimary;
        } else {
            return com.quaridor.order.R.color.textPrimary;
        }
    }
}
