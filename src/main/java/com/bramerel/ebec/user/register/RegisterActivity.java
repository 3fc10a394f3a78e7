/*
 * Shows the register and login forms as two tabbed pages. It slides the root layout up while the
 * soft keyboard is open and back down when it closes. The page order, register then login, is
 * fixed by the order the pages are added to the adapter.
 */
package com.bramerel.ebec.user.register;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.ebec.user.R;
import com.bramerel.ebec.user.login.LoginFragment;
import com.bramerel.module.BasicActivity;
import com.rae.swift.app.RaeFragmentAdapter;

/**
 * 注册的页面
 */
@Route(path = "/user/register/index")
public class RegisterActivity extends BasicActivity {

    /**
     * The layout moved by the keyboard animations below.
     */
    @BindView(com.bramerel.pay.R.id.iv_logo)
    LinearLayout mLinRoot;

    @BindView(R.id.checkbox)
    ImageView mIvLogo;

    @BindView(com.bramerel.pay.R.id.tv_version)
    RaeTabLayout mTabLayout;

    @BindView(R.id.search_edit_frame)
    ViewPager mViewPager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        RaeFragmentAdapter adapter = new RaeFragmentAdapter(getSupportFragmentManager());
        adapter.add("注册", RegisterFragment.newInstance());
        adapter.add("登录", LoginFragment.newInstance());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The keyboard callbacks post to the main looper, so the animations start on the UI thread
        // whichever thread reports the change.
        KeyBordStateUtil keyBordStateUtil = new KeyBordStateUtil(this);
        keyBordStateUtil.addOnKeyBordStateListener(new KeyBordStateUtil.onKeyBordStateListener() {
            @Override
            public void onSoftKeyBoardShow(int keyboardHeight) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Moves the root from 0 to -600 pixels over 300 ms. The hide case runs the
                        // reverse, -600 to 0, so the two animations mirror each other.
                        ObjectAnimator.ofFloat(mLinRoot, "translationY", 0, -600).setDuration(300).start();
                    }
                });
            }

            @Override
            public void onSoftKeyBoardHide() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ObjectAnimator.ofFloat(mLinRoot, "translationY", -600, 0).setDuration(300).start();
                    }
                });
            }
        });
    }

    @Override
    public IPresenter getBasicPresenter() {
        // There is no presenter for this screen, so null is returned.
        return null;
    }

    @Override
    protected void onActivityResultOK(int requestCode, Intent data) {
        // Results with request code 10234 are consumed here and never reach the base class; any
        // other code is passed on.
        if (requestCode != 10234) {
            super.onActivityResultOK(requestCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so it sets the transition for this close: the screen below
        // fades in while this one slides down.
        overridePendingTransition(android.R.anim.fade_in, R.anim.activity_slide_out_down);
    }
}
