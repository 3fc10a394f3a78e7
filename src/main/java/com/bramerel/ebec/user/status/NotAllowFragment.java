/*
 * Shows a notice whose text comes from the "message" argument that newInstance stores in the
 * fragment's arguments Bundle, so the text is kept across fragment re-creation.
 */
package com.bramerel.ebec.user.status;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bramerel.ebec.user.R;
import com.bramerel.module.BasicFragment;

/**
 * The notice for users who may not order (enterprise users): the given message, or the default.
 */
public class NotAllowFragment extends BasicFragment {
    private static final String ARG_MESSAGE = "message";

    public static NotAllowFragment newInstance(String message) {
        NotAllowFragment fragment = new NotAllowFragment();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_not_allow;
    }

    @Override
    protected void onBindView(View view) {
        // Arguments may be absent when the fragment is built with its no-argument constructor
        // instead of newInstance.
        String message = getArguments() == null ? null : getArguments().getString(ARG_MESSAGE);
        // TextUtils.isEmpty is true for both null and an empty string, so newInstance(null) and
        // newInstance("") both keep the layout's own text.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        }
    }
}
