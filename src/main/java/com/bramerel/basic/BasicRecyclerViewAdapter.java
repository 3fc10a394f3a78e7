/*
 * Base list adapter that holds the items, counts them and splits RecyclerView's create and bind
 * calls into abstract versions that also receive an inflater or the bound item. Each bind sets a
 * click listener on the row. A tap goes first to the overridable onItemClick, which then calls the
 * optional listener.
 */
package com.bramerel.basic;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a List: subclasses make and fill the rows; a tap on a row goes to
 * onItemClick and then to the item click listener.
 */
public abstract class BasicRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> mDataList = new ArrayList<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T model);
    }

    public void setDataList(List<T> dataList) {
        // A null list becomes an empty one, so getItemCount and getDataItem never see null. The
        // given list is kept without copying, and nothing is notified, so the caller must refresh
        // the view itself.
        mDataList = dataList == null ? new ArrayList<T>() : dataList;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * null when the position is outside the list.
     */
    public T getDataItem(int position) {
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    protected View inflater(int layoutId, ViewGroup parent) {
        // Inflates with attachToRoot false because RecyclerView adds the row itself. The parent
        // supplies the context and the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Hands subclasses an inflater built from the parent's context.
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // With the bounds check in getDataItem, an out-of-range position gives a null model rather
        // than an exception.
        final T item = getDataItem(position);
        onBindViewHolder(holder, position, item);
        // The listener captures the bound position and item. If the list changes without a rebind,
        // a tap reports the old values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position, item);
            }
        });
    }

    /**
     * Subclasses can override this to handle taps themselves; the listener is called only when one
     * has been set.
     */
    protected void onItemClick(View v, int position, T model) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, position, model);
        }
    }

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
