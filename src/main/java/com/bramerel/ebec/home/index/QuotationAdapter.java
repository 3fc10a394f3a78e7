/*
 * Shows quotes as pages of three side-by-side cells, one RecyclerView item per inner list.
 * setQuotations replaces the whole paged list, update writes a new price into the stored items and
 * redraws only the page that holds it, and onBindViewHolder fills or blanks each cell and sends
 * taps to the listener with the quote's flat index. Callers must split the quotes into pages
 * themselves; the adapter never re-pages them.
 */
package com.bramerel.ebec.home.index;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.ebec.home.R;
import com.bramerel.model.ProductInfo;
import com.bramerel.model.QuotationProductInfo;
import com.bramerel.module.OnItemSelectListener;
import com.rae.swift.Rx;

import java.util.List;

/**
 * The quote carousel: one item per page of three quotes, each showing its name and latest price.
 * Padding entries (no name) stay blank and take no taps.
 */
public class QuotationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pages of quotes; null until setQuotations, which getItemCount treats as zero pages.
     */
    private List<List<QuotationProductInfo>> mQuotations;
    private OnItemSelectListener<ProductInfo> mListener;

    public void setOnItemSelectListener(OnItemSelectListener<ProductInfo> listener) {
        mListener = listener;
    }

    public void setQuotations(List<List<QuotationProductInfo>> quotations) {
        mQuotations = quotations;
        notifyDataSetChanged();
    }

    /**
     * Shows the new price on the page holding the same product id.
     */
    public void update(QuotationProductInfo quotationInfo) {
        // Checks every quote on every page, so a product listed twice gets both prices set; with
        // no data the count is zero and the null list is never read.
        for (int page = 0; page < getItemCount(); page++) {
            for (QuotationProductInfo item : mQuotations.get(page)) {
                if (item.getProductId().equals(quotationInfo.getProductId())) {
                    // Writes into the stored item, so the rebind triggered on the next line reads
                    // the new price.
                    item.setLastPrice(quotationInfo.getLastPrice());
                    notifyItemChanged(page);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Always three cells whatever the page size; width 0 with weight 1 splits the row evenly
        // between them.
        for (int i = 0; i < 3; i++) {
            View cell = inflater.inflate(R.layout.item_home_quotation, page, false);
            page.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        List<QuotationProductInfo> quotations = mQuotations.get(position);
        for (int i = 0; i < page.getChildCount(); i++) {
            View cell = page.getChildAt(i);
            final QuotationProductInfo info = i < quotations.size() ? quotations.get(i) : null;
            if (info == null || info.getName() == null) {
                // INVISIBLE rather than GONE keeps the empty cell's width so the other quotes stay
                // in their columns; the listener is cleared because a recycled cell may still hold
                // one from an earlier bind.
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            // Flat index that assumes three quotes per page: cell 1 on page 2 gives 2*3+1 = 7.
            final int index = position * 3 + i;
            cell.setVisibility(View.VISIBLE);
            ((TextView) cell.findViewById(R.id.tv_name)).setText(info.getName());
            ((TextView) cell.findViewById(R.id.tv_price)).setText(Rx.formatPrice(info.getLastPrice()));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so a listener set after binding still applies, and taps do
                    // nothing while it is null.
                    if (mListener != null) {
                        mListener.onItemSelectListener(v, info, index);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mQuotations == null ? 0 : mQuotations.size();
    }

    /**
     * Pages sit edge to edge; the spacing of the quotes is in their cells.
     */
    static class ItemDecoration extends RecyclerView.ItemDecoration {
    }
}
