/*
 * Shows the recharge amounts as single text-view rows and reports a tapped row's item and current
 * position to the listener. The adapter never changes the selection itself. The caller updates
 * each item's isSelect() flag and refreshes the list, and the selected row is drawn with the
 * view's selected state.
 */
package com.bramerel.pay.recharge;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.model.RechargeAmountInfo;
import com.bramerel.module.OnItemSelectListener;
import com.bramerel.pay.R;

import java.util.List;

/**
 * The preset recharge amounts, "N元" each; the selected one is marked.
 */
public class AmountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and not copied. setInfos does not notify the adapter, so the caller must
     * refresh after changing the list.
     */
    private List<RechargeAmountInfo> mInfos;
    private OnItemSelectListener<RechargeAmountInfo> mListener;

    public List<RechargeAmountInfo> getInfos() {
        return mInfos;
    }

    public void setInfos(List<RechargeAmountInfo> infos) {
        mInfos = infos;
    }

    public void setOnItemSelectListener(OnItemSelectListener<RechargeAmountInfo> listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be a TextView, because binding casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_option, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final RechargeAmountInfo info = mInfos.get(position);
        TextView view = (TextView) holder.itemView;
        // An amount of 50 is shown as "50元".
        view.setText(info.getAmount() + "元");
        view.setSelected(info.isSelect());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, not at bind time, so it stays correct
                    // after rows move. During a pending layout it can be NO_POSITION (-1).
                    mListener.onItemSelectListener(v, info, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mInfos == null ? 0 : mInfos.size();
    }
}
