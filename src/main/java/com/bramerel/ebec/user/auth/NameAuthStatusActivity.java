/*
 * Shows the user's real-name verification details with most characters masked. The name and ID
 * come from intent extras when both are present; otherwise they are fetched from the user API. If
 * that fetch fails, a failure message is set as the hint of both views. The request is tagged with
 * toString(), which onDestroy passes again to dispose it.
 */
package com.bramerel.ebec.user.auth;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.sdk.ApiFactory;
import com.bramerel.ebec.user.R;
import com.bramerel.model.UserAuthInfo;
import com.bramerel.module.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;

@Route(path = "/user/nameAuthStatus")
public class NameAuthStatusActivity extends BasicActivity {
    @BindView(R.id.shortcut)
    TextView mNameView;
    @BindView(R.id.select_dialog_listview)
    TextView mIdCardView;
    private String mIdCard;
    private String mName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_auth_status);

        mIdCard = getIntent().getStringExtra("idCard");
        mName = getIntent().getStringExtra("name");

        // One missing or empty extra is enough to ignore both extras and load the details from the
        // server.
        if (TextUtils.isEmpty(mIdCard) || TextUtils.isEmpty(mName)){
            RxObservable.create(ApiFactory.getInstance().getUserApi().getUserAuthInfo(), toString())
                    .subscribe(new ApiDefaultObserver<UserAuthInfo>() {
                        @Override
                        protected void onError(String message) {
                            mNameView.setHint("获取实名认证信息失败");
                            mIdCardView.setHint("获取实名认证信息失败");
                        }

                        @Override
                        protected void accept(UserAuthInfo userAuthInfo) {
                            onLoadData(userAuthInfo.getCertNo(), userAuthInfo.getRealName());
                        }
                    });
        }else {
            onLoadData(mIdCard, mName);
        }
    }

    @Override
    protected void onDestroy() {
        RxObservable.dispose(toString());
        super.onDestroy();
    }

    private void onLoadData(String idCard, String name){
        mIdCardView.setText(blockIdCard(idCard));
        mNameView.setText(blockName(name));
    }

    /**
     * Masks every character except the first and last, so "ABCD" becomes "A**D". Names of one or
     * two characters, and null or empty input, come back unchanged.
     */
    private String blockName(String name){
        if (!TextUtils.isEmpty(name)){
            char[] chars = name.toCharArray();
            int len = chars.length;
            for (int i = 0; i < len; i++){
                if (i != 0 && i != len - 1){
                    chars[i] = '*';
                }
            }
            name = new String(chars);
        }
        return name;
    }

    /**
     * Masks indexes from offset up to len - offset inclusive. For 18 characters that is indexes 4
     * to 14, leaving the first 4 and last 3 visible. Exactly 8 characters masks only index 4, and
     * shorter strings, null or empty input are returned unmasked.
     */
    private String blockIdCard(String idCard){
        if (!TextUtils.isEmpty(idCard)){
            char[] chars = idCard.toCharArray();
            int len = chars.length, offset = 4;
            for (int i = 0; i < len; i++){
                if (i >= offset && i <= len - offset){
                    chars[i] = '*';
                }
            }
            idCard = new String(chars);
        }
        return idCard;
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }
}
