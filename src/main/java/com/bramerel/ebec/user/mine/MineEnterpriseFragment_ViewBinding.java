/*
 * Binds MineEnterpriseFragment's own views after the parent binding has handled those declared in
 * MineFragment. It looks up the mobile TextView and attaches debounced listeners that forward
 * help, logout and about clicks to the fragment. Each clicked view is kept so that unbind can
 * detach its listener. unbind clears this class's references first and then calls the parent's
 * unbind.
 */
package com.bramerel.ebec.user.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.ebec.user.R;

public class MineEnterpriseFragment_ViewBinding extends MineFragment_ViewBinding {
    private MineEnterpriseFragment target;

    private View view2131689748;
    private View view2131689750;
    private View view2131689749;

    @UiThread
    public MineEnterpriseFragment_ViewBinding(final MineEnterpriseFragment target, View source) {
        // The superclass constructor binds MineFragment's fields and clicks before this class adds
        // the subclass ones.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the layout has no such view
        // or the view is not a TextView.
        target.mMobileView = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mMobileView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_help_center, "method 'onHelpCenterClick'");
        view2131689748 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpCenterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
        view2131689750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_about_me, "method 'onAboutMeClick'");
        view2131689749 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutMeClick();
            }
        });
    }

    @Override
    public void unbind() {
        MineEnterpriseFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMobileView = null;

        // Listeners are removed so the views no longer hold callbacks into the fragment.
        view2131689748.setOnClickListener(null);
        view2131689748 = null;
        view2131689750.setOnClickListener(null);
        view2131689750 = null;
        view2131689749.setOnClickListener(null);
        view2131689749 = null;

        // The parent unbind runs last, clearing the base-class bindings after this subclass's own.
        super.unbind();
    }
}
