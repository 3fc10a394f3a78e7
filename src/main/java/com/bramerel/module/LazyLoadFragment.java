package com.bramerel.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Loads its data once, the first time its view exists while the user can see it (in a pager:
 * when its page is shown).
 */
public abstract class LazyLoadFragment extends BasicFragment {
    protected boolean isInitData;
    private boolean mViewCreated;

    public abstract void lazyLoad();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (!isInitData && mViewCreated && getUserVisibleHint()) {
            lazyLoad();
            isInitData = true;
        }
    }
}
