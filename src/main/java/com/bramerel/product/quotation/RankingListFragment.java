/*
 * Shows the physical-goods ranking list and turns the user's choices into presenter calls. The
 * filter dialog holds the selected jewelry area, and the two OrderByTextView buttons hold the
 * price and rise orderings; the presenter reads all three back through getArea, getPriceOrderBy
 * and getRoseOrderBy. Every pull-to-refresh runs mPresenter.start for a fresh load, whether it
 * comes from the user, a filter pick, a JewelryTypeEvent or onActivityCreated. An ordering change
 * only calls mPresenter.refresh to re-sort the cached list. Results come back through
 * onLoadDataSuccess or onLoadDataFailed, and both end the refresh animation.
 */
package com.bramerel.product.quotation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.event.JewelryTypeEvent;
import com.bramerel.model.Area;
import com.bramerel.model.RankingInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicFragment;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.OrderByTextView;
import com.quaridor.order.R;
import com.rae.widget.RaePlaceHolderLayout;
import com.rae.widget.dialog.IDialogItemClickListener;
import com.rae.widget.dialog.impl.SingleFilterDialog;
import com.rae.widget.dialog.model.FilterParamsBean;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 实物商品列表界面，用于显示支持交易的商品内容列表，支持按照饰品类型进行筛选，支持价格升序、降序排序，支持涨幅排序。
 */
public class RankingListFragment extends BasicFragment implements RankingListContract.View, OrderByTextView.OnOrderByChangedListener, BasicRecyclerViewAdapter.OnItemClickListener<RankingInfo> {

    @BindView(R.id.rec)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr)
    PtrFrameLayout mRefreshLayout;
    @BindView(R.id.img_arrow)
    ImageView mArrowView;
    @BindView(R.id.ll_filter_layout)
    View mFilterLayout;
    @BindView(R.id.btn_area)
    TextView mFilterTextView;
    @BindView(R.id.btn_price)
    OrderByTextView mPriceOrderByView;
    @BindView(R.id.btn_rose)
    OrderByTextView mRoseOrderByView;
    @BindView(R.id.placeholder)
    RaePlaceHolderLayout mPlaceHolderLayout;

    /**
     * Obtained in onCreate and released in onDestroy, so every method that uses it depends on
     * onCreate having run.
     */
    private RankingListContract.Presenter mPresenter;
    private RankingAdapter mAdapter = new RankingAdapter();
    /**
     * Created in onViewCreated, and it owns the current area selection that getArea reads, so
     * getArea only works after the view exists.
     */
    SingleFilterDialog mFilterDialog;
    /**
     * Filter entries whose ids are Area constant names; it is null until onViewCreated, which is
     * why onEvent checks it before matching.
     */
    private List<FilterParamsBean> mSelectDatas;

    public static RankingListFragment newInstance() {
        return new RankingListFragment();
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return com.bramerel.product.R.layout.fm_product_quotation;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = inject(RankingListContract.Presenter.class);
        // Registration is tied to the fragment rather than its view, so a JewelryTypeEvent can
        // arrive while no view is bound; onEvent guards against that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops further events from reaching a fragment whose presenter is
        // about to be destroyed.
        EventBus.getDefault().unregister(this);
        mAdapter.setOnItemClickListener(null);
        mPresenter.destroy();
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(JewelryTypeEvent event){
        // event.type must be the name of an Area constant, because Area.valueOf throws for any
        // other string, and this runs before the guard below.
        Area type = Area.valueOf(event.type);
        // The view fields become null once the bindings are cleared, and mSelectDatas is null
        // before onViewCreated, so events outside the view's lifetime are dropped.
        if(isAdded() && mFilterTextView != null && mRefreshLayout != null && mSelectDatas != null){
            for(FilterParamsBean bean : mSelectDatas){
                // Matches by enum name: an event type of XAG selects the 白银饰品 entry, updates the
                // label and reloads, while a type with no entry changes nothing.
                if(bean.getId(). equals(type.name())) {
                    mFilterDialog.setSelectedItem(bean);
                    mFilterTextView.setText(bean.getName());
                    mRefreshLayout.autoRefresh();
                    break;
                }
            }
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFilterDialog = new SingleFilterDialog(getContext());
        mFilterDialog.setArrowView(mArrowView);
        mSelectDatas = new ArrayList<>();
        // Each entry id is an Area constant name, so getArea and onEvent can map entries back to
        // Area; ALL is the initial selection.
        FilterParamsBean filterItem = new FilterParamsBean(Area.ALL.name(), "全部商品");
        mSelectDatas.add(filterItem);
        mSelectDatas.add(new FilterParamsBean(Area.XAU.name(), "黄金饰品"));
        mSelectDatas.add(new FilterParamsBean(Area.XAG.name(), "白银饰品"));
        mSelectDatas.add(new FilterParamsBean(Area.XPT.name(), "铂金饰品"));
        mSelectDatas.add(new FilterParamsBean(Area.LMCADS03.name(), "铜饰品"));
        mFilterDialog.notifyDataSetChange(mSelectDatas);
        mFilterDialog.setSelectedItem(filterItem);
        // Picking an entry only updates the label and starts a refresh; the new selection is read
        // later through getArea when the presenter starts.
        mFilterDialog.setOnItemClickListener(new IDialogItemClickListener<FilterParamsBean>() {
            @Override
            public void onItemClick(View view, FilterParamsBean filterParamsBean, int position) {
                mFilterTextView.setText(filterParamsBean.getName());
                mRefreshLayout.autoRefresh();
            }
        });

        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        // Every autoRefresh call leads here, so each full reload, including a filter change, goes
        // through mPresenter.start.
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.start();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the list cannot scroll further up, that is, when
                // it is already at the top.
                return !mRecyclerView.canScrollVertically(-1);
            }
        });
        mPlaceHolderLayout.subscribe(mAdapter);
        mPriceOrderByView.setOnOrderByChangedListener(this);
        mRoseOrderByView.setOnOrderByChangedListener(this);
    }

    @OnClick({R.id.img_arrow, R.id.btn_area})
    public void onAreaClick() {
        if(!mFilterDialog.isShowing())
            mFilterDialog.showAsDropDown(mFilterLayout, 0, 0);
    }
    @OnClick({R.id.btn_price})
    public void onPriceClick() {
    }

    @OnClick({R.id.btn_rose})
    public void onRoseClick() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Initial load; it runs after onViewCreated, so the refresh handler and the filter dialog
        // are already in place.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public Area getArea() {
        FilterParamsBean selectedItem = mFilterDialog.getSelectedItem();
        // With no selection this falls back to ALL; otherwise the entry id, an Area name, is
        // converted back to an Area.
        return selectedItem==null?Area.ALL:Area.typeOf(selectedItem.getId());
    }

    @Override
    public String getPriceOrderBy() {
        // The enum name is passed as a string, and the presenter treats DEFAULT as no sorting.
        return mPriceOrderByView.getOrderBy().name();
    }

    @Override
    public String getRoseOrderBy() {
        return mRoseOrderByView.getOrderBy().name();
    }

    @Override
    public void onLoadDataFailed(String error) {
        // Ends the pull-to-refresh animation in both outcomes so that the next refresh can start.
        mRefreshLayout.refreshComplete();
        AppUI.failed(getContext(), error);
    }

    @Override
    public void onLoadDataSuccess(List<RankingInfo> rankingInfoList) {
        mRefreshLayout.refreshComplete();
        mAdapter.setDataList(rankingInfoList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderByChanged(OrderByTextView view, OrderByTextView.OrderBy value) {
        // Only one ordering stays active: choosing price resets rise to DEFAULT and the reverse,
        // so the presenter normally sorts by a single key.
        if(view==mPriceOrderByView){
            mRoseOrderByView.setOrderBy(OrderByTextView.OrderBy.DEFAULT);
        }
        if(view==mRoseOrderByView){
            mPriceOrderByView.setOrderBy(OrderByTextView.OrderBy.DEFAULT);
        }
        // Re-sorts the already loaded list without a network request; before the first successful
        // load it does nothing.
        mPresenter.refresh();
    }

    @Override
    public void onItemClick(View v, int position, RankingInfo model) {
        // Opens the trade screen for the tapped product, identified by its product id.
        AppRouter.routeToTrade(getContext(), model.getProductId());
    }
}
