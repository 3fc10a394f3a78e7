/*
 * Collects text, visibility, listener and cancel settings in fields and applies them only when
 * build() inflates R.layout.dialog_default into a new AppDialog. Setters called after build()
 * therefore do not affect dialogs already built. Each build() makes a fresh dialog from the same
 * settings; show() is build() followed by show().
 */
package com.rae.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quaridor.dragonmall.R;

/**
 * Builds the app's standard message dialog: a message, a negative and a positive button. A button
 * without a listener closes the dialog.
 */
public class DialogBuilder {
    private final Context mContext;
    private CharSequence mMessage;
    /**
     * Default button labels, used unless positiveButtonText or negativeButtonText replaces them.
     */
    private CharSequence mPositiveText = "确定";
    private CharSequence mNegativeText = "取消";
    private boolean mPositiveHidden;
    private boolean mNegativeHidden;
    private IAppDialogClickListener mPositiveListener;
    private IAppDialogClickListener mNegativeListener;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener mOnDismissListener;

    public DialogBuilder(Context context) {
        mContext = context;
    }

    public DialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        return this;
    }

    /**
     * The resource string is resolved at once, with the builder's context.
     */
    public DialogBuilder setMessage(int resId) {
        return setMessage(mContext.getString(resId));
    }

    public DialogBuilder positiveButtonText(CharSequence text) {
        mPositiveText = text;
        return this;
    }

    public DialogBuilder negativeButtonText(CharSequence text) {
        mNegativeText = text;
        return this;
    }

    public DialogBuilder positiveButtonHidden(boolean hidden) {
        mPositiveHidden = hidden;
        return this;
    }

    /**
     * Unlike positiveButtonHidden, this takes no flag and can only hide the button.
     */
    public DialogBuilder negativeButtonHidden() {
        mNegativeHidden = true;
        return this;
    }

    public DialogBuilder positiveButtonClickListener(IAppDialogClickListener listener) {
        mPositiveListener = listener;
        return this;
    }

    public DialogBuilder negativeButtonClickListener(IAppDialogClickListener listener) {
        mNegativeListener = listener;
        return this;
    }

    /**
     * Both cancel flags default to true, so back and an outside touch close the dialog unless
     * turned off.
     */
    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        return this;
    }

    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public IAppDialog build() {
        final AppDialog dialog = new AppDialog(mContext);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_default);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(mMessage);
        bindButton(dialog, R.id.btn_positive, mPositiveText, mPositiveHidden, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
        bindButton(dialog, R.id.btn_negative, mNegativeText, mNegativeHidden, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        dialog.setOnDismissListener(mOnDismissListener);
        return dialog;
    }

    public IAppDialog show() {
        IAppDialog dialog = build();
        dialog.show();
        return dialog;
    }

    /**
     * Hidden buttons use GONE, so they give up their space. With no listener a click just
     * dismisses. With one, the click goes to it with the dialog and BUTTON_POSITIVE or
     * BUTTON_NEGATIVE, and the dialog stays open unless the listener dismisses it.
     */
    private void bindButton(final AppDialog dialog, int id, CharSequence text, boolean hidden,
                            final IAppDialogClickListener listener, final int which) {
        TextView button = dialog.findViewById(id);
        button.setText(text);
        button.setVisibility(hidden ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dialog.dismiss();
                } else {
                    listener.onClick(dialog, which);
                }
            }
        });
    }
}
