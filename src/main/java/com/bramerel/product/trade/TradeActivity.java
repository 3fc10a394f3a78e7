/*
 * Shows the trading screen for one product: header details, quote fields, a chart fragment, and
 * either buy/sell controls or the user's current order. onCreate reads the product id and canBack
 * flag from the intent, binds views, registers with EventBus and asks the injected presenter for
 * basic data. The presenter then fills the screen through the TradeHomeContract.View callbacks.
 * onLoadProductPrice stores the previous close and open in mClose and mOpen, and
 * upDateProductPrice colours each later price against them. The screen closes on a settle-pay
 * success event, a trade success or an unsubscribe success.
 */
package com.bramerel.product.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.event.SettlePaySuccessEvent;
import com.bramerel.model.Area;
import com.bramerel.model.CouponInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.model.TradeType;
import com.bramerel.model.UserInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.AreaHelper;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.GlideApp;
import com.bramerel.module.ImageUtils;
import com.bramerel.module.ViewUtil;
import com.bramerel.module.stock.OnChartGestureListener2;
import com.bramerel.module.stock.basic.BasicStockFragment;
import com.bramerel.module.stock.simple.SimpleStockFragment;
import com.bramerel.product.R;
import com.bramerel.product.order.TradeOrderFragment;
import com.bramerel.ui.AppUI;
import com.blankj.utilcode.utils.ScreenUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 交易页面
 */
@Route(path = "/product/trade")
public class TradeActivity extends BasicActivity implements TradeHomeContract.View, TradeFragment.OnTradeSuccessListener,OnChartGestureListener2, TradeOrderFragment.OnFragmentInteractionListener {

    @BindView(R.id.tv_price)
    TextView mPriceView;
    @BindView(R.id.tv_open)
    TextView mOpenView;
    @BindView(R.id.tv_close)
    TextView mCloseView;
    @BindView(R.id.tv_high)
    TextView mHighView;
    @BindView(R.id.tv_low)
    TextView mLowView;

    /**
     * Set to the side of the latest buy or sell request, even when showTradeDialog then sends the
     * user to login instead.
     */
    private TradeType mCurrentTradeType;
    /**
     * Previous close from the last onLoadProductPrice; 0 means there is none, and mOpen is then
     * used as the comparison base.
     */
    private double mClose;
    private double mOpen;
    /**
     * When false, the back view is hidden and onBackPressed ignores the key; it defaults to true
     * if the intent has no canBack extra, and onLoadTradeTimeInfo can turn it on permanently.
     */
    private boolean canBack;
    private String mProductId;
    private TradeHomeContract.Presenter mPresenter;
    @BindView(R.id.btn_buy)
    TextView mBtnBuy;
    @BindView(R.id.btn_sell)
    TextView mBtnSell;

    @BindView(R.id.tv_back)
    View mBackView;
    @BindView(R.id.content)
    FrameLayout mFragmentContainer;
    private ProductInfo mProductInfo;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_product_flag)
    TextView mProductFlagView;
    @BindView(R.id.tv_buy_price)
    TextView mTvBuyPrices;
    @BindView(R.id.img_product)
    ImageView mProductView;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_time)
    TextView mTimeView;
    @BindView(R.id.tv_number)
    TextView mNumberView;
    /**
     * Added to the content container in initView under the tag "stock"; onLoadProductPrice hands
     * its minute chart the base price.
     */
    private BasicStockFragment mStockFragment;

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view work because initView uses it to show or hide the back view.
        canBack = getIntent().getBooleanExtra("canBack",true);

        setContentView(R.layout.activity_trade);
        ButterKnife.bind(this);
        // Registered before the product-id check, so onDestroy's unregister stays balanced even
        // when the screen finishes straight away.
        EventBus.getDefault().register(this);
        // Must be assigned before loadBasicData, getBasicPresenter or onResume touch the
        // presenter.
        mPresenter = inject(TradeHomeContract.Presenter.class);

        mProductId = getIntent().getStringExtra("productId");

        // With no product id nothing can be loaded, so a failure message is shown and the screen
        // closes without building views or requesting data.
        if(TextUtils.isEmpty(mProductId)){
            AppUI.failed(this,"产品不存在");
            finish();
        }
        else {
            initView();
            mPresenter.loadBasicData();
        }

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 接收支付成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessEvent(SettlePaySuccessEvent event) {
        finish();
    }

    @BindView(R.id.tv_product_brand)
    TextView mTvBrandName;
    @BindView(R.id.btn_not_sell_time)
    TextView mTvUnSellTime;
    @BindView(R.id.tv_price_title)
    TextView mTvPriceTitle;
    @BindView(R.id.tv_stop_trade_time)
    TextView mTvStopTradeTime;
    @BindView(R.id.layout_order_container)
    View mOrderFragmentContainer;
    @BindView(R.id.ll_bottom)
    View mBottomLayout;
    @BindView(R.id.tv_order_valid_date)
    TextView mTvOrderValidDate;

    private void initView(){
        mBackView.setVisibility(canBack ? View.VISIBLE :View.GONE);
        // Sizes are fractions of screen width; on a 1080 px wide screen the image is 518 px high
        // (518.4 truncated) and the chart container is 1080 x 928 (928.8 truncated).
        ViewUtil.setHeight(mProductView,(int) (ScreenUtils.getScreenWidth() * 0.48));
        ViewUtil.setViewSize(mFragmentContainer, ScreenUtils.getScreenWidth(), (int)(ScreenUtils.getScreenWidth( )* 0.86));

        // The chart fragment receives the same product id that the presenter reads through
        // getProductId.
        mStockFragment = SimpleStockFragment.newInstance(mProductId);
        getSupportFragmentManager().beginTransaction().add(R.id.content, mStockFragment,"stock").commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A logged-in user of type 10 has the bottom trade bar hidden; this branch only hides it
        // and never shows it again.
        if(SessionManager.getDefault().isLogin()){
            UserInfo userInfo = SessionManager.<UserInfo>getDefault().getUser();
            if(userInfo.getUserType() == 10){
                mBottomLayout.setVisibility(View.GONE);
            }
        }
        // Balance and coupons are reloaded on every resume, not only on first creation.
        mPresenter.loadBalanceAndCoupons();
    }

    @Override
    public void onLoadProductInfo(ProductInfo info) {
        mProductInfo = info;
        mTitleView.setText(info.getName());
        // The image URL is requested at the same size the view was given in initView: full screen
        // width by 48% of it.
        String bigLogoUrl = ImageUtils.getImageUrlBySize(info.getProductPic2(), ScreenUtils.getScreenWidth(),
                (int) (ScreenUtils.getScreenWidth() * 0.48));
        GlideApp.with(this).load(bigLogoUrl).centerInside().placeholder(R.color.background_divider).into(mProductView);
        mProductFlagView.setText(AreaHelper.getName(Area.valueOf(info.getArea())));
        mNumberView.setText(info.getRepertoryStatus());
        mTvBuyPrices.setText(String.format("￥%s",Rx.formatPrice(info.getPrice())));
        mTimeView.setText(info.getSaleTips());
        mTvBrandName.setText(info.getBrandName());
    }

    @Override
    public void onLoadOrderInfo(OrderInfo orderInfo) {
        // With no order, or an order without an id, the order area is hidden and the bottom bar is
        // shown, unless a logged-in user has type 10; with no user the bar is shown.
        if(orderInfo == null || TextUtils.isEmpty(orderInfo.getOrderid())){

            UserInfo userInfo = SessionManager.<UserInfo>getDefault().getUser();
            mOrderFragmentContainer.setVisibility(View.GONE);
            mBottomLayout.setVisibility(userInfo == null ? View.VISIBLE:userInfo.getUserType() == 10 ? View.GONE :View.VISIBLE);

            return;
        }

        // commitAllowingStateLoss lets the replace go through even if this callback arrives after
        // state was saved, where commit would throw. The bottom bar is then hidden so the order
        // fragment takes the place of buy/sell.
        getSupportFragmentManager() .beginTransaction().replace(R.id.layout_order_container, TradeOrderFragment.newInstance(orderInfo)) .commitAllowingStateLoss();
        mBottomLayout.setVisibility(View.GONE);
        mOrderFragmentContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadOrderValidTime(String openMessage) {
        mTvOrderValidDate.setText(openMessage);
    }

    /**
     * Checks run in order: no login sends the user to login, user type 10 is routed to the
     * not-allowed page, and otherwise a TradeFragment dialog is built from the product, the side
     * and three presenter values.
     */
    private void showTradeDialog(TradeType type) {

        mCurrentTradeType = type;
        if(!SessionManager.getDefault().isLogin()){
            AppRouter.routeToLoginJustReturn(this);
            return;
        }
        UserInfo userInfo = SessionManager.<UserInfo>getDefault().getUser();

        if(userInfo.getUserType() == 10){
            AppRouter.routeToNotAllow(getContext());
            return;
        }

        TradeFragment.newInstance(mProductInfo, type, mPresenter.getValidCouponList(), mPresenter.getSuggestNumbers(),mPresenter.getMaxDefineCount())
                .show(getSupportFragmentManager(), "trade");
    }

    @OnClick(R.id.btn_product_detail)
    public void onProductDetailClick() {
        // Product info arrives asynchronously, so taps made before onLoadProductInfo are ignored.
        if(mProductInfo == null) return;
        AppRouter.routeToProductDetail(this, mProductInfo);
    }

    @OnClick(R.id.btn_buy)
    public void onBuyClick() {
        // Reports event 1016 before opening the buy dialog.
        onUmengEvent("1016");
        showTradeDialog(TradeType.BUY);
    }

    @OnClick(R.id.btn_sell)
    public void onSellClick() {
        onUmengEvent("1017");
        showTradeDialog(TradeType.SELL);
    }

    @Override
    public String getProductId() {
        return mProductId;
    }

    @Override
    public void onEmptyPrice() {
        // Used when no quote exists: all five price fields show the same placeholder string.
        String placeholder = getString(R.string.default_placeholder);
        mPriceView.setText(placeholder);
        mOpenView.setText(placeholder);
        mCloseView.setText(placeholder);
        mHighView.setText(placeholder);
        mLowView.setText(placeholder);
    }

    @Override
    public void onLoadProductPrice(QuotationInfo quotationInfo) {
        String placeholder = getString(R.string.default_placeholder);
        // Both baselines are stored before upDateProductPrice runs, because that method reads them
        // for its colour choice.
        mClose = quotationInfo.getPreClose();
        mOpen = quotationInfo.getOpen();
        // A zero price is treated as missing and shown as the placeholder instead of a formatted
        // 0.
        mOpenView.setText(quotationInfo.getOpen() == 0 ? placeholder : Rx.formatPrice(quotationInfo.getOpen()));
        mCloseView.setText(quotationInfo.getPreClose() == 0 ? placeholder : Rx.formatPrice(quotationInfo.getPreClose()));
        upDateProductPrice(quotationInfo);

        if(mStockFragment != null && mStockFragment.getMinuteFragment() != null){
            // The minute chart gets the same base as the price colour: for example, previous close
            // 0 and open 12.5 give 12.5.
            mStockFragment.getMinuteFragment().setClosePrice(mClose == 0 ? mOpen : mClose);
        }
    }

    @Override
    public void upDateProductPrice(QuotationInfo quotationInfo) {
        mPriceView.setText(Rx.formatPrice(quotationInfo.getLast()));

        // 以昨收价为基准，没有昨收价时用开盘价
        double basePrice = mClose == 0 ? mOpen :mClose;
        // With a base of 10.00, a last price of 9.80 takes sellColor, 10.20 takes buyColor and
        // 10.00 takes textPrimary. Before any onLoadProductPrice both stored values are 0, so the
        // base is 0.
        int color = quotationInfo.getLast() < basePrice ? R.color.sellColor: quotationInfo.getLast() > basePrice ? R.color.buyColor:R.color.textPrimary;
        mPriceView.setTextColor(ResourcesCompat.getColor(getResources(), color, null));
        String placeholder = getString(R.string.default_placeholder);
        // High and low come from each update, so they can change through the session while open
        // and close are fixed.
        mHighView.setText(quotationInfo.getHigh() == 0 ? placeholder : Rx.formatPrice(quotationInfo.getHigh()));
        mLowView.setText(quotationInfo.getLow() == 0 ? placeholder : Rx.formatPrice(quotationInfo.getLow()));
    }

    @Override
    public void onLoadCoupons(List<CouponInfo> couponInfos) {
        // Only a non-empty list adds the coupon icon at the title's right; an empty or null list
        // leaves whatever icon is already there.
        if(!Rx.isEmpty(couponInfos)){
            mTitleView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_coupon,0);
        }
    }

    @Override
    public void onLoadTradeTimeInfo(TradeTimeInfo info) {
        // Flag 1 enables and shows buy and sell. Any other value disables and hides them and shows
        // the not-selling and stop-trade-time texts.
        mBtnBuy.setEnabled(info.getFlag() == 1);
        mBtnSell.setEnabled(info.getFlag() == 1);
        mTvUnSellTime.setVisibility(info.getFlag() == 1? View.GONE : View.VISIBLE);

        mBtnBuy.setVisibility(info.getFlag() == 1? View.VISIBLE : View.GONE);
        mBtnSell.setVisibility(info.getFlag() == 1? View.VISIBLE : View.GONE);

        mTvStopTradeTime.setVisibility(info.getFlag() == 1? View.GONE : View.VISIBLE);

        // The price is made INVISIBLE rather than GONE, so its space in the layout is kept while
        // trading is closed.
        mPriceView.setVisibility(info.getFlag() == 1? View.VISIBLE : View.INVISIBLE);
        mTvPriceTitle.setVisibility(info.getFlag() == 1? View.VISIBLE : View.INVISIBLE);

        // Only flag 0, not every non-1 value, unlocks back when it was locked; canBack then stays
        // true for the rest of the screen's life.
        if(!canBack && info.getFlag() == 0){
            mBackView.setVisibility(View.VISIBLE);
            canBack = true;
        }
    }

    @Override
    protected void onActivityResultOK(int requestCode, Intent data) {
        super.onActivityResultOK(requestCode, data);
    }

    @Override
    public void onTradeSuccess() {
        // After a successful trade the order center opens and this screen closes, so back does not
        // return here.
        AppRouter.routeToOrderCenter(this);
        finish();
    }

    @OnClick(R.id.tv_back)
    public void onBackClickListener() {
        onBackPressed();
    }

    @Override
    public void onChartGestureStart(BarLineChartBase chart, MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        // Drag stays off so swipes scroll the NestedScrollView. A long press turns drag on and
        // stops the scroll view from intercepting touches, and gesture end restores both.
        chart.setDragEnabled(false);
    }

    @Override
    public void onChartGestureEnd(BarLineChartBase chart, MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        chart.setDragEnabled(false);
        mScrollView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onChartLongPressed(BarLineChartBase chart, MotionEvent me) {
        chart.setDragEnabled(true);
        mScrollView.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void onUnsubscribeSuccess() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // With canBack false the back key is swallowed; the back view's click comes through here
        // as well.
        if(canBack)super.onBackPressed();
    }
}
