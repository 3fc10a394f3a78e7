/*
 * Fetches the user's addresses to preset the first one, checks the join form, and sends the join
 * request. The request carries the item's id, name and getCrawdPrice value plus the view's
 * quantity and address. checkParams must pass before merge, since merge reads the item without
 * checking it. Results arrive through ApiDefaultObserver's accept and onError, which are mapped
 * onto the view's callbacks.
 */
package com.bramerel.product.merge.detail;

import android.content.Context;
import android.text.TextUtils;

import com.bramerel.basic.BasicPresenterImpl;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.model.AddressInfo;
import com.bramerel.model.MergeOrderInfo;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.rae.swift.Rx;

import java.util.List;

public class MergeOrderDetailPresenterImpl extends BasicPresenterImpl<MergeOrderDetailContract.View>
        implements MergeOrderDetailContract.Presenter {

    public MergeOrderDetailPresenterImpl(Context context, MergeOrderDetailContract.View view) {
        super(context, view);
    }

    @Override
    public void start() {
        // Without a default address the row stays empty until the user picks one.
        createObservable(ApiFactory.getInstance().getUserApi().getAddress("1"))
                .subscribe(new ApiDefaultObserver<List<AddressInfo>>() {
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void accept(List<AddressInfo> addressInfos) {
                        // An empty list leaves the address row as it was; only the first address
                        // is ever used.
                        if (!Rx.isEmpty(addressInfos)) {
                            mView.onLoadAddress(addressInfos.get(0));
                        }
                    }
                });
    }

    @Override
    public boolean checkParams() {
        // Rules run in order and stop at the first failure, so only one message shows. For
        // example, a quantity of 0 with no address reports only the quantity message.
        if (mView.getMergeOrderInfo() == null) {
            mView.onMergeFailed("拼单商品不存在");
            return false;
        }
        if (mView.getQuantity() <= 0) {
            mView.onMergeFailed("请输入拼单数量");
            return false;
        }
        // getAddress must not return null, since trim() is called on it. An address of only spaces
        // fails like an empty one.
        if (TextUtils.isEmpty(mView.getAddress().trim())) {
            mView.onMergeFailed("请选择收货地址");
            return false;
        }
        return true;
    }

    @Override
    public void merge() {
        // Needs checkParams to have passed: a null item would throw at getProductId.
        MergeOrderInfo info = mView.getMergeOrderInfo();
        // The address is sent untrimmed, exactly as the view returns it.
        createObservable(ApiFactory.getInstance().getTradeApi().createMergeOrder(info.getProductId(), info.getName(),
                mView.getQuantity(), info.getCrawdPrice(), mView.getAddress()))
                .subscribe(new ApiDefaultObserver<Empty>() {
                    @Override
                    protected void onError(String message) {
                        // The server's message is passed on as is, so the view shows it unchanged.
                        mView.onMergeFailed(message);
                    }

                    @Override
                    protected void accept(Empty empty) {
                        mView.onMergeSuccess();
                    }
                });
    }
}
