/*
 * Reuses SystemNoticeAdapter's layout and binding unchanged and only adds delivering a tapped item
 * and its position to the listener given at construction.
 */
package com.bramerel.ebec.news.information;

import android.view.View;

import com.bramerel.ebec.news.notice.SystemNoticeAdapter;
import com.bramerel.model.SystemNoticeInfo;
import com.bramerel.module.OnItemSelectListener;

/**
 * Articles: title and time, as the announcements; a tap goes to the listener.
 */
public class SystemInformationAdapter extends SystemNoticeAdapter {
    /**
     * Must not be null; onItemClick calls it directly.
     */
    private final OnItemSelectListener mListener;

    public SystemInformationAdapter(OnItemSelectListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onItemClick(View v, int position, SystemNoticeInfo info) {
        mListener.onItemSelectListener(v, info, position);
    }
}
