/*
 * Holds a list of addresses that onResume reloads from the server, shown through an inline
 * RecyclerView adapter whose rows are wired in bindAddress. Setting a default or deleting goes
 * through change, which calls load again on success, so rows are never patched locally. Returning
 * from the edit screen also refreshes through onResume. All requests share mTag and are disposed
 * in onDestroy.
 */
package com.bramerel.ebec.user.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.R;
import com.bramerel.model.AddressInfo;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The delivery addresses: add, edit, delete, make default. With the "select" extra a tap on an
 * address hands it back (RESULT_OK, extra "data") instead of editing it.
 */
@Route(path = "/user/address")
public class AddressListActivity extends BasicActivity {
    private final String mTag = toString();
    /**
     * Replaced wholesale in load, after which the adapter is notified. The adapter reads this list
     * directly by position.
     */
    private final List<AddressInfo> mAddressList = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * Read once in onCreate; decides whether tapping a row returns it or opens the editor.
     */
    private boolean mSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        mSelect = getIntent().getBooleanExtra("select", false);
        RecyclerView recyclerView = findViewById(R.id.rv_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The ViewHolder is an anonymous subclass because the base class is abstract. Row
                // views are looked up by id again on every bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bindAddress(holder.itemView, mAddressList.get(position));
            }

            @Override
            public int getItemCount() {
                return mAddressList.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_add_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null address with add set to true opens the editor empty. No result is read
                // back; onResume refreshes the list instead.
                AppRouter.routeToEditAddress(AddressListActivity.this, null, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here covers both the first display and the return from the edit screen.
        load();
    }

    @Override
    protected void onDestroy() {
        RxObservable.dispose(mTag);
        super.onDestroy();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    private void load() {
        RxObservable.create(ApiFactory.getInstance().getUserApi().getAddress("0"), mTag)
                .subscribe(new ApiDefaultObserver<List<AddressInfo>>() {
                    @Override
                    protected void onError(String message) {
                        AppUI.failed(getContext(), message);
                    }

                    @Override
                    protected void accept(List<AddressInfo> addressInfos) {
                        // Clearing and refilling keeps the same list object that the adapter
                        // reads.
                        mAddressList.clear();
                        mAddressList.addAll(addressInfos);
                        mAdapter.notifyDataSetChanged();
                        // Toggled after every load, so the empty hint appears once the last
                        // address is deleted.
                        findViewById(R.id.tv_empty).setVisibility(mAddressList.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    private void bindAddress(View item, final AddressInfo info) {
        ((TextView) item.findViewById(R.id.tv_name)).setText(info.getReceiver() + "  " + info.getMobile());
        ((TextView) item.findViewById(R.id.tv_address)).setText(info.getFullAddress());
        TextView defaultView = item.findViewById(R.id.tv_default);
        // The label depends on the flag being exactly 1, the same test the edit screen uses.
        defaultView.setText(info.getIsDefault() == 1 ? "默认地址" : "设为默认");
        defaultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label on the current default does nothing; otherwise it asks the
                // server and then reloads.
                if (info.getIsDefault() != 1) {
                    change(ApiFactory.getInstance().getUserApi().setAddressDefault(info.getId()));
                }
            }
        });
        item.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row disappears only when the reload that follows a successful delete
                // returns.
                change(ApiFactory.getInstance().getUserApi().deleteAddress(info.getId()));
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info captured for this row is returned. Every bind sets new listeners, so a
                // reused holder never keeps an older row's address.
                if (mSelect) {
                    setResult(Activity.RESULT_OK, new Intent().putExtra("data", info));
                    finish();
                } else {
                    AppRouter.routeToEditAddress(AddressListActivity.this, info, false);
                }
            }
        });
    }

    /**
     * Shared by set-default and delete. Errors are shown, and success reloads the whole list
     * instead of editing it in place.
     */
    private void change(Observable<Empty> request) {
        RxObservable.create(request, mTag).subscribe(new ApiDefaultObserver<Empty>() {
            @Override
            protected void onError(String message) {
                AppUI.failed(getContext(), message);
            }

            @Override
            protected void accept(Empty empty) {
                load();
            }
        });
    }
}
