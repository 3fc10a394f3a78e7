package com.bramerel.ebec.news.notice;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bramerel.ebec.home.R;
import com.bramerel.model.SystemNoticeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Announcements: title and time, for reading only.
 */
public class SystemNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SystemNoticeInfo> mInfos = new ArrayList<>();

    public void setInfos(List<SystemNoticeInfo> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SystemNoticeInfo info = mInfos.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getTime()));
        view.findViewById(R.id.tv_content).setVisibility(View.GONE);
        view.findViewById(R.id.img_unread).setVisibility(View.GONE);
    }
}
