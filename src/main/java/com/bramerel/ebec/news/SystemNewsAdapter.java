/*
 * Lists system messages in item_news rows with title, content, formatted time and an unread dot,
 * and forwards taps to the listener given at construction. Holding data, inflating and routing
 * clicks come from BasicRecyclerViewAdapter; this class supplies only the row layout, the binding
 * and the click action.
 */
package com.bramerel.ebec.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.ebec.home.R;
import com.bramerel.model.SystemNewsInfo;
import com.bramerel.module.OnItemSelectListener;

import java.util.List;

/**
 * Messages with title, content and time; unread ones are marked.
 */
public class SystemNewsAdapter extends BasicRecyclerViewAdapter<SystemNewsInfo, RecyclerView.ViewHolder> {
    /**
     * Required: onItemClick calls it without a null check.
     */
    private final OnItemSelectListener mListener;

    public SystemNewsAdapter(OnItemSelectListener listener) {
        mListener = listener;
    }

    public void setInfos(List<SystemNewsInfo> infos) {
        setDataList(infos);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SimpleViewHolder(inflater(R.layout.item_news, parent));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SystemNewsInfo info) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(info.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getTime()));
        // An isRead of 0 shows the dot; any other value, such as 1, hides it with GONE so the row
        // keeps no gap for it.
        view.findViewById(R.id.img_unread).setVisibility(info.getIsRead() == 0 ? View.VISIBLE : View.GONE);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onItemClick(View v, int position, SystemNewsInfo info) {
        // The listener field is a raw type, hence the unchecked suppression on this call.
        mListener.onItemSelectListener(v, info, position);
    }
}
