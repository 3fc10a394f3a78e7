/*
 * Collects a legal person's name, ID number and a business licence image for enterprise
 * registration, while the mobile number, password and SMS code come from the launching intent's
 * extras. Each text change and each returned image re-runs validateForm, which enables the
 * register button only when all three inputs are present. The licence image is picked through a
 * gallery intent. Its URI is kept in mUri and turned into a file path when the presenter asks for
 * it. Tapping register shows a cancellable loading dialog and hands off to the presenter, which
 * reports back through onRegisterSuccess or onRegisterFailed.
 */
package com.bramerel.ebec.user.register;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.R;
import com.bramerel.module.AppRouter;
import com.bramerel.module.BasicActivity;
import com.bramerel.ui.AppUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 企业注册的页面
 */
@Route(path = "/user/register/enterprise")
public class RegisterEnterpriseActivity extends BasicActivity implements RegisterEnterpriseContract.View {

    @BindView(R.id.et_name)
    EditText mNameText;

    @BindView(R.id.et_id_card)
    EditText mIdCardText;

    @BindView(R.id.img_license)
    ImageView mLicenseImage;

    @BindView(R.id.btn_register)
    Button mRegButton;

    private RegisterEnterpriseContract.Presenter mPresenter;
    /**
     * Kept in a field so onDestroy can unregister the same watcher instance it registered.
     */
    private TextWatcher mTextWatch;
    /**
     * The picked licence image. Null means none is chosen, which keeps register disabled.
     */
    private Uri mUri;
    /**
     * Request code that marks picker results in onActivityResult.
     */
    private final static int REQ_IMAGE = 1023;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_enterprise);
        mPresenter = inject(RegisterEnterpriseContract.Presenter.class);

        mTextWatch = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateForm();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        TextViewCompat.registerFormListener(mTextWatch, mNameText, mIdCardText);

        // The existing filters of the ID field are copied first, so the new filter is appended
        // rather than replacing them.
        List<InputFilter> filterList = new ArrayList<>();
        filterList.addAll(Arrays.asList(mIdCardText.getFilters()));

        filterList.add(new InputFilter() {
            // Matches a single ASCII letter or digit.
            Pattern mPattern = Pattern.compile("[a-zA-Z0-9]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source is a deletion and passes through. find() needs only one match,
                // so typed or pasted text such as "12-3" is kept whole. Text with no letter or
                // digit at all, such as "-", is replaced by "" and dropped.
                if (!"".equals(source.toString())) {
                    String dValue = source.toString();
                    if (!mPattern.matcher(dValue).find()) {
                        return "";
                    }
                }
                // Returning null keeps the incoming text unchanged.
                return null;
            }
        });

        InputFilter[] filters = new InputFilter[filterList.size()];
        mIdCardText.setFilters(filterList.toArray(filters));
    }

    @Override
    protected void onDestroy() {
        // Unregisters with the same watcher and fields before the activity is torn down.
        TextViewCompat.unregisterFormListener(mTextWatch, mNameText, mIdCardText);
        super.onDestroy();
    }

    private void requestPermission() {
        // Only asks when read access is missing, but requests read and write together. The answer
        // arrives later in onRequestPermissionsResult under code 10089, so the picker is launched
        // before the user replies.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    10089);
        }
    }

    private void validateForm() {
        // Lengths are counted in characters. A name of 2 and an ID of 15 with an image picked
        // enables the button; a name of 1 or an ID of 14 disables it.
        if (mNameText.length() > 1 &&
                mIdCardText.length() >= 15 &&
                mUri != null) {
            mRegButton.setEnabled(true);
        } else {
            mRegButton.setEnabled(false);
        }
    }

    @Override
    public IPresenter getBasicPresenter() {
        return mPresenter;
    }

    @OnClick({R.id.img_license, R.id.btn_license})
    public void onImageLicenseClick() {
        // Opens the picker, then hides the current image. onActivityResult shows it again only
        // when a new image comes back.
        onButtonLicenseClick();
        mLicenseImage.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_license)
    public void onButtonLicenseClick() {
        try {
            requestPermission();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // setAction replaces ACTION_PICK with ACTION_GET_CONTENT while keeping the data URI
            // and image type set above.
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQ_IMAGE);
            // Clears the previous pick after launching, so an earlier image is not submitted if
            // the new pick is cancelled; register stays off until a new image comes.
            mUri = null;
            validateForm();
        } catch (Exception e) {
            e.printStackTrace();
            AppUI.failed(this, "没有权限访问系统相册");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10089) {
            // An empty result array, as when the request is interrupted, counts as denied. Only
            // the first entry, read access, is checked.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppUI.failed(this, "请授权访问才能继续下一步操作");
            }
        }
    }

    /**
     * Turns a URI into a file path. A null URI gives null, a missing or file scheme gives the
     * URI's path, and a content URI is queried for the image data column. Any other scheme, a null
     * cursor, an empty result or a missing column gives null.
     */
    public String getImageUriFilePath(Uri uri) {

        String path = null;

        if (uri == null) return path;

        String scheme = uri.getScheme();

        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor c = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (c == null) {
                return null;
            }

            if (c.moveToFirst()) {

                int index = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                if (index > -1) {
                    path = c.getString(index);
                }
            }
            // The cursor is closed once the first row, if any, has been read.
            c.close();
        }
        return path;
    }

    @OnClick(R.id.btn_register)
    public void onRegClick() {
        // Cancelling the loading dialog cancels the presenter's request. The dialog is shown
        // before register so it covers the whole call.
        AppUI.loading(this, "正在注册..").setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                mPresenter.cancel();
            }
        });
        mPresenter.register();
    }

    @Override
    public String getMobile() {
        // These three values come from the launching intent's extras and are null if an extra is
        // missing.
        return getIntent().getStringExtra("mobile");
    }

    @Override
    public String getPassword() {
        return getIntent().getStringExtra("password");
    }

    @Override
    public String getSmsCode() {
        return getIntent().getStringExtra("smsCode");
    }

    @Override
    public String getLegalPersonName() {
        return mNameText.getText().toString();
    }

    @Override
    public String getLegalPersonCertNo() {
        return mIdCardText.getText().toString();
    }

    @Override
    public String getBizLicencePicture() {
        // May be null when no image is picked or its path cannot be resolved.
        return getImageUriFilePath(mUri);
    }

    @Override
    public void onRegisterSuccess() {
        AppUI.dismiss();
        // Opens the success screen, then returns RESULT_OK to the caller and closes this one.
        AppRouter.routeToRegisterSuccessStatus(this);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRegisterFailed(String msg) {
        // The button stays enabled after a failure, so the user can retry with the same inputs.
        AppUI.dismiss();
        AppUI.failed(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick with a data URI is taken. A cancelled pick falls through to
        // super, so register stays off.
        if (requestCode == REQ_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            mUri = data.getData();
            mLicenseImage.setImageURI(mUri);
            mLicenseImage.setVisibility(View.VISIBLE);
            validateForm();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
