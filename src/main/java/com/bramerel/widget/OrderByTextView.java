/*
 * Text view that keeps a three-state sort order and shows it as an arrow after a label captured at
 * construction. A tap advances the state and notifies the listener; setOrderBy only redraws.
 */
package com.bramerel.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A sort header: each tap goes DEFAULT → DESC → AES → DEFAULT and tells the listener; the
 * direction shows as an arrow after the label. setOrderBy() changes it without telling.
 */
public class OrderByTextView extends AppCompatTextView {

    public enum OrderBy {
        DEFAULT, DESC, AES
    }

    public interface OnOrderByChangedListener {
        void onOrderByChanged(OrderByTextView view, OrderBy value);
    }

    /**
     * Read once from the XML text. Each order change rebuilds the shown text from this label, so
     * text set later by setText is replaced on the next change.
     */
    private CharSequence mLabel;
    private OrderBy mOrderBy = OrderBy.DEFAULT;
    private OnOrderByChangedListener mListener;

    public OrderByTextView(Context context) {
        this(context, null);
    }

    public OrderByTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabel = getText();
    }

    public OrderBy getOrderBy() {
        return mOrderBy;
    }

    public void setOrderBy(OrderBy orderBy) {
        mOrderBy = orderBy;
        // DESC shows the label with ↓, AES shows it with ↑, and DEFAULT shows the bare label.
        setText(orderBy == OrderBy.DESC ? mLabel + " ↓" : orderBy == OrderBy.AES ? mLabel + " ↑" : mLabel);
    }

    public void setOnOrderByChangedListener(OnOrderByChangedListener listener) {
        mListener = listener;
    }

    /**
     * The tap is handled here, so a click listener set on the view does not replace it.
     */
    @Override
    public boolean performClick() {
        // The state changes before the order listener and any click listener run, so both see the
        // new order.
        setOrderBy(mOrderBy == OrderBy.DEFAULT ? OrderBy.DESC : mOrderBy == OrderBy.DESC ? OrderBy.AES : OrderBy.DEFAULT);
        if (mListener != null) {
            mListener.onOrderByChanged(this, mOrderBy);
        }
        // super still runs a click listener set on the view and the usual click handling.
        return super.performClick();
    }
}
