/*
 * The layout id may depend on savedInstanceState, views are bound right after inflation, and
 * onBindView is where subclasses set up their bound views. Login state and analytics events use
 * the same sources as BasicActivity.
 */
package com.bramerel.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.basic.PresenterInjector;
import com.rae.swift.session.SessionManager;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then onBindView().
 */
public abstract class BasicFragment extends Fragment implements UserStatus {

    public abstract int getLayoutId(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(savedInstanceState), container, false);
        ButterKnife.bind(this, view);
        onBindView(view);
        return view;
    }

    protected void onBindView(View view) {
    }

    public <T> T inject(Class<T> cls) {
        // getContext() is null while the fragment is detached, so inject belongs between attach
        // and detach.
        return PresenterInjector.inject(cls, getContext(), this);
    }

    @Override
    public boolean isLogin() {
        return SessionManager.getDefault().isLogin();
    }

    public void onUmengEvent(String eventId) {
        MobclickAgent.onEvent(getContext(), eventId);
    }
}
