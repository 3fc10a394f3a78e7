package com.bramerel.ebec.home.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.ebec.home.index.holder.JewelryTypeViewHolder;
import com.bramerel.ebec.home.index.holder.ShipmentProductViewHolder;
import com.bramerel.event.JewelryTypeEvent;
import com.bramerel.model.Area;
import com.bramerel.model.BannerInfo;
import com.bramerel.model.HomeIndexInfo;
import com.bramerel.model.HomeIndexProductInfo;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.module.AppRouter;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.module.RechargeHelper;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.widget.Toolbar;
import com.quaridor.dragonmall.R;
import com.rae.swift.session.SessionManager;
import com.rae.widget.dialog.DialogBuilder;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home index tab. Data is first requested from lazyLoad and again on each pull to refresh. Quote
 * changes arrive through the presenter and are forwarded to the adapter.
 */
public class HomeIndexFragment extends LazyLoadFragment implements HomeIndexContract.View, JewelryTypeViewHolder.OnAreaListener, ShipmentProductViewHolder.OnProductClickListener, OnJewerTypeClickListener, OnAdapterListener {
    private HomeIndexAdapter3 mAdapter;

    @BindView(com.bramerel.ebec.home.R.id.submit_area)
    CommonRefreshLayout mRefreshLayout;

    @BindView(R.id.btn_confirm)
    RecyclerView mRecyclerView;

    @BindView(R.id.edit_fall)
    ImageView mImgDot;

    @BindView(R.id.tv_kind_name)
    View mServiceQQ;

    @BindView(R.id.tv_range)
    View mRechargeView;

    @BindView(com.bramerel.pay.R.id.toolbar)
    Toolbar mToolbar;

    @BindView(com.quaridor.order.R.id.btn_pay)
    TextView mTvTitle;

    private HomeIndexContract.Presenter mPresenter;

    private boolean mIsFromRecharge;

    Unbinder unbinder;


    public static HomeIndexFragment newInstance() {
        return newInstance(Area.ALL);
    }

    /**
     * The area is stored by enum name under "area" so getArea can map it back with Area.typeOf.
     * Both places must use the same key.
     */
    public static HomeIndexFragment newInstance(Area area) {
        HomeIndexFragment fm = new HomeIndexFragment();
        Bundle args = new Bundle();
        args.putString("area", area.name());
        fm.setArguments(args);
        return fm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus registration lasts the whole fragment lifetime and must stay paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = inject(HomeIndexContract.Presenter.class);
    }

    @Override
    public void onDestroy() {
        // Unregister first so no bus event reaches the presenter after it is destroyed.
        EventBus.getDefault().unregister(this);
        mPresenter.destroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Login events can arrive while the fragment is detached. Only refresh when it is added.
        if (isAdded())
            mRefreshLayout.autoRefresh();
    }

    @Subscribe
    public void onEvent(Fragment fragment) {
        //如果显示的当前界面
        if (fragment instanceof HomeIndexFragment) {
            // Fragments posted on the bus are ignored unless they are this screen's type.
            mPresenter.getNewsCount();
        }
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return com.bramerel.ebec.home.R.layout.fragment_index;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTitle(getString(com.bramerel.ebec.home.R.string.title_home_index));
        // INVISIBLE rather than GONE keeps the toolbar's layout space. The visible title is
        // mTvTitle.
        mToolbar.setVisibility(View.INVISIBLE);
        mToolbar.hideHomeAsUp();

        mTvTitle.setText(com.bramerel.ebec.home.R.string.title_home_index);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Zero change duration lets frequent price updates redraw rows without a crossfade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mAdapter = new HomeIndexAdapter3(this);
        mAdapter.setOnJewerTypeClickListener(this);
        mAdapter.setOnAdapterListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // Horizontal swipes do not start a pull to refresh.
        mRefreshLayout.disableWhenHorizontalMove(true);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Pull to refresh reruns the full presenter load. The spinner is ended by
                // refreshCompleted.
                mPresenter.start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread count is refetched on every resume.
        mPresenter.getNewsCount();
    }

    @Override
    public void onAreaClickListener(Area area) {
        AppRouter.routeToAreaList(getContext(), area);
    }

    @Override
    public void onLoadNewsCount(int newsCount) {
        // The dot shows only for a positive count. Zero or negative hides it.
        mImgDot.setVisibility((newsCount > 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadBannerData(List<BannerInfo> data) {
        mAdapter.setBannerInfos(data);
        // The banner is expected at adapter position 0, so only that row is redrawn.
        mAdapter.notifyItemChanged(0);
    }

    @Override
    public void onEmptyBanner() {
    }

    @Override
    public void onLoadComplete() {
        // May be called after the view is torn down, hence the null check.
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void refreshCompleted() {
        // Completes only when a refresh is actually running, so a plain lazy load does not touch
        // the layout.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public Area getArea() {
        // Requires the arguments set by newInstance. Without them getArguments() is null and this
        // throws.
        return Area.typeOf(getArguments().getString("area"));
    }

    @Override
    public void onLoadBannerFailed(String msg) {
        if (getContext() != null) {
            AppUI.failed(getContext(), msg);
        }
    }

    @Override
    public void onLoadServiceQQSuccess(String url) {
        try {
            // The URL comes from the server. If no activity can handle it, startActivity throws
            // and the dialog is shown instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            new DialogBuilder(getContext()).setMessage("启动QQ失败，QQ号码已经复制，请前往QQ添加我们的客服QQ。").negativeButtonHidden().show();
        }
    }

    /**
     * Scans every installed package for the QQ package name. Returns false when the list is null
     * or has no match.
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onLoadServiceQQFailed(String msg) {
        AppUI.failed(getContext(), msg);
    }

    @Override
    public void hideLoading() {
        AppUI.dismiss();
    }

    @Override
    public void showLoading() {
        AppUI.loading(getContext());
    }

    @Override
    public void onUpdateProductPrices(HomeIndexProductInfo section, ProductInfo productInfo) {
        mAdapter.updateProductPrices(section, productInfo);
    }

    @Override
    public void onLoadHomeIndexData(HomeIndexInfo indexInfo) {
        mAdapter.setHomeIndexDataList(indexInfo);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onUpdateProductHeadQuotation(QuotationProductInfo quotationProductInfo) {
        mAdapter.updateProductHeadQuotation(quotationProductInfo);
    }

    @Override
    public void onUpdateQuotationItem(QuotationProductInfo quotationProductInfo) {
        mAdapter.updateQuotationItem(quotationProductInfo);
    }

    @Override
    public void lazyLoad() {
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Logged-out users go to login. A logged-in user without QQ gets a dialog and returns early,
     * so no analytics event is sent in that case. The event is sent in every other case, including
     * the login redirect.
     */
    @OnClick(R.id.tv_kind_name)
    public void onCustomerClick() {
        if (SessionManager.getDefault().isLogin()) {
            if (!isQQClientAvailable(getContext())) {
                new DialogBuilder(getContext()).negativeButtonHidden().setMessage("您的设备还未安装QQ客户端，不能进行临时会话！").show();
                return;
            }
            mPresenter.getServiceQQ();
        } else {
            AppRouter.routeToLogin(getActivity());
        }

        onUmengEvent("2107");
    }

    @OnClick(R.id.tv_range)
    public void onRechargeClickListener() {
        RechargeHelper.toRecharge(getActivity(),this);
        onUmengEvent("充值");
    }

    @OnClick(R.id.edit_compnay)
    public void onNewsClickListener() {
        // Logged-out users are sent to login instead. The analytics event fires only when the news
        // center opens.
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity(), 105);
        } else {
            AppRouter.routeToNewsCenter(getActivity());
            onUmengEvent("2100");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-enters recharge only on an OK result for request 100 while the recharge flag is set.
        // The flag is cleared first so this runs once.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (mIsFromRecharge) {
                mIsFromRecharge = false;
                RechargeHelper.toRecharge(getActivity(), this);
            }
        }
    }

    @Override
    public void onBannerClickListener(BannerInfo bannerInfo) {
        // Banners without a jump URL do nothing when clicked.
        if (!TextUtils.isEmpty(bannerInfo.getJumpUrl()))
            AppRouter.routeToWeb(getContext(), bannerInfo.getTitle(), bannerInfo.getJumpUrl());
    }

    @Override
    public void onJewerTypeClickListener(View view, Area area) {
        // The area travels on the bus by enum name.
        EventBus.getDefault().post(new JewelryTypeEvent(area.name()));
    }

    @Override
    public void onStartScrollingListener() {
        // Pull to refresh is off while the adapter content scrolls and back on when it stops, so
        // the two gestures do not compete.
        mRefreshLayout.setEnabled(false);
    }

    @Override
    public void onStopScrollingListener() {
        mRefreshLayout.setEnabled(true);
    }

    @Override
    public void onNewStudyClickListener(View view) {
        // The URL is null until home data has loaded, so navigation is skipped before then. The
        // analytics event is sent either way.
        if (!TextUtils.isEmpty(mPresenter.getNewUserUrl())) {
            Log.e("新手学堂", mPresenter.getNewUserUrl());
            AppRouter.routeToWeb(getActivity(), mPresenter.getNewUserUrl());
        }

        onUmengEvent("2104");
    }

    @Override
    public void onContractCustomer() {
        // Runs the full customer flow and its event, then adds this entry point's own event.
        onCustomerClick();
        onUmengEvent("1005");
    }

    @Override
    public void onHelpCenterClickListener() {
        AppRouter.routeToNoTitleWeb(getActivity(), "https://portal.example/bydj/index.html#/rank");
        onUmengEvent("2105");
    }

    @Override
    public void onInformationClickListener() {
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getActivity(), 105);
        } else {
            AppRouter.navigation(getActivity(), "/home/information");
            onUmengEvent("2106");
        }
    }

    @Override
    public void onQuotationTypeClickListener(ProductInfo info) {
        // Navigation needs a non-empty product id. Analytics events are chosen by exact product
        // name.
        if (info != null && !TextUtils.isEmpty(info.getProductId())) {
            AppRouter.routeToQuotationDetail(getActivity(), info.getProductId());
        }

        if (info != null && "黄金".equals(info.getName())) {
            onUmengEvent("2129");
        }

        if (info != null && "白银".equals(info.getName())) {
            onUmengEvent("2128");
        }

        if (info != null && "铜".equals(info.getName())) {
            onUmengEvent("2127");
        }

    }

    @Override
    public void onProductTradeClick(HomeIndexProductInfo section, ProductInfo productInfo) {
        // Both the group and the product must be present before routing to trade by product id.
        if (section == null) {
            AppUI.failed(getContext(), "信息不存在");
        } else if (productInfo == null) {
            AppUI.failed(getContext(), "产品信息不存在");
        } else {
            AppRouter.routeToTrade(getContext(), productInfo.getProductId());
        }
    }

}
