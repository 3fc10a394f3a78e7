package com.bramerel.basic;

/**
 * Presenter lifecycle. BasicPresenterImpl's destroy cancels its requests and drops the view.
 */
public interface IPresenter {

    void start();

    void destroy();
}
