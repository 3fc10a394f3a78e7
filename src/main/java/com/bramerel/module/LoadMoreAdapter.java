/*
 * Adds at most one footer row after the inner adapter's items. For every position before the
 * footer, types, holders and binding go to the inner adapter; the footer has its own type and a
 * text row. Binding the footer calls onLoadMore once and sets mLoading, which stays set until
 * showLoadMore or hideLoadMoreView resets it, so callers must call one of these when a page
 * arrives.
 */
package com.bramerel.module;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaridor.dragonmall.R;

/**
 * Wraps a list adapter and adds a "load more" footer: while it is shown, reaching it asks the
 * listener for the next page once.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Inner adapters must not use -1 as a view type, or their rows would be taken for the footer.
     */
    private static final int TYPE_FOOTER = -1;

    public interface OnLoadListener {
        void onLoadMore();

        void onRetry();
    }

    private final Context mContext;
    private final RecyclerView.Adapter mAdapter;
    private OnLoadListener mOnLoadListener;
    private boolean mShowLoadMore;
    private boolean mLoading;

    public LoadMoreAdapter(Context context, RecyclerView.Adapter adapter) {
        mContext = context;
        mAdapter = adapter;
        // Relays whole-list changes of the inner adapter as a full refresh of this wrapper.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    public void showLoadMore() {
        mShowLoadMore = true;
        mLoading = false;
        notifyDataSetChanged();
    }

    public void hideLoadMoreView() {
        mShowLoadMore = false;
        mLoading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 20 inner items with the footer shown give 21 rows, with the footer at
        // position 20.
        return mAdapter.getItemCount() + (mShowLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mAdapter.getItemCount() ? mAdapter.getItemViewType(position) : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_text, parent, false)) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            mAdapter.onBindViewHolder(holder, position);
            return;
        }
        ((TextView) holder.itemView).setText("正在加载..");
        // Rebinding the footer while a load is pending does nothing, so scrolling back and forth
        // fires one request per page.
        if (!mLoading && mOnLoadListener != null) {
            mLoading = true;
            mOnLoadListener.onLoadMore();
        }
    }
}
