/*
 * A static screen reached by its route path that only shows its layout. It has no presenter, so
 * getBasicPresenter returns null.
 */
package com.bramerel.ebec.user.register;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.R;
import com.bramerel.module.BasicActivity;

/**
 * Tells that the enterprise registration was received.
 */
@Route(path = "/user/register/success")
public class RegisterSuccessActivity extends BasicActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_success);
    }

    @Override
    public IPresenter getBasicPresenter() {
        return null;
    }
}
