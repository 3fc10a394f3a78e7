/*
 * Lists open orders from a list handed over by setOrderList and sends row, unsubscribe and pick-up
 * taps, plus reload requests, to one listener. There are two view types: TYPE_ORDER for real
 * orders and TYPE_EMPTY for a single placeholder row shown when the list is empty. getItemCount
 * and getItemViewType both decide from the same emptiness test, so they must change together.
 * setOrderList does not notify, so the caller must call notifyDataSetChanged after it.
 */
package com.bramerel.order.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.model.OrderInfo;
import com.bramerel.order.R;
import com.bramerel.order.emptyview.EmptyViewHolder;
import com.bramerel.widget.PriceTextView;
import com.rae.swift.Rx;

import java.util.List;

/**
 * The open orders with their live profit, each with 退订 and 付款提货; an empty list shows one row
 * that reloads when tapped.
 */
public class IndexOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view type values are compared only within this adapter, in onCreateViewHolder.
     */
    private static final int TYPE_ORDER = 0;
    private static final int TYPE_EMPTY = 1;

    public interface OnItemSelectListener {
        void onItemSelectListener(View view, OrderInfo info, int position);

        void onUnsubscribeBtnClickListener(View view, OrderInfo info, int position);

        void onPayGetProductClickListener(View view, OrderInfo info, int position);

        void onReload();
    }

    /**
     * Must not be null: every tap handler calls it without a check.
     */
    private final OnItemSelectListener mListener;
    /**
     * Stays null until the first setOrderList; the caller's list is kept as it is, not copied.
     */
    private List<OrderInfo> mOrderList;

    public IndexOrderAdapter(OnItemSelectListener listener) {
        mListener = listener;
    }

    public void setOrderList(List<OrderInfo> orderList) {
        mOrderList = orderList;
    }

    @Override
    public int getItemCount() {
        // nothing before the first load; then one empty row when there is no order
        if (mOrderList == null) {
            return 0;
        }
        // Example: 0 orders give 1 placeholder row, and 4 orders give 4 rows.
        return mOrderList.isEmpty() ? 1 : mOrderList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by the whole list, not by position: an empty list makes the one row the
        // placeholder, otherwise every row is an order. This runs only when getItemCount is above
        // 0, so mOrderList is not null here.
        return mOrderList.isEmpty() ? TYPE_EMPTY : TYPE_ORDER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.item_order_empty, parent, false));
        }
        return new OrderViewHolder(inflater.inflate(R.layout.item_index_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Placeholder row: fixed text, and a tap asks the listener to reload.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).getEmptyTextView().setText("暂无订单，点击刷新");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onReload();
                }
            });
            // Returns early so the order binding below never reads from the empty list.
            return;
        }
        // position indexes the list directly, as the order rows have no header.
        final OrderInfo info = mOrderList.get(position);
        OrderViewHolder h = (OrderViewHolder) holder;
        h.mName.setText(info.getName());
        // buydirection 2 selects the current-price label; any other value selects the settle-price
        // label.
        h.mType.setText(info.getBuydirection() == 2 ? R.string.current_price_order : R.string.settle_price_order);
        h.mCount.setText(h.itemView.getContext().getString(R.string.format_remain_count, info.getCount()));
        h.mPrice.setText(Rx.formatPrice(info.getBuyprice()));
        h.mLast.setText(Rx.formatPrice(info.getLast()));
        // Income is passed to PriceTextView as a number, while the two prices above are text
        // formatted by Rx.formatPrice.
        h.mIncome.setPrice(info.getPrifitDifferent());
        // The row and its two buttons get separate listeners; a tap on a button fires only that
        // button's callback, because the child view handles its own click.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemSelectListener(v, info, position);
            }
        });
        h.mUnsubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onUnsubscribeBtnClickListener(v, info, position);
            }
        });
        h.mPickUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPayGetProductClickListener(v, info, position);
            }
        });
    }

    /**
     * Looks up the row's views once when the holder is created, so each bind reuses them.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        final TextView mName;
        final TextView mType;
        final TextView mCount;
        final TextView mPrice;
        final TextView mLast;
        final PriceTextView mIncome;
        final View mUnsubscribe;
        final View mPickUp;

        OrderViewHolder(View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_product_name);
            mType = itemView.findViewById(R.id.tv_order_type);
            mCount = itemView.findViewById(R.id.tv_order_count);
            mPrice = itemView.findViewById(R.id.tv_order_price);
            mLast = itemView.findViewById(R.id.tv_last_price);
            mIncome = itemView.findViewById(R.id.tv_income_total);
            mUnsubscribe = itemView.findViewById(R.id.tv_unsubscribe);
            mPickUp = itemView.findViewById(R.id.tv_pick_up);
        }
    }
}
