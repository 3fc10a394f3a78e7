/*
 * Lazily loaded fragment that lists shipments and their products through ShipmentAdapter, with
 * pull-to-refresh. onCreate reads the type argument, injects the home index presenter and creates
 * the backing list. onBindView attaches the adapter over that list and wires refresh to
 * presenter.start, and lazyLoad starts a refresh from code. Clicks coming back from the adapter
 * either show shipment details or route to trading for a product. onDestroy releases the
 * presenter.
 */
package com.bramerel.ebec.home.shipment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bramerel.ebec.home.common.ShipmentInfoFragment;
import com.bramerel.ebec.home.index.HomeIndexContract;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.ShipmentInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.LazyLoadFragment;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.CommonRefreshLayout;
import com.blankj.utilcode.utils.LogUtils;
import com.quaridor.dragonmall.R;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 船期
 */
public class ShipmentFragment extends LazyLoadFragment implements ShipmentAdapter.OnAdapterListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ShipmentAdapter mAdapter;
    @BindView(R.id.btn_confirm)
    RecyclerView mRecyclerView;
    @BindView(com.bramerel.ebec.home.R.id.submit_area)
    CommonRefreshLayout mRefreshLayout;
    /**
     * Backing list shared with the adapter; it is created in onCreate, before onBindView hands it
     * over.
     */
    private List<ShipmentInfo> mDatas;

    private String mType;
    private HomeIndexContract.Presenter mPresenter;

    public ShipmentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment ShipmentFragment.
     */
    public static ShipmentFragment newInstance(String param1) {
        return newInstance(param1, true);
    }

    /**
     * Stores the type under ARG_PARAM1 and the refresh flag under ARG_PARAM2 in the fragment
     * arguments, so both survive recreation by the system.
     */
    public static ShipmentFragment newInstance(String param1, boolean isRefresh) {
        ShipmentFragment fragment = new ShipmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putBoolean(ARG_PARAM2, isRefresh);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getString(ARG_PARAM1);

        }
        LogUtils.e("fragment:" + this);
        // Injected here, before onBindView wires the refresh handler that calls it.
        mPresenter = inject(HomeIndexContract.Presenter.class);
        mDatas = new ArrayList<>();

    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ShipmentAdapter(mDatas, this);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull, or an autoRefresh from lazyLoad, asks the presenter to load again.
                mPresenter.start();
            }
        });

    }

    @Override
    public void lazyLoad() {
        // Triggers the same refresh path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId(Bundle args) {
        return com.bramerel.ebec.home.R.layout.fragment_shipment;
    }


    @Override
    public void onShipmentInfoClickListener(ShipmentInfo info) {
        // Shows the shipment details through the child fragment manager.
        ShipmentInfoFragment.show(getChildFragmentManager(), info);
    }

    @Override
    public void onProductInfoClickListener(ShipmentInfo info, ProductInfo productInfo) {
        // A missing shipment or product shows a failure message and stops; only when both are
        // present is the trade screen opened with the product id.
        if (info == null) {
            AppUI.failed(getContext(), "船信息不存在");
            return;
        }
        if (productInfo == null) {
            AppUI.failed(getContext(), "产品信息不存在");
            return;
        }
        AppRouter.routeToTrade(getContext(), productInfo.getProductId());
    }
    /**
     * 关闭加载框
     */
    private void closeRefresh() {
        // refreshComplete is called only while a refresh is running, so calling this when idle
        // does nothing.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.refreshComplete();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment's own teardown runs.
        mPresenter.destroy();
        super.onDestroy();
    }


}
