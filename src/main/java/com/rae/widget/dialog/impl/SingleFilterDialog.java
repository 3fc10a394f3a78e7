/*
 * Shows filter choices as plain text rows in a popup, keeping the list in mDatas and one selected
 * item. notifyDataSetChange rebuilds the rows, and each row's click selects it, dismisses the
 * popup and then calls the listener. setSelectedItem recolours the rows by matching them to mDatas
 * by position. The optional arrow view is rotated to 180 on showAsDropDown and back to 0 by the
 * dismiss listener.
 */
package com.rae.widget.dialog.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rae.widget.dialog.IDialogItemClickListener;
import com.rae.widget.dialog.model.FilterParamsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of filter choices, one of them selected. Picking one selects it, closes the
 * list and tells the listener; the selected one is red, and the arrow view points up while the
 * list is open.
 */
public class SingleFilterDialog extends PopupWindow {
    private final Context mContext;
    private final LinearLayout mListView;
    private final List<FilterParamsBean> mDatas = new ArrayList<>();
    private FilterParamsBean mSelectedItem;
    private ImageView mArrowView;
    private IDialogItemClickListener<FilterParamsBean> mListener;

    public SingleFilterDialog(Context context) {
        super(context);
        mContext = context;
        mListView = new LinearLayout(context);
        mListView.setOrientation(LinearLayout.VERTICAL);
        mListView.setBackgroundColor(Color.WHITE);
        setContentView(mListView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with focusable and outside-touchable, a background drawable lets a touch
        // outside or the back key close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mArrowView != null) mArrowView.setRotation(0);
            }
        });
    }

    public void setArrowView(ImageView arrowView) {
        mArrowView = arrowView;
    }

    public void notifyDataSetChange(List<FilterParamsBean> datas) {
        mDatas.clear();
        // datas must not be null; its items are copied into mDatas, so later changes to the
        // caller's list do not reach the rows.
        mDatas.addAll(datas);
        mListView.removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mDatas.get(i).getName());
            // Padding values are pixels.
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection comes before dismiss, and the listener runs last, after the popup
                    // has closed and the arrow has reset.
                    setSelectedItem(mDatas.get(position));
                    dismiss();
                    if (mListener != null) mListener.onItemClick(v, mDatas.get(position), position);
                }
            });
            mListView.addView(item);
        }
        // Re-marks the previous selection; if that object is not in the new list, no row is
        // coloured but getSelectedItem still returns it.
        setSelectedItem(mSelectedItem);
    }

    public void setSelectedItem(FilterParamsBean item) {
        mSelectedItem = item;
        // Row i matches mDatas entry i because both come from the same loop. Items match by
        // reference, so an equal-looking new object is not marked.
        for (int i = 0; i < mListView.getChildCount(); i++) {
            ((TextView) mListView.getChildAt(i)).setTextColor(mDatas.get(i) == item ? 0xFFC8102E : 0xFF333333);
        }
    }

    public FilterParamsBean getSelectedItem() {
        return mSelectedItem;
    }

    public void setOnItemClickListener(IDialogItemClickListener<FilterParamsBean> listener) {
        mListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        if (mArrowView != null) mArrowView.setRotation(180);
    }
}
