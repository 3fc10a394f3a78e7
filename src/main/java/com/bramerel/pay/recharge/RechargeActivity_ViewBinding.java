/*
 * Binds RechargeActivity's view fields to the views found under a source view, sends
 * recharge-button clicks to onViewClicked, and undoes all of it in unbind. The one-argument
 * constructor searches the window's decor view. The two-argument constructor looks up each
 * required id and assigns the result to a field of the target. unbind may run only once, because
 * it clears target first and a later call finds it null.
 */
package com.bramerel.pay.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.pay.R;
import com.bramerel.widget.RaeEditText;

public class RechargeActivity_ViewBinding implements Unbinder {
    private RechargeActivity target;

    /**
     * Keeps the recharge button reachable so unbind can remove its click listener after the
     * target's field has been nulled.
     */
    private View view2131689699;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // The decor view is the root of the activity window, so every id in the activity's layout
        // can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes binding fail here, not later when the
        // field is used.
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        target.mEtRechargeCount = Utils.findRequiredViewAsType(source, R.id.et_recharge_count, "field 'mEtRechargeCount'", RaeEditText.class);
        View view;
        // One lookup serves both the field and the click handler; the description names both so a
        // failure message covers either use.
        view = Utils.findRequiredView(source, R.id.tv_btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
        target.mBtnRecharge = Utils.castView(view, R.id.tv_btn_recharge, "field 'mBtnRecharge'", TextView.class);
        view2131689699 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mTvFundTime = Utils.findRequiredViewAsType(source, R.id.tv_fund_time, "field 'mTvFundTime'", TextView.class);
        target.mTvRechargeDesc = Utils.findRequiredViewAsType(source, R.id.tv_recharge_desc, "field 'mTvRechargeDesc'", TextView.class);
        target.mAmountRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mAmountRecyclerView'", RecyclerView.class);
        target.mPayRecyclerView = Utils.findRequiredViewAsType(source, R.id.pay_recycler_view, "field 'mPayRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeActivity target = this.target;
        // Guards against a second unbind, which would otherwise touch views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes the guard above trip on any repeated call.
        this.target = null;

        target.mTvAmount = null;
        target.mEtRechargeCount = null;
        target.mBtnRecharge = null;
        target.mTvHint = null;
        target.mTvFundTime = null;
        target.mTvRechargeDesc = null;
        target.mAmountRecyclerView = null;
        target.mPayRecyclerView = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131689699.setOnClickListener(null);
        view2131689699 = null;
    }
}
