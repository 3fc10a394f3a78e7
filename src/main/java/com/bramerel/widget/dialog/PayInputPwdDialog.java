/*
 * Dialog fragment that inflates the pay-password layout and watches its field. When the text
 * reaches six characters, OnPayFinishListener receives the text and this fragment, so the listener
 * decides whether to dismiss. Every way of closing the dialog ends in onDismiss on the listener.
 */
package com.bramerel.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaridor.dragonmall.R;

/**
 * Asks for the 6-digit fund password and hands it on as soon as it is complete.
 */
public class PayInputPwdDialog extends DialogFragment {

    public interface OnPayFinishListener {
        void OnPayFinishListener(CharSequence passCode, DialogFragment dialog);

        void onDismiss();
    }

    /**
     * Held only in memory; without a listener, a complete password has no effect.
     */
    private OnPayFinishListener mListener;

    public void setOnPayFinishListener(OnPayFinishListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pay_pwd, container, false);
        EditText pwd = view.findViewById(R.id.et_pay_pwd);
        pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the length becomes exactly six, for example again after one
                // character is deleted and retyped.
                if (s.length() == 6 && mListener != null) {
                    // Passes the text as a String and this fragment, so the listener can dismiss
                    // it.
                    mListener.OnPayFinishListener(s.toString(), PayInputPwdDialog.this);
                }
            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after both a dismiss in code and a user cancel, so the listener can reset its state
        // either way.
        if (mListener != null) {
            mListener.onDismiss();
        }
    }
}
