/*
 * Confirmation dialog built from the default layout, with a message and two buttons. Both buttons
 * are wired through bind. With no listener a button dismisses the dialog; with one, it passes the
 * dialog and the button id to the listener and leaves closing to it.
 */
package com.bramerel.widget;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quaridor.dragonmall.R;
import com.rae.widget.dialog.AppDialog;
import com.rae.widget.dialog.IAppDialogClickListener;

/**
 * A message with a cancel and an ensure button. A button without a listener closes the dialog.
 */
public class DefaultDialog extends AppDialog {
    private final TextView mMessageView;
    private final TextView mCancelView;
    private final TextView mEnsureView;

    public DefaultDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_default);
        mMessageView = findViewById(R.id.tv_title);
        mCancelView = findViewById(R.id.btn_negative);
        mEnsureView = findViewById(R.id.btn_positive);
        mCancelView.setText("取消");
        mEnsureView.setText("确定");
        // These defaults let either button close the dialog before any listener is set.
        bind(mCancelView, null, BUTTON_NEGATIVE);
        bind(mEnsureView, null, BUTTON_POSITIVE);
    }

    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
    }

    public void setCancelText(CharSequence text) {
        mCancelView.setText(text);
    }

    /**
     * Hiding the ensure button leaves a single-button notice.
     */
    public void setEnsureButtonVisibility(int visibility) {
        mEnsureView.setVisibility(visibility);
    }

    /**
     * Only the cancel button takes a listener here; the ensure button keeps its dismiss-only
     * default.
     */
    public void setOnCancelListener(IAppDialogClickListener listener) {
        bind(mCancelView, listener, BUTTON_NEGATIVE);
    }

    /**
     * Each call sets a new click listener, which replaces the button's previous one.
     */
    private void bind(TextView button, final IAppDialogClickListener listener, final int which) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    dismiss();
                } else {
                    // which is BUTTON_NEGATIVE or BUTTON_POSITIVE. The dialog stays open unless
                    // the listener dismisses it.
                    listener.onClick(DefaultDialog.this, which);
                }
            }
        });
    }
}
