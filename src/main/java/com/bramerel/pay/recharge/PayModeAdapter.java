/*
 * Lists the pay channels by name and forwards a tapped channel, with its current position, to the
 * listener. Rows share the amount list's row layout. Selection comes only from each item's
 * isSelect() flag, so changing the chosen channel and refreshing the list is the caller's job.
 */
package com.bramerel.pay.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.model.PayModeInfo;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.pay.R;

import java.util.List;

/**
 * The pay channels by name; the selected one is marked.
 */
public class PayModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller. setInfos only swaps the reference and does not notify the adapter.
     */
    private List<PayModeInfo> mInfos;
    private OnItemSelectListener<PayModeInfo> mListener;

    public List<PayModeInfo> getInfos() {
        return mInfos;
    }

    public void setInfos(List<PayModeInfo> infos) {
        mInfos = infos;
    }

    public void setListener(OnItemSelectListener<PayModeInfo> listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses item_pay_option, whose root must be a TextView because binding casts to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_option, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final PayModeInfo info = mInfos.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(info.getName());
        // The selected state follows the item's flag only when the row is bound, so a change shows
        // only after a rebind.
        view.setSelected(info.isSelect());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is taken at click time, so it reflects moves made since
                    // binding. It may be NO_POSITION while the row is being removed.
                    mListener.onItemSelectListener(v, info, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mInfos == null ? 0 : mInfos.size();
    }
}
