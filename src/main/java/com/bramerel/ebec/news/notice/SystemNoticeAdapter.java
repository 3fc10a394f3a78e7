/*
 * Lists announcements in the item_news row layout, binding only title and formatted time. setInfos
 * replaces the data in BasicRecyclerViewAdapter and redraws the whole list; no click handling is
 * added here, and subclasses override onItemClick to add it.
 */
package com.bramerel.ebec.news.notice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bramerel.basic.BasicRecyclerViewAdapter;
import com.bramerel.basic.SimpleViewHolder;
import com.bramerel.ebec.home.R;
import com.bramerel.model.SystemNoticeInfo;

import java.util.List;

/**
 * Announcements: title and time, for reading only.
 */
public class SystemNoticeAdapter extends BasicRecyclerViewAdapter<SystemNoticeInfo, RecyclerView.ViewHolder> {

    /**
     * Redraws every row after replacing the data, since no finer change is known.
     */
    public void setInfos(List<SystemNoticeInfo> infos) {
        setDataList(infos);
        notifyDataSetChanged();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new SimpleViewHolder(inflater(R.layout.item_news, parent));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SystemNoticeInfo info) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getTime()));
        // The row layout also has content and an unread dot; both are hidden with GONE on every
        // bind so they take no space.
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        view.findViewById(R.id.img_unread).setVisibility(View.GONE);
    }
}
