/*
 * Shows a success dialog whose one button passes the dialog to a registered listener. With no
 * listener, the button dismisses the dialog. When a listener is set, it owns the closing, because
 * the fragment then does not dismiss itself.
 */
package com.bramerel.pay.withdraw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.pay.R;

/**
 * Tells that the withdrawal was accepted; its button hands the dialog to the listener.
 */
public class WithdrawSuccessFragment extends DialogFragment {

    public interface OnSuccessListener {
        void onSuccessListener(DialogFragment dialog);
    }

    /**
     * Not kept in the arguments, so after the fragment is recreated (for example on rotation) it
     * is null and the button just dismisses.
     */
    private OnSuccessListener mListener;

    public void setOnListener(OnSuccessListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw_success, container, false);
        view.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSuccessListener(WithdrawSuccessFragment.this);
                } else {
                    dismiss();
                }
            }
        });
        return view;
    }
}
