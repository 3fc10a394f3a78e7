/*
 * Callback interface that reports a chosen item together with its position.
 */
package com.quaridor.order.listenner;

public interface OnSelectListener<T> {

    void onSelectListener(T item, int position);
}
