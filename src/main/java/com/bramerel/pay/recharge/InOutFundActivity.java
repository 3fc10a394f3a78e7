/*
 * Hosts the payment web fragment for recharge and withdrawal, built from the parcelable "param"
 * extra, and closes itself whenever a FinishEvent is posted on the default EventBus. Registering
 * in onCreate is paired with unregistering in onDestroy, so no event reaches a destroyed page.
 */
package com.bramerel.pay.recharge;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.IPresenter;
import com.bramerel.model.InoutFundParam;
import com.bramerel.module.BasicActivity;
import com.bramerel.pay.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 充值和提现页面
 */
@Route(path = "/fund/web")
public class InOutFundActivity extends BasicActivity {
    private PaymentWebViewFragment mFragment;
    private InoutFundParam mParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_web_view);
        mParam = getIntent().getParcelableExtra("param");
        mFragment = PaymentWebViewFragment.newInstance(mParam);
        // commitAllowingStateLoss lets the replace go through even after instance state has been
        // saved, at the cost of that transaction being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, mFragment).commitAllowingStateLoss();
        EventBus.getDefault().register(this);
    }

    @Override
    public IPresenter getBasicPresenter() {
        // Returns null because this page has no presenter of its own; the fragment does all the
        // work.
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Deferred with post so the title is applied after the current pass. When the "title"
        // extra is missing or empty, the toolbar keeps its existing title.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                String title = getIntent().getStringExtra("title");
                if (!TextUtils.isEmpty(title)) {
                    mToolbar.setTitle(title);
                }
            }
        });
    }

    @Subscribe
    public void onSuccess(FinishEvent finishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
