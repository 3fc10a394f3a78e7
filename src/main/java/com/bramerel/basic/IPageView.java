/*
 * Callbacks through which PageDataObservable reports paged loading results to a list screen.
 */
package com.bramerel.basic;

import java.util.List;

/**
 * A paged list screen, fed by PageDataObservable.
 */
public interface IPageView<T> {

    /**
     * Every item loaded so far, from page 1 on.
     */
    void onLoadData(List<T> data);

    /**
     * Nothing on page 1, or a page failed to load.
     */
    void onEmptyData(String message);

    /**
     * A later page came back empty.
     */
    void onNoMoreData();

    /**
     * Declared for an expired login; PageDataObservable never calls it.
     */
    void onLoginExpired();
}
