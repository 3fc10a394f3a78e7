/*
 * Displays the app's name and version, both read through AppUtils when the screen is created, on
 * the screen reached by the /setting/about route.
 */
package com.bramerel.ebec.user.about;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.R;
import com.bramerel.module.BasicActivity;
import com.blankj.utilcode.utils.AppUtils;

@Route(path = "/setting/about")
public class AboutActivity extends BasicActivity {
    @BindView(R.id.checkbox)
    ImageView mIvLogo;
    @BindView(R.id.shortcut)
    TextView mTvName;
    @BindView(R.id.radio)
    TextView mTvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        mTvName.setText(AppUtils.getAppName(this));
        // The version is prefixed with v, so a version name of 2.3 shows as v2.3.
        mTvVersion.setText("v" + AppUtils.getAppVersionName(this));
    }

    /**
     * Returns null, so this screen supplies no presenter.
     */
    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }
}
