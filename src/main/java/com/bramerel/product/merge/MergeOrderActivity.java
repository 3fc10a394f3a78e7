/*
 * Shows a pull-to-refresh, load-more list of merge orders and opens a detail screen when a row or
 * its button is tapped. onCreate gets the presenter from inject, wires the adapter, placeholder
 * and both refresh gestures, then calls start. The presenter reports back through onLoadData,
 * onEmptyData or onNoMoreData, and each of these ends the pull-to-refresh animation. A pull
 * restarts loading through start, and scrolling to the end asks for the next page through
 * loadMore.
 */
package com.bramerel.product.merge;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.basic.IPresenter;
import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.model.MergeOrderInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.module.GlideApp;
import com.bramerel.product.R;
import com.bramerel.widget.CommonRefreshLayout;
import com.bramerel.widget.RaeRecyclerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.rae.swift.Rx;
import com.rae.widget.RaePlaceHolderLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/trade/merge/list")
public class MergeOrderActivity extends BasicActivity implements MergeOrderContract.View {

    @BindView(R.id.rv_merge_order)
    RaeRecyclerView mRecyclerView;

    @BindView(R.id.placeholder_merge_order)
    RaePlaceHolderLayout mPlaceHolderLayout;

    @BindView(R.id.submenuarrow)
    CommonRefreshLayout mContentLayout;

    MergeOrderAdapter mAdapter;
    private MergeOrderContract.Presenter mPresenter;

    /**
     * Binds each MergeOrderInfo to a row and routes to the same detail screen both from a tap on
     * the row and from a tap on its detail button.
     */
    public class MergeOrderAdapter extends BasicRecyclerViewAdapter<MergeOrderInfo, MergeOrderViewHolder> {
        @Override
        protected void onItemClick(View v, int position, MergeOrderInfo m) {
            super.onItemClick(v, position, m);
            AppRouter.routeToMergeOrderDetail(v.getContext(), m);
        }

        @Override
        protected MergeOrderViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
            return new MergeOrderViewHolder(inflater(R.layout.item_merge_order, viewGroup));
        }

        @Override
        protected void onBindViewHolder(MergeOrderViewHolder holder, int position, MergeOrderInfo m) {
            holder.mTitle.setText(m.getName());
            // The label reads "merge progress:" followed by the formatted percent, so one progress
            // value drives both this text and the bar below.
            holder.mProgressText.setText("拼单进度：" + Rx.formatPercent(m.getProgress()));
            // Progress is scaled by 100 and then cast, which drops the fraction, so 0.456 becomes
            // 45.6 and then 45.
            holder.mProgress.setProgress((int) (m.getProgress() * 100));
            holder.mPrice.setText(Rx.formatPrice(m.getCrawdPrice()));
            // The position is stored on the button at every bind, so a recycled holder always
            // carries its current row. The single listener below reads it back instead of needing
            // one listener per row.
            holder.mDetailButton.setTag(position);
            holder.mDetailButton.setOnClickListener(mDetailClickListener);

            GlideApp.with(holder.itemView.getContext())
                    .load(m.getProductPic())
                    .into(holder.mImgProduct);
        }

        private View.OnClickListener mDetailClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is unboxed from the Integer set in onBindViewHolder and used to look the
                // row up again through getDataItem.
                int position = (int) view.getTag();
                MergeOrderInfo item = getDataItem(position);
                AppRouter.routeToMergeOrderDetail(view.getContext(), item);
            }
        };
    }

    public class MergeOrderViewHolder extends SimpleViewHolder {
        @BindView(R.id.search_close_btn)
        RoundedImageView mImgProduct;
        @BindView(R.id.search_go_btn)
        TextView mTitle;
        @BindView(com.quaridor.order.R.id.tv_check_update)
        ProgressBar mProgress;
        @BindView(com.quaridor.order.R.id.tv_feedback)
        TextView mProgressText;
        @BindView(R.id.search_badge)
        TextView mPrice;
        @BindView(com.quaridor.order.R.id.ll_dev)
        Button mDetailButton;

        public MergeOrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merge_order);

        // The presenter must exist before the listeners below are registered, because both the
        // load-more and refresh callbacks call it.
        mPresenter = inject(MergeOrderContract.Presenter.class);

        mAdapter = new MergeOrderAdapter();
        mPlaceHolderLayout.subscribe(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore();
            }
        });

        mContentLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clears the no-more flag set by onNoMoreData, so load-more works again after a
                // fresh reload.
                mRecyclerView.setNoMore(false);
                mPresenter.start();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the default check allows it and the list is scrolled to
                // the top, so dragging down inside a scrolled list scrolls the list and does not
                // refresh.
                return super.checkCanDoRefresh(frame, content, header) && mRecyclerView.isOnTop();
            }
        });


        // Loading starts last, once the adapter and placeholder are attached, so results arriving
        // from the presenter always find them in place.
        mPresenter.start();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @Override
    public void onNoMoreData() {
        mContentLayout.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // Tells the list not to ask for more pages until a pull-to-refresh clears the flag again.
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void onEmptyData(String msg) {
        mContentLayout.refreshComplete();
        // The message comes from the presenter and is set before the empty state is shown.
        mPlaceHolderLayout.setText(msg);
        mPlaceHolderLayout.onEmpty();
    }

    @Override
    public void onLoadData(List<MergeOrderInfo> list) {
        mContentLayout.refreshComplete();
        mRecyclerView.loadMoreComplete();
        // The whole list is handed to setDataList and every row is redrawn, so the presenter
        // supplies the full set of items to show.
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginExpired() {

    }

}
