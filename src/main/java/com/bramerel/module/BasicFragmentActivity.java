/*
 * A single-fragment host. It has no presenter of its own, so getBasicPresenter returns null and
 * onDestroy skips destruction.
 */
package com.bramerel.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bramerel.basic.IPresenter;
import com.quaridor.dragonmall.R;

/**
 * A screen that hosts one fragment: sets getLayoutId() (its fragment_container holds the
 * fragment) and adds onCreateFragment() there, kept in mFragment. The screen's title shows in its
 * toolbar.
 */
public abstract class BasicFragmentActivity extends BasicActivity {
    protected Fragment mFragment;

    public int getLayoutId() {
        return R.layout.activity_basic_fragment;
    }

    protected abstract Fragment onCreateFragment();

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // After a recreation the fragment manager has already restored the fragment, so it is
        // reused instead of a second copy being stacked on top.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (mFragment == null) {
            mFragment = onCreateFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, mFragment).commit();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the toolbar in step with titles set after the layout; before setContentView
        // mToolbar is null and nothing is copied.
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }
}
