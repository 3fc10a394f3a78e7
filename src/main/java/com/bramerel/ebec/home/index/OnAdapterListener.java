package com.bramerel.ebec.home.index;

/**
 * 列表开始/停止滚动的回调
 */
public interface OnAdapterListener {
    /**
     * Lets the host toggle pull to refresh while the list scrolls.
     */
    void onStartScrollingListener();

    void onStopScrollingListener();
}
