/*
 * Drives the order home screen. onCreate injects the presenter, and onResume or a Fragment event
 * reloads balance, coupons, repeated data and the pop-up; each result arrives through one of the
 * view callbacks. onLoadOrderIndexData keeps only quotations that have child products and fills
 * the commodity row, the product row and a child chart fragment from the first of them. Picking
 * another commodity swaps the products, the chart and the up/down ratios. The selected quotation,
 * its product list, the chosen product index and the last ratio are shared state that
 * showTradeDialog hands to the trade dialog. A long press on the chart takes touch away from the
 * scroll view until the gesture ends.
 */
package com.quaridor.order.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.ebec.home.advertisement.AdvertisementFragment;
import com.bramerel.model.BalanceInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.OrderInfo;
import com.bramerel.model.PopUpInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.TradeTimeInfo;
import com.bramerel.model.TradeType;
import com.bramerel.model.UpDwonCompareInfo;
import com.bramerel.model.UserInfo;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.module.RechargeHelper;
import com.bramerel.module.ViewUtil;
import com.bramerel.module.stock.OnChartGestureListener2;
import com.bramerel.module.stock.simple.SimpleStockFragment;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.widget.PriceTextView;
import com.blankj.utilcode.utils.ScreenUtils;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.quaridor.dragonmall.R;
import com.quaridor.order.listenner.OnSelectListener;
import com.quaridor.order.utils.MarqueeView;
import com.rae.swift.Rx;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the contract view, the commodity-row listener (onSelectListener), the product-row
 * listener (onItemSelectListener) and the chart gesture listener.
 */
public class IndexOrderGoodsFragment extends BasicFragment implements IndexOrderGoodsContract.IndexOrderGoodsView, OnSelectListener, OnItemSelectListener, OnChartGestureListener2 {
  @BindView(R.id.lin_up_down) LinearLayout mLinUpDown;
  @BindView(R.id.layout_to_recharge) TextView layoutToRecharge;
  @BindView(com.bramerel.order.R.id.btn_not_sell_time) TextView mTvUnSellTime;
  @BindView(com.bramerel.pay.R.id.refresh_layout) CommonRefreshLayout refreshLayout;
  @BindView(R.id.recyclerView2) RecyclerView recyclerView2;
  @BindView(R.id.img_fall) ImageView mImgFall;
  @BindView(R.id.tv_order) PriceTextView tvOrder;
  @BindView(R.id.lin_buy) LinearLayout linBuy;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.tv_coupon) TextView tvCoupon;
  @BindView(R.id.tv_fall_ratio) TextView tvFallRatio;
  @BindView(R.id.tv_rise_ratio) TextView tvRiseRatio;
  @BindView(R.id.img_rise) ImageView mImgRise;
  @BindView(com.bramerel.R.id.scrollView) NestedScrollView mScrollView;
  @BindView(R.id.fra_chart) FrameLayout fraChart;
  @BindView(R.id.lin_sell) LinearLayout linSell;
  @BindView(R.id.marqueeView) MarqueeView marqueeView;
  @BindView(com.bramerel.ui.R.id.tv_title) TextView tvTitle;
  @BindView(com.bramerel.pay.R.id.tv_desc) TextView mTvDesc;
  @BindView(R.id.tv_pop_up) TextView mTvPopUp;
  @BindView(R.id.lin_pop_up) LinearLayout linPopUp;
  @BindView(R.id.tv_pop_title) TextView tvPopTitle;
  @BindView(R.id.lin_good_news) LinearLayout linGoodNews;
  @BindView(com.bramerel.pay.R.id.tv_balance) TextView tvBalance;
  @BindView(R.id.tv_recharge) TextView tvRecharge;
  /**
   * Child products of the selected quotation. Given to ProductAdapter and TradeFragment, and
   * indexed by productPosition.
   */
  private List<ProductInfo> productInfos = new ArrayList<>();
  /**
   * Quotations that passed the filter in onLoadOrderIndexData. Positions reported by the commodity
   * row index into this list.
   */
  private List<QuotationProductInfo> quotationProductInfoLiat = new ArrayList<>();
  /**
   * Null until the first onLoadUpDownCompareSuccess. Passed to the trade dialog as it stands.
   */
  private UpDwonCompareInfo upDownCompareInfo;
  private QuotationProductInfo quotationProductInfo;
  private IndexOrderGoodsContract.Presenter mPresenter;
  /**
   * Index into productInfos picked in the product row. Reset to 0 whenever the product list
   * changes.
   */
  private int productPosition;
  /**
   * Selected commodity index. It is 0 after each index load, so tapping position 0 right after a
   * load does not rebuild anything.
   */
  private int stairPosition;
  private ProductAdapter mProductAdapter;
  private CommodityAdapter mCommodAdapter;
  /**
   * Kept so a commodity selection can find its child products without another request.
   */
  private HomeIndexInfo indexInfo;

  public IndexOrderGoodsFragment() {
  }


  public static IndexOrderGoodsFragment newInstance() {
    IndexOrderGoodsFragment fragment = new IndexOrderGoodsFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int getLayoutId(Bundle savedInstanceState) {
    return com.quaridor.order.R.layout.fragment_index_order_goods;
  }


  /**
   * Reloads on every resume. The first two calls need mPresenter, which onCreate has already set.
   */
  @Override public void onResume() {
    super.onResume();
    mPresenter.loadRepeated();
    mPresenter.loadBalanceAndCoupons();
    if (isAdded() && mPresenter != null) {//只要是登陆或者是未登陆都显示
      mPresenter.getDialogInfo();
    }
  }

  /**
   * The presenter is injected here, before the view exists, so onViewCreated, the refresh handler
   * and onResume can all use it.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    mPresenter = inject(IndexOrderGoodsContract.Presenter.class);
    mPresenter.start();
  }

  /**
   * Both rows scroll horizontally. A change duration of 0 lets item updates, such as live
   * quotation pushes, redraw without a change animation.
   */
  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView.getItemAnimator().setChangeDuration(0);
    mCommodAdapter = new CommodityAdapter();
    mCommodAdapter.setOnItemSelectListener(this);
    recyclerView.setAdapter(mCommodAdapter);
    recyclerView2.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView2.getItemAnimator().setChangeDuration(0);
    mProductAdapter = new ProductAdapter(this);
    recyclerView2.setAdapter(mProductAdapter);

    // Horizontal swipes across the rows do not start a pull-to-refresh.
    refreshLayout.disableWhenHorizontalMove(true);
    // A pull restarts the presenter, the same entry point onCreate uses. onLoadComplete or
    // refreshCompleted then closes the spinner.
    refreshLayout.setPtrHandler(new PtrDefaultHandler() {
      @Override public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        mPresenter.start();
      }
    });
    // The chart box is screen-wide and 60% as tall, truncated to int; a 1080 px screen gives 1080
    // x 648.
    ViewUtil.setViewSize(fraChart, ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.6));
    // An empty list hides the bulletin strip and starts the marquee with nothing in it.
    onLoadBulletinSuccess(new ArrayList<>());
  }

  /**
   * Teardown runs in reverse of onCreate: unregister first, then destroy the presenter.
   */
  @Override public void onDestroy() {
    EventBus.getDefault().unregister(this);
    mPresenter.destroy();
    super.onDestroy();
  }

  /**
   * Every LoginEvent, whatever it carries, resets the account widgets. Real values come back
   * through the reloads in onResume and the Fragment event.
   */
  @Subscribe public void onEvent(LoginEvent event) {

    updateLoginStatusView();

  }

  /**
   * The income label ends as "--" when logged out. When logged in, updateMyIncome overwrites that
   * "--" with 0 from the empty list.
   */
  private void updateLoginStatusView() {
    onLoadBalanceFailed("--");
    tvOrder.setText("--");
    onLoadCouponFailed();
    updateMyIncome(new ArrayList<>());
    linPopUp.setVisibility(View.GONE);
    mTvPopUp.setVisibility(View.GONE);
  }

  /**
   * Any Fragment posted on the bus arrives here. Only an instance of this class triggers the
   * reloads, which repeat those in onResume in a different order.
   */
  @Subscribe public void onEvent(Fragment fargment) {
    if (fargment instanceof IndexOrderGoodsFragment) {
      if (isAdded() && mPresenter != null) {//只要是登陆或者是未登陆都显示
        mPresenter.getDialogInfo();
      }
      mPresenter.loadRepeated();
      mPresenter.loadBalanceAndCoupons();
    }
  }

  /**
   * The dialog appears only when isShow is 1 and a fragment manager is present. Any other value
   * does nothing.
   */
  @Override public void onLoadDialogInfo(PopUpInfo info) {
    if (info.getIsShow() == 1 && getFragmentManager() != null) {
      AdvertisementFragment.newInstance(info, new AdvertisementFragment.OnFragmentListener() {
        // after closing the ad, keep its text on screen so it can be reopened
        @Override public void onCloseClickListener(PopUpInfo popUpInfo) {
          if (!Rx.isEmpty(popUpInfo.getDesc())) {
            mTvPopUp.setText(popUpInfo.getDesc());
            mTvPopUp.setVisibility(View.VISIBLE);
          }
        }

        // Tapping the image hides the reopen text, so the ad cannot be replayed from it.
        @Override public void onImageClickListener(PopUpInfo popUpInfo) {
          mTvPopUp.setVisibility(View.GONE);
          onUmengEvent("2135");
        }
      }).show(getFragmentManager(), "");
    }
  }

  @Override public void onLoadFailed(String msg) {

  }

  /**
   * A flag of 1 shows the buy, sell and ratio rows and hides the not-sell-time label. Any other
   * value does the reverse.
   */
  @Override public void onLoadTradeTimeInfo(TradeTimeInfo info) {
    mTvUnSellTime.setVisibility(info.getFlag() == 1 ? View.GONE : View.VISIBLE);
    linBuy.setVisibility(info.getFlag() == 1 ? View.VISIBLE: View.GONE);
    linSell.setVisibility(info.getFlag() == 1 ? View.VISIBLE: View.GONE);
    mLinUpDown.setVisibility(info.getFlag() == 1 ? View.VISIBLE: View.GONE);
  }


  @Override public void showLoading() {

  }

  /**
   * Ends the refresh whether or not one is running. The null check covers an unbound layout.
   */
  @Override public void onLoadComplete() {
    if (refreshLayout != null) {
      refreshLayout.refreshComplete();
    }
  }

  /**
   * Unlike onLoadComplete, this only completes a refresh that is in progress.
   */
  @Override public void refreshCompleted() {
    if (refreshLayout != null && refreshLayout.isRefreshing()) {
      refreshLayout.refreshComplete();
    }
  }

  /**
   * Pushes go straight to the commodity row. The selected quotationProductInfo field is not
   * updated.
   */
  @Override public void onUpdateQuotation(QuotationProductInfo quotationProductInfo) {
    mCommodAdapter.update(quotationProductInfo);
  }

  /**
   * Opens the url with whatever activity handles ACTION_VIEW. If none can, or the start throws, a
   * message dialog appears instead.
   */
  @Override public void onLoadServiceQQSuccess(String url) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      startActivity(intent);
    } catch (Exception e) {
      new DialogBuilder(getContext()).setMessage("启动QQ失败，QQ号码已经复制，请前往QQ添加我们的客服QQ。").negativeButtonHidden().show();
    }
  }

  @Override public void onLoadServiceQQFailed(String msg) {
    AppUI.failed(getContext(), msg);
  }

  @Override public void onLoadBulletinFailed() {
    linGoodNews.setVisibility(View.GONE);

  }

  /**
   * The strip is hidden for an empty list, but the marquee is still restarted with it.
   */
  @Override public void onLoadBulletinSuccess(List<String> info) {
    linGoodNews.setVisibility(info.size() > 0 ? View.VISIBLE : View.GONE);
    marqueeView.startWithList(info, com.quaridor.order.R.anim.anim_bottom_in, com.quaridor.order.R.anim.anim_top_out);

  }

  /**
   * The two percentages become layout weights of the rise and fall images, so their widths split
   * the row in proportion; "60" and "40" give 60:40. The text and upDownCompareInfo are set first.
   * If getUp fails to parse, neither image changes; if only getDown fails, only the rise image
   * changes.
   */
  @Override public void onLoadUpDownCompareSuccess(UpDwonCompareInfo info) {
    tvRiseRatio.setText(String.format("%s现价订货", info.getUp() + "%"));
    tvFallRatio.setText(String.format("%s结算价订货", info.getDown() + "%"));
    upDownCompareInfo = info;
    try {
      mImgRise.setLayoutParams(
          new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) Double.parseDouble(info.getUp())));
      mImgFall.setLayoutParams(
          new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) Double.parseDouble(info.getDown())));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void onLoadUpDownCompareFailed() {

  }

  @Override public void onLoadFirstRechargeFailed() {

  }

  /**
   * The first-recharge pop shows only when isFirst is true and a user is logged in.
   */
  @Override public void onLoadFirstRechargeSuccess(boolean isFirst) {
    linPopUp.setVisibility(isFirst && SessionManager.getDefault().isLogin() ? View.VISIBLE : View.GONE);
  }

  @Override public void onLoadFirstRechargeDesc(String desc) {
    tvPopTitle.setText(desc);
  }

  @Override public void onLoadCouponFailed() {
    tvCoupon.setText("--");
  }

  @Override public void onLoadCouponSuccess(int ticketCount) {
    tvCoupon.setText(String.format("%s张", ticketCount));
  }

  @Override public void onLoadTimeDescSuccess(String desc) {
    mTvDesc.setText(desc);
  }

  @Override public void onLoadTimeDescFailed(String desc) {
  }

  /**
   * When logged out, the list is ignored. Otherwise getPrifitDifferent is summed over every order
   * and rounded half-up to 2 places: 1.125 + 0.5 = 1.625 shows 1.63, and an empty list shows 0.
   */
  @Override public void updateMyIncome(List<OrderInfo> datas) {
    if (!SessionManager.getDefault().isLogin()) {
      tvOrder.setText("--");
      return;
    }
    double income = 0;
    for (OrderInfo data : datas) {
      income += data.getPrifitDifferent();
    }
    income = new BigDecimal(income).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    tvOrder.setPrice(income);
  }

  @Override public void hideLoading() {

  }


  @Override public void onLoadBalanceFailed(String msg) {
    tvBalance.setText(msg);
  }

  @Override public void onLoadBalanceInfo(BalanceInfo balanceInfo) {
    tvBalance.setText(Rx.formatPrice(balanceInfo.getBalance()));
  }

  /**
   * Rebuilds the screen's selection from scratch. A quotation is kept only when some index entry
   * has a parent with the same product id and at least one child. The break adds each quotation
   * once, and the kept order follows getQuotations.
   */
  @Override public void onLoadOrderIndexData(HomeIndexInfo indexInfo) {
    this.indexInfo = indexInfo;
    productPosition = 0;
    stairPosition = 0;
    quotationProductInfoLiat = new ArrayList<>();
    for (QuotationProductInfo productInfo : indexInfo.getQuotations()) {
      for (HomeIndexProductInfo indexProductInfo : indexInfo.getIndexDetailDtoList()) {
        if (indexProductInfo.getParent() != null && indexProductInfo.getParent().getProductId().equals(productInfo.getProductId())
            && indexProductInfo.getChild().size() > 0) {
          quotationProductInfoLiat.add(productInfo);
          break;
        }
      }
    }
    // With no quotation passing the filter, the commodity list is emptied and the rest stays.
    if (quotationProductInfoLiat.isEmpty()) {
      mCommodAdapter.setQuotations(quotationProductInfoLiat);
      return;
    }
    // The first kept quotation becomes the selection. The filter guarantees a matching entry
    // exists, and the first match in list order supplies the products.
    quotationProductInfo = quotationProductInfoLiat.get(0);
    for (HomeIndexProductInfo indexProductInfo : indexInfo.getIndexDetailDtoList()) {
      if (indexProductInfo.getParent() != null && indexProductInfo.getParent().getProductId().equals(quotationProductInfo.getProductId())) {
        productInfos = indexProductInfo.getChild();
        break;
      }
    }

    mCommodAdapter.setQuotations(quotationProductInfoLiat);
    mProductAdapter.setData(productInfos);
    // Uses this fragment's own manager, so the chart goes with it, and replaces whatever sits in
    // the chart container, under the tag "stock".
    getChildFragmentManager()
        .beginTransaction()
        .replace(com.quaridor.order.R.id.fra_chart, SimpleStockFragment.newInstance(quotationProductInfo.getProductId()), "stock")
        .commitAllowingStateLoss();
    // Ratios are requested for the selected quotation's area. The answer lands in
    // onLoadUpDownCompareSuccess.
    mPresenter.loadUpDownCompare(quotationProductInfo.getArea());
  }

  /**
   * Called from the commodity row with an index into quotationProductInfoLiat. productInfos starts
   * empty, so a quotation without a matching entry shows an empty product row. This path uses
   * commit, which throws if the fragment's state is already saved, while the load path uses
   * commitAllowingStateLoss.
   */
  @Override public void onSelectListener(Object o, int position) {
    if (stairPosition != position) {
      stairPosition = position;
      productPosition = 0;
      productInfos = new ArrayList<>();
      quotationProductInfo = quotationProductInfoLiat.get(position);
      for (HomeIndexProductInfo indexProductInfo : indexInfo.getIndexDetailDtoList()) {
        if (indexProductInfo.getParent() != null && indexProductInfo.getParent().getProductId().equals(quotationProductInfo.getProductId())) {
          productInfos = indexProductInfo.getChild();
          break;
        }
      }
      mProductAdapter.setData(productInfos);
      getChildFragmentManager()
          .beginTransaction()
          .replace(com.quaridor.order.R.id.fra_chart, SimpleStockFragment.newInstance(quotationProductInfo.getProductId()), "stock")
          .commit();
      mPresenter.loadUpDownCompare(quotationProductInfo.getArea());
    }
    // Runs even when the same commodity is tapped again. Each of three exact product names sends
    // its own analytics event, and any other name sends none.
    if (quotationProductInfo != null && "黄金".equals(quotationProductInfo.getName())) {
      onUmengEvent("2110");
    }
    if (quotationProductInfo != null && "白银".equals(quotationProductInfo.getName())) {
      onUmengEvent("2111");
    }
    if (quotationProductInfo != null && "铜".equals(quotationProductInfo.getName())) {
      onUmengEvent("2109");
    }
  }

  /**
   * Only records the product index. It is read when the trade dialog opens.
   */
  @Override public void onItemSelectListener(View view, Object productInfo, int position) {
    this.productPosition = position;
  }

  /**
   * Logged-out users go to login, user type 10 is routed to the not-allowed screen, and everyone
   * else gets the trade dialog built from the current selection. upDownCompareInfo may still be
   * null there.
   */
  private void showTradeDialog(TradeType type) {
    if (!SessionManager.getDefault().isLogin()) {
      AppRouter.routeToLoginJustReturn(getActivity());
    } else {
      UserInfo userInfo = SessionManager.getDefault().getUser();
      if (userInfo.getUserType() == 10) {
        AppRouter.routeToNotAllow(getContext());
      } else {
        TradeFragment.newInstance(upDownCompareInfo, quotationProductInfo, productInfos, productPosition, type,
            mPresenter.getSuggestNumbers()).show(getActivity().getSupportFragmentManager(), "trade");
      }
    }
  }

  //----------------------------------click listener--------------------------------------------
  //客户
  @OnClick(R.id.img_customer) public void onCustomerClick() {
    // Checks login, then whether the client is installed, before asking the presenter for the
    // link. The link is opened in onLoadServiceQQSuccess.
    if (!SessionManager.getDefault().isLogin()) {
      AppRouter.routeToLoginJustReturn(getActivity());
    } else {
      if (!isQQClientAvailable(getContext())) {
        new DialogBuilder(getContext()).negativeButtonHidden().setMessage("您的设备还未安装QQ客户端，不能进行临时会话！").show();
      } else {
        mPresenter.getServiceQQ();
        onUmengEvent("2118");
      }

    }
  }

  //排行榜

  @OnClick(R.id.layout_to_recharge) public void onRankingClick() {
    AppRouter.routeToWeb(getActivity(), "https://order.example/bydj/index.html#/orderRule");
    onUmengEvent("2108");
  }

  //订单
  @OnClick(R.id.lin_order) public void onOrderClick() {
    if (!SessionManager.getDefault().isLogin()) {
      AppRouter.routeToLoginJustReturn(getActivity());
    } else {
      AppRouter.navigation(getActivity(), "/goods/order");
      onUmengEvent("2117");
    }

  }

  //优惠卷
  @OnClick(R.id.lin_coupon) public void onCouponClick() {
    if (!SessionManager.getDefault().isLogin()) {
      AppRouter.routeToLoginJustReturn(getActivity());
    } else {
      AppRouter.routeToTicket(getContext());
      onUmengEvent("2116");
    }
  }

  //买涨
  @OnClick(R.id.lin_buy) public void onBuyClick() {
    // The analytics event fires even when showTradeDialog sends the user to login.
    showTradeDialog(TradeType.BUY);
    onUmengEvent("2112");
  }

  //卖跌
  @OnClick(R.id.lin_sell) public void onSellClick() {
    showTradeDialog(TradeType.SELL);
    onUmengEvent("2113");
  }

  //价格提醒
  @OnClick(R.id.img_remind) public void onRemidClick() {
    if (!SessionManager.getDefault().isLogin()) {
      AppRouter.routeToLoginJustReturn(getActivity());
    } else {
      // quotationProductInfo stays null until an index load keeps at least one quotation.
      AppRouter.routeToPriceRemind(getActivity(), quotationProductInfo);
      onUmengEvent("2114");
    }

  }

  //充值
  @OnClick(R.id.tv_recharge) public void onRechargeClick() {
    // Both recharge buttons use the same flow and differ only in their analytics event.
    RechargeHelper.toRecharge(getActivity(), this);
    onUmengEvent("2115");
  }

  @OnClick(R.id.tv_immediately_recharge) public void onRechargeClick2() {
    RechargeHelper.toRecharge(getActivity(), this);
    onUmengEvent("2126");
  }

  /**
   * Replays the cached pop-up and hides this text, but the dialog appears only if the cached
   * isShow is 1. The event fires even when nothing is cached.
   */
  @OnClick(R.id.tv_pop_up) public void onTvPopUpClickListener(View v) {
    if (mPresenter.getCachedPopInfo() != null) {
      onLoadDialogInfo(mPresenter.getCachedPopInfo());
      v.setVisibility(View.GONE);
    }
    onUmengEvent("1013");
  }

  //--------------------------------tools-----------------------
  public boolean isQQClientAvailable(Context context) {
    // Walks every installed package looking for an exact name match. A null list counts as not
    // installed.
    final PackageManager packageManager = context.getPackageManager();
    List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
    if (pinfo != null) {
      for (int i = 0; i < pinfo.size(); i++) {
        String packageName = pinfo.get(i).packageName;
        if (packageName.equals("com.tencent.mobileqq")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Drag stays off for ordinary gestures, so touches on the chart do not pan it.
   */
  @Override public void onChartGestureStart(BarLineChartBase chart, MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    chart.setDragEnabled(false);
  }

  @Override public void onChartGestureEnd(BarLineChartBase chart, MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    chart.setDragEnabled(false);
    mScrollView.requestDisallowInterceptTouchEvent(false);
  }

  /**
   * A long press enables drag and stops the scroll view from intercepting, so the finger pans the
   * chart. onChartGestureEnd undoes both.
   */
  @Override public void onChartLongPressed(BarLineChartBase chart, MotionEvent me) {
    chart.setDragEnabled(true);
    mScrollView.requestDisallowInterceptTouchEvent(true);
  }

}
