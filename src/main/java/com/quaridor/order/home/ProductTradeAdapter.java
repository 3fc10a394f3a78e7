/*
 * Shows products by name for choosing one in a trade, with the starting selection and trade type
 * taken from the constructor. Each bind colours the selected name by trade type, and a tap moves
 * the selection, rebinds all rows and passes the tapped view, product and position to the
 * listener.
 */
package com.quaridor.order.home;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.model.ProductInfo;
import com.bramerel.model.TradeType;
import com.bramerel.module.OnItemSelectListener;
import com.quaridor.order.R;

import java.util.List;

/**
 * The products to order in the trade dialog; the chosen one takes the colour of the trade type
 * (rise for buy, fall for sell) and is handed to the listener.
 */
public class ProductTradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final OnItemSelectListener<ProductInfo> mListener;
    private final List<ProductInfo> mProducts;
    private int mSelected;
    private TradeType mType;

    public ProductTradeAdapter(OnItemSelectListener<ProductInfo> listener, List<ProductInfo> products, int selected, TradeType type) {
        mListener = listener;
        mProducts = products;
        // A value outside 0 to size minus 1 leaves no row highlighted.
        mSelected = selected;
        mType = type;
    }

    public void setTradeType(TradeType type) {
        // Only stores the type; rows take the new colour when next bound, so the caller has to
        // trigger a rebind.
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommodityAdapter.ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_trade, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TextView nameView = ((CommodityAdapter.ItemViewHolder) holder).nameView;
        final ProductInfo info = mProducts.get(position);
        nameView.setText(info.getName());
        // Unselected rows use text_default; the selected row uses fall for SELL and rise for any
        // other type, null included.
        int color = position != mSelected ? R.color.text_default : mType == TradeType.SELL ? R.color.fall : R.color.rise;
        nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), color));
        nameView.setSelected(position == mSelected);
        // The tap target is the name view, not the whole row.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelected = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemSelectListener(v, info, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mProducts == null ? 0 : mProducts.size();
    }
}
