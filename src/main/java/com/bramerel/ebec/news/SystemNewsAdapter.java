package com.bramerel.ebec.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.utils.TimeUtils;
import com.bramerel.ebec.home.R;
import com.bramerel.model.SystemNewsInfo;
import com.bramerel.module.OnItemSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages with title, content and time; unread ones are marked.
 */
public class SystemNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final OnItemSelectListener mListener;
    private List<SystemNewsInfo> mInfos = new ArrayList<>();

    public SystemNewsAdapter(OnItemSelectListener listener) {
        mListener = listener;
    }

    public void setInfos(List<SystemNewsInfo> infos) {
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

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SystemNewsInfo info = mInfos.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(info.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(info.getTime()));
        view.findViewById(R.id.img_unread).setVisibility(info.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemSelectListener(v, info, holder.getAdapterPosition());
            }
        });
    }
}
