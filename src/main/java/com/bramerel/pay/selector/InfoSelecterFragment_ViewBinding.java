/*
 * Binds InfoSelecterFragment's picker and container fields and sends taps on the cancel and
 * confirm views to onCancle and onDefine. The two tappable views are not stored in fields of the
 * fragment. They are kept only in this class's private fields so unbind can detach their
 * listeners. unbind clears everything and refuses a second call.
 */
package com.bramerel.pay.selector;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.pay.R;
import com.rae.widget.ScrollerNumberPicker;

public class InfoSelecterFragment_ViewBinding implements Unbinder {
    private InfoSelecterFragment target;

    @UiThread
    public InfoSelecterFragment_ViewBinding(final InfoSelecterFragment target, View source) {
        this.target = target;

        target.mPicker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'mPicker'", ScrollerNumberPicker.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
        // Looked up only for its click handler; the description names the method for the error
        // raised when the view is missing.
        view2131689752 = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onCancle'");
        view2131689752.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancle();
            }
        });
        view2131689753 = Utils.findRequiredView(source, R.id.tv_define, "method 'onDefine'");
        // Debounced, so a quick double tap on confirm delivers the selection once.
        view2131689753.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDefine();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoSelecterFragment target = this.target;
        // A second call throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPicker = null;
        target.mContainer = null;

        // Detaching the listeners drops the anonymous classes' references to the fragment.
        view2131689752.setOnClickListener(null);
        view2131689752 = null;
        view2131689753.setOnClickListener(null);
        view2131689753 = null;
    }

    /**
     * Set in the constructor and read only by unbind.
     */
    private View view2131689752;
    private View view2131689753;
}
