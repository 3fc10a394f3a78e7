/*
 * Dialog that shows an invitation's QR image and code. On the share button it sends the stored
 * title, text and link through the system share chooser. The setters return this for chaining and
 * write into views of the inflated layout. setShareWeb must be called before a tap because onClick
 * reads its fields, and the result goes to the optional listener.
 */
package com.bramerel.widget.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaridor.dragonmall.R;

/**
 * Share sheet of an invitation: its QR code and code, and a button that hands the link to the
 * apps that can share text.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface OnShareClickListener {
        void onShare(Dialog dialog);

        void onShareFailed(Dialog dialog, String msg);
    }

    private OnShareClickListener mListener;
    private String mUrl;
    private String mTitle;
    private String mContent;

    public ShareDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.btn_share_friend).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public ShareDialog setOnShareClickListener(OnShareClickListener listener) {
        mListener = listener;
        return this;
    }

    public ShareDialog setShareWeb(String url, String title, String content, Bitmap thumb) {
        mUrl = url;
        mTitle = title;
        mContent = content;
        return this;
    }

    public ShareDialog setShareQRCodeImage(Bitmap bitmap) {
        ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(bitmap);
        return this;
    }

    public ShareDialog setInvitationCode(String code) {
        ((TextView) findViewById(R.id.tv_invitation_code)).setText("邀请码：" + code);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Only the share and cancel buttons are wired, so any other id means share.
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
            return;
        }
        // The shared text is the content, a newline, then the URL; the title is used as the
        // subject and as the chooser heading.
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, mTitle)
                .putExtra(Intent.EXTRA_TEXT, mContent + "\n" + mUrl);
        try {
            // If the chooser cannot be started, the ActivityNotFoundException is turned into
            // onShareFailed.
            getContext().startActivity(Intent.createChooser(intent, mTitle));
            // onShare means the chooser opened, not that anything was shared. This dialog is not
            // dismissed here.
            if (mListener != null) {
                mListener.onShare(this);
            }
        } catch (ActivityNotFoundException e) {
            if (mListener != null) {
                mListener.onShareFailed(this, "没有可以分享的应用");
            }
        }
    }
}
