/*
 * Paged loader. Each load subscribes to the subclass's Observable and merges non-empty results
 * into one growing list. Page 1 clears that list first. An empty result ends in onEmptyData on
 * page 1 and in onNoMoreData on later pages. Any error goes to onEmptyData, whatever the page.
 */
package com.bramerel.basic.module.observer;

import com.bramerel.sdk.ApiDefaultObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list page by page (from 1): start() loads page 1 again, loadMore() the next page. The
 * items of all pages loaded so far are handed on together.
 */
public abstract class PageObservable<T> {
    /**
     * The items gathered across pages. Each callback receives a copy, so no screen ever holds this
     * list.
     */
    private final List<T> mDataList = new ArrayList<>();
    /**
     * The last page that returned items. It advances only on a non-empty result, so after a failed
     * or empty loadMore the next call asks for the same page again.
     */
    private int mPage = 1;

    protected abstract Observable<List<T>> onCreateObserver(int page);

    protected abstract void onLoadDataComplete(List<T> dataList);

    protected abstract void onNoMoreData();

    protected abstract void onEmptyData(String message);

    public void start() {
        load(1);
    }

    public void loadMore() {
        load(mPage + 1);
    }

    private void load(final int page) {
        onCreateObserver(page).subscribe(new ApiDefaultObserver<List<T>>() {
            @Override
            protected void onError(String message) {
                onEmptyData(message);
            }

            @Override
            protected void accept(List<T> list) {
                if (page == 1) {
                    // Cleared before the empty check, so a refresh that returns nothing also drops
                    // the items gathered earlier.
                    mDataList.clear();
                }
                if (list == null || list.isEmpty()) {
                    if (page == 1) {
                        onEmptyData("暂无数据");
                    } else {
                        onNoMoreData();
                    }
                    return;
                }
                // For example, after pages 1 and 2 with 10 items each, mPage is 2 and the view has
                // received 20 items; the next loadMore asks for page 3.
                mPage = page;
                mDataList.addAll(list);
                onLoadDataComplete(new ArrayList<>(mDataList));
            }
        });
    }
}
