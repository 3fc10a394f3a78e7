package com.bramerel.basic;

/**
 * Marker type that bounds BasicPresenterImpl's view parameter; it declares nothing.
 */
public interface IPresenterView {
}
