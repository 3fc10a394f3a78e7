/*
 * Passes the three PageObservable outcomes unchanged to an IPageView. Subclasses only supply
 * onCreateObserver for a given page.
 */
package com.bramerel.basic.module.observer;

import com.bramerel.basic.IPageView;

import java.util.List;

/**
 * A PageObservable that reports to a paged list screen.
 */
public abstract class PageDataObservable<T> extends PageObservable<T> {
    /**
     * Must be non-null, since every callback calls it without a check.
     */
    private final IPageView<T> mView;

    public PageDataObservable(IPageView<T> view) {
        mView = view;
    }

    @Override
    protected void onLoadDataComplete(List<T> dataList) {
        mView.onLoadData(dataList);
    }

    @Override
    protected void onNoMoreData() {
        mView.onNoMoreData();
    }

    @Override
    protected void onEmptyData(String message) {
        mView.onEmptyData(message);
    }
}
