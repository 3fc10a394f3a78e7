/*
 * Base RxJava observer that reduces each outcome to two callbacks: accept for every item and
 * onError with a readable text. Subscription and completion are ignored.
 */
package com.bramerel.sdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a result to accept() and an error to onError() as a message the user can read.
 */
public abstract class ApiDefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        accept(t);
    }

    @Override
    public void onError(Throwable e) {
        // An ApiException already carries the server's text. Any other throwable is printed and
        // replaced with a generic network message.
        if (e instanceof ApiException) {
            // The cast picks the ApiException overload, which a subclass may override to read
            // getCode() before a text is shown.
            onError((ApiException) e);
        } else {
            e.printStackTrace();
            onError("网络连接失败，请检查网络");
        }
    }

    public void onError(ApiException e) {
        onError(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onError(String message);

    protected abstract void accept(T t);
}
