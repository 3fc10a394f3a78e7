/*
 * Fills a form from the passed address, or leaves it empty, and on Save sends either an add or an
 * update call built from the trimmed fields. The request runs under mTag so onDestroy can dispose
 * it. A loading dialog covers the call and is dismissed on both outcomes. Only success sets the
 * result and finishes.
 */
package com.bramerel.ebec.user.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.sdk.IUserApi;
import com.bramerel.ebec.user.R;
import com.bramerel.model.AddressInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;

import io.reactivex.Observable;

/**
 * Adds an address ("isAdd") or edits the one in "addressInfo"; the saved address goes back as
 * RESULT_OK with extra "data". The server checks the fields.
 */
@Route(path = "/user/address/edit")
public class AddressEditActivity extends BasicActivity {
    /**
     * Keys this screen's requests so onDestroy disposes those and no others.
     */
    private final String mTag = toString();
    private EditText mNameView;
    private EditText mPhoneView;
    private EditText mRegionView;
    private EditText mAddressView;
    private EditText mPostcodeView;
    private CheckBox mDefaultView;
    /**
     * Null means add mode; non-null means update using its id.
     */
    private AddressInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        mNameView = findViewById(R.id.et_name);
        mPhoneView = findViewById(R.id.et_phone);
        mRegionView = findViewById(R.id.et_region);
        mAddressView = findViewById(R.id.et_address);
        mPostcodeView = findViewById(R.id.et_zip_code);
        mDefaultView = findViewById(R.id.cb_default);
        // Defaults to true, so a missing extra means add, and in add mode any addressInfo extra is
        // ignored.
        if (!getIntent().getBooleanExtra("isAdd", true)) {
            mInfo = getIntent().getParcelableExtra("addressInfo");
        }
        // Also null in edit mode if the addressInfo extra was absent, in which case save adds a
        // new address.
        if (mInfo != null) {
            mNameView.setText(mInfo.getReceiver());
            mPhoneView.setText(mInfo.getMobile());
            mRegionView.setText(mInfo.getRegion());
            mAddressView.setText(mInfo.getAddress());
            mPostcodeView.setText(mInfo.getPostcode());
            // The flag uses 1 for the default address; any other value leaves the box unchecked.
            mDefaultView.setChecked(mInfo.getIsDefault() == 1);
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes the requests created under mTag before the activity is torn down.
        RxObservable.dispose(mTag);
        super.onDestroy();
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }

    private void save() {
        IUserApi api = ApiFactory.getInstance().getUserApi();
        String mobile = mPhoneView.getText().toString().trim();
        String address = mAddressView.getText().toString().trim();
        String name = mNameView.getText().toString().trim();
        String postcode = mPostcodeView.getText().toString().trim();
        String region = mRegionView.getText().toString().trim();
        // Sent as 1 or 0, matching the flag that onCreate reads.
        int isDefault = mDefaultView.isChecked() ? 1 : 0;
        // Chosen from mInfo on every tap; in edit mode the existing id goes first so the server
        // updates rather than creates.
        Observable<AddressInfo> request = mInfo == null
                ? api.addAddress(mobile, address, name, postcode, region, isDefault)
                : api.updateAddress(mInfo.getId(), mobile, address, name, postcode, region, isDefault);
        // Shown before subscribing, so a response delivered at once cannot dismiss the dialog
        // before it appears.
        AppUI.loading(this, "正在保存..");
        RxObservable.create(request, mTag).subscribe(new ApiDefaultObserver<AddressInfo>() {
            @Override
            protected void onError(String message) {
                AppUI.dismiss();
                AppUI.failed(getContext(), message);
            }

            @Override
            protected void accept(AddressInfo addressInfo) {
                AppUI.dismiss();
                // Returns the address the server sent back, not the form values, so the caller
                // receives its id.
                setResult(Activity.RESULT_OK, new Intent().putExtra("data", addressInfo));
                finish();
            }
        });
    }
}
