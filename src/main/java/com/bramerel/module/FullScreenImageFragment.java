/*
 * Shows one image in a full-screen dialog with a transparent background and closes when the image
 * is tapped. newInstance stores the url and resource id in the arguments, onCreate reads them
 * back, and onCreateView inflates the layout and hands the chosen source to Glide. onAttach must
 * run before onCreateDialog, because the dialog is built on the activity that onAttach saves.
 */
package com.bramerel.module;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link FullScreenImageFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FullScreenImageFragment extends DialogFragment {

    ImageView mIv;
    private String mImageUrl;
    private int mImageResource;
    /**
     * Argument keys shared by newInstance and onCreate; changing one side alone loses the value.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public FullScreenImageFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * 设置其中的一个参数即可，要么是url, 要么是资源文件id
     */
    public static FullScreenImageFragment newInstance(String url, int imageResource) {
        FullScreenImageFragment fragment = new FullScreenImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        args.putInt(ARG_PARAM2, imageResource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mImageUrl = getArguments().getString(ARG_PARAM1);
            // getInt returns 0 when the key is missing, and 0 is the value that bindView treats as
            // no resource.
            mImageResource = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.bramerel.widget.R.layout.fragment_full_screen_image, container, false);
        mIv = view.findViewById(com.bramerel.widget.R.id.iv);
        bindView();
        return view;
    }

    private void bindView() {
        Object source = null;
        if (!TextUtils.isEmpty(mImageUrl)) {
            source = mImageUrl;
        }
        // The resource id is checked after the url, so when both are given the resource wins: a
        // url "a.png" with an id of 5 loads 5. When neither is set, nothing is loaded, but the
        // tap-to-close listener is still attached.
        if (mImageResource != 0) {
            source = mImageResource;
        }
        if (source != null) {
            GlideApp.with(mIv).load(source).into(mIv);
        }
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Set in onAttach and used by onCreateDialog to build the dialog.
     */
    private Activity mActivity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(mActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The transparent background together with the MATCH_PARENT layout lets the content fill
        // the screen without the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }
}
