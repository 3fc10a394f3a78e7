/*
 * Shows a slide-up dialog with a single picker column and reports either the chosen item or a
 * cancel to a listener. The caller passes the items and the listener through the chained setters
 * before showing the dialog. onCreateView binds the views and stretches the container to the
 * screen's width. onActivityCreated then fills the picker with each item's name. On confirm, the
 * picker's selected index is mapped back into the same list, so picker rows and list entries must
 * stay in the same order.
 */
package com.bramerel.pay.selector;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.model.SelecterInfo;
import com.bramerel.pay.R;
import com.bramerel.pay.R2;
import com.blankj.utilcode.utils.ScreenUtils;
import com.rae.widget.ScrollerNumberPicker;
import com.rae.widget.dialog.impl.SlideDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 选择框
 */

public class InfoSelecterFragment<T extends SelecterInfo> extends DialogFragment {
    @BindView(R2.id.container)
    LinearLayout mContainer;
    @BindView(R2.id.picker)
    ScrollerNumberPicker mPicker;

    /**
     * Must be set before onActivityCreated, since updatePickerInfos iterates over it without a
     * null check.
     */
    private List<T> mInfos;

    Unbinder unbinder;

    private OnSelectListener<T> mListener;

    /**
     * Returns this so the setters can be chained when building the dialog.
     */
    public InfoSelecterFragment<T> setInfos(List<T> infos) {
        this.mInfos = infos;
        return this;
    }

    public InfoSelecterFragment<T> setListener(OnSelectListener<T> listener) {
        this.mListener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_infoselecter, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Widening the container to the full screen width makes the dialog content span the
        // screen.
        ViewGroup.LayoutParams l = mContainer.getLayoutParams();
        l.width = ScreenUtils.getScreenWidth();
        mContainer.setLayoutParams(l);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updatePickerInfos();
    }

    private void updatePickerInfos() {
        ArrayList<String> items = new ArrayList<>();
        // Row i of the picker shows the name of item i, which is the mapping onDefine depends on.
        for (T info : mInfos) {
            items.add(info.getItemName());
        }
        mPicker.setData(items);
    }

    @OnClick(R2.id.tv_cancle)
    public void onCancle() {
        if (mListener != null) mListener.onCancle(this);
    }

    @OnClick(R2.id.tv_define)
    public void onDefine() {
        // The selected row index is used directly as an index into mInfos, valid only while the
        // list is the one that filled the picker.
        if (mListener != null) mListener.onDefineListener(mInfos.get(mPicker.getSelected()), this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new SlideDialog(getContext());
    }

    @Override
    public void onDestroyView() {
        // unbinder is null if onCreateView never ran, so the check avoids unbinding views that
        // were never bound.
        if (unbinder != null) unbinder.unbind();
        super.onDestroyView();
    }
}
