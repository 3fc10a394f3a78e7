/*
 * Screens must set their layout through this int setContentView overload, because only it binds
 * ButterKnife fields and looks up the toolbar; otherwise mToolbar stays null and the toolbar
 * helpers do nothing. Login state comes from the shared SessionManager, and logout does its local
 * cleanup in doFinally so that it runs whether the server call succeeds or fails.
 */
package com.bramerel.module;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.bramerel.basic.IPresenter;
import com.bramerel.basic.PresenterInjector;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.event.LoginEvent;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.bramerel.sdk.RxObservable;
import com.quaridor.dragonmall.R;
import com.rae.swift.session.SessionManager;
import com.umeng.analytics.MobclickAgent;

import butterknife.ButterKnife;

import io.reactivex.functions.Action;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: binds the views and the toolbar (id toolbar, back arrow closes the
 * screen) when the layout is set, creates presenters, destroys the screen's presenter with it and
 * hands on successful results.
 */
public abstract class BasicActivity extends AppCompatActivity implements UserStatus {
    protected Toolbar mToolbar;

    public abstract IPresenter getBasicPresenter();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must come after super.setContentView, because the views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // This copies the title as it is when the layout is set; later changes are picked up
            // by BasicFragmentActivity.onTitleChanged, not here.
            mToolbar.setTitle(getTitle());
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void setNavigationIcon(int resId) {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(resId);
        }
    }

    public Context getContext() {
        return this;
    }

    public <T> T inject(Class<T> cls) {
        // The activity is passed twice, as the Context and as the screen object itself, matching
        // BasicFragment, which passes its context and the fragment.
        return PresenterInjector.inject(cls, this, this);
    }

    @Override
    public boolean isLogin() {
        return SessionManager.getDefault().isLogin();
    }

    public void onUmengEvent(String eventId) {
        MobclickAgent.onEvent(this, eventId);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Signs out on the server, then, whatever it answers, forgets the session here, unbinds the
     * push account and posts LoginEvent(false) for the screens.
     */
    public void logout() {
        RxObservable.create(ApiFactory.getInstance().getUserApi().signOut(), "logout")
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        // Runs after the sign-out request ends either way. The local session, the
                        // API clients and the push binding are cleared before the event is posted,
                        // so listeners already see a signed-out state.
                        SessionManager.getDefault().clear();
                        ApiFactory.getInstance().clear();
                        XgUtils.unBindAccount();
                        EventBus.getDefault().post(new LoginEvent(false));
                    }
                })
                .subscribe(new ApiDefaultObserver<Empty>() {
                    // Failures are swallowed because doFinally has already cleared the local
                    // state.
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void accept(Empty empty) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        IPresenter presenter = getBasicPresenter();
        if (presenter != null) {
            // Destroyed before super.onDestroy while the activity is still intact; a null
            // presenter is allowed.
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen opened with code 1001 that finishes with RESULT_OK reaches
        // onActivityResultOK(1001, data); one that finishes cancelled reaches nothing.
        if (resultCode == RESULT_OK) {
            onActivityResultOK(requestCode, data);
        }
    }

    protected void onActivityResultOK(int requestCode, Intent data) {
    }
}
