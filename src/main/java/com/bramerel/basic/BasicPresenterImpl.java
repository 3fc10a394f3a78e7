/*
 * Base presenter that keeps the context and the view. Every request wrapped by createObservable is
 * registered with RxObservable under one per-instance tag, so those requests can be disposed
 * together. destroy() cancels them and then sets mView to null.
 */
package com.bramerel.basic;

import android.content.Context;

import com.bramerel.sdk.RxObservable;

import io.reactivex.Observable;

/**
 * Holds the view until destroy(); every request made through createObservable is kept under the
 * presenter's tag, so cancelRequest() drops them all.
 */
public class BasicPresenterImpl<V extends IPresenterView> implements IPresenter {
    protected V mView;
    protected Context mContext;
    private String mTag;

    public BasicPresenterImpl(Context context, V view) {
        mContext = context;
        mView = view;
        // The default tag is the class name plus the identity hash in hex, for example
        // "...LoginPresenterImpl@1b6d3586", so two instances of one presenter normally keep
        // separate request groups.
        mTag = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        // Requests made before a tag change stay under the old tag, and cancelRequest can no
        // longer reach them.
        mTag = tag;
    }

    protected <T> Observable<T> createObservable(Observable<T> observable) {
        return RxObservable.create(observable, getTag());
    }

    protected void cancelRequest() {
        RxObservable.dispose(getTag());
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        // Cancels the requests before the view is cleared.
        cancelRequest();
        mView = null;
    }
}
