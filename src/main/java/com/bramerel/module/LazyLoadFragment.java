/*
 * Two triggers call tryLazyLoad: view creation through onActivityCreated and visibility changes
 * through setUserVisibleHint. The load runs on whichever of the two comes second.
 */
package com.bramerel.module;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Loads its data once, the first time its view exists while the user can see it (in a pager:
 * when its page is shown).
 */
public abstract class LazyLoadFragment extends BasicFragment {
    protected boolean isInitData;
    private boolean mViewCreated;

    public abstract void lazyLoad();

    /**
     * Runs after onViewCreated has returned, so subclasses have found their views by then.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewCreated = getView() != null;
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visibility change while the view is gone cannot load into missing
        // views.
        mViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // For example, a pager may set the hint to true before the view exists; that call fails on
        // mViewCreated, and onActivityCreated then does the load. isInitData is set only after
        // lazyLoad returns.
        if (!isInitData && mViewCreated && getUserVisibleHint()) {
            lazyLoad();
            isInitData = true;
        }
    }
}
