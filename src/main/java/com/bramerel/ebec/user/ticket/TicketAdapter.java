/*
 * Flattens two coupon lists into one list of section titles and coupons for a RecyclerView.
 * setInfos rebuilds mRows, getItemViewType tells the rows apart with instanceof,
 * onCreateViewHolder picks item_ticket or item_text by type, and onBindViewHolder fills either the
 * title text or the coupon fields and click handling.
 */
package com.bramerel.ebec.user.ticket;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.ebec.user.R;
import com.bramerel.model.CouponInfo;
import com.bramerel.module.OnItemSelectListener;
import com.rae.swift.Rx;

import java.util.ArrayList;
import java.util.List;

/**
 * Two sections, the valid coupons and then the invalid ones, each under its title. Taps on any
 * coupon go to the listener.
 */
public class TicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_COUPON = 1;

    /**
     * A title (String) or a coupon (CouponInfo) per row.
     */
    private final List<Object> mRows = new ArrayList<>();
    private OnItemSelectListener<CouponInfo> mListener;

    /**
     * Both lists must be non-null. Each title carries its count, so 3 valid and 0 invalid coupons
     * give title, 3 coupons, title: 5 rows. No notify call is made, so the caller refreshes the
     * list afterwards.
     */
    public void setInfos(List<CouponInfo> valids, List<CouponInfo> invalids) {
        mRows.clear();
        mRows.add("可用体验券（" + valids.size() + "）");
        mRows.addAll(valids);
        mRows.add("已失效（" + invalids.size() + "）");
        mRows.addAll(invalids);
    }

    public void setOnItemSelectListener(OnItemSelectListener<CouponInfo> listener) {
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a CouponInfo is a title String and maps to TYPE_TITLE.
        return mRows.get(position) instanceof CouponInfo ? TYPE_COUPON : TYPE_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_COUPON ? R.layout.item_ticket : R.layout.item_text;
        // ViewHolder is abstract, hence the empty anonymous subclass; nothing is cached, so each
        // bind looks its views up again.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object row = mRows.get(position);
        // Title rows assume the root of item_text is a TextView.
        if (!(row instanceof CouponInfo)) {
            ((TextView) holder.itemView).setText((String) row);
            return;
        }
        final CouponInfo info = (CouponInfo) row;
        // Shows the product name, or "体验券" when product is null, then the face value and
        // Rx.formatPrice of the total; faceValue 2 gives "2件 ¥" followed by the formatted total.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_name)).setText(info.getProduct() == null ? "体验券" : info.getProduct().getName());
        ((TextView) view.findViewById(R.id.tv_value)).setText(info.getFaceValue() + "件 ¥" + Rx.formatPrice(info.getTotalValue()));
        ((TextView) view.findViewById(R.id.tv_status)).setText(statusText(info.getStatus()));
        // A new listener replaces the old one on each bind; getAdapterPosition is read at click
        // time, so it reflects later moves.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelectListener(v, info, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Only GIVED and USED are matched; any other status, null included, is shown as expired.
     */
    private static String statusText(String status) {
        if ("GIVED".equals(status)) {
            return "去使用";
        }
        if ("USED".equals(status)) {
            return "已使用";
        }
        return "已过期";
    }
}
