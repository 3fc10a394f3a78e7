/*
 * Wraps observables so that work runs on the io scheduler and results arrive on the Android main
 * thread. Each subscription's Disposable is filed in a static map under the caller's tag. A screen
 * passes the same tag to create for every request, then calls dispose with that tag to cancel all
 * of them at once.
 */
package com.bramerel.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs requests on the io scheduler, delivers on the main thread and keeps each subscription
 * under a tag, so that a screen can drop its requests at once.
 */
public final class RxObservable {
    /**
     * Tag to the disposables of its requests. Subscriptions can start on any thread, so every
     * access locks on this map.
     */
    private static final Map<String, List<Disposable>> sDisposables = new HashMap<>();

    private RxObservable() {
    }

    public static <T> Observable<T> create(Observable<T> observable, final String tag) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        synchronized (sDisposables) {
                            List<Disposable> list = sDisposables.get(tag);
                            // The first request under a tag creates its list and later ones append
                            // to it, so a tag with three live requests holds three disposables.
                            if (list == null) {
                                list = new ArrayList<>();
                                sDisposables.put(tag, list);
                            }
                            list.add(disposable);
                        }
                    }
                });
    }

    public static void dispose(String tag) {
        List<Disposable> list;
        synchronized (sDisposables) {
            // The list is taken out under the lock and disposed outside it. A second call with the
            // same tag then finds nothing.
            list = sDisposables.remove(tag);
        }
        // The tag is unknown or was already disposed, so there is nothing to cancel.
        if (list == null) return;
        for (Disposable disposable : list) {
            disposable.dispose();
        }
    }
}
