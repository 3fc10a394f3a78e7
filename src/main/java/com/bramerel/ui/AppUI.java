/*
 * Static helpers for the loading dialog and for toasts. loading builds a fresh untitled dialog
 * from the loading layout and remembers it in sLoading, after closing any earlier one, so only one
 * is tracked. dismiss closes and forgets it. Toasts use the application context.
 */
package com.bramerel.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.quaridor.dragonmall.R;
import com.rae.widget.dialog.AppDialog;
import com.rae.widget.dialog.IAppDialog;

/**
 * One loading dialog at a time, and the app's toasts.
 */
public final class AppUI {
    /**
     * The loading dialog most recently shown, or null once dismissed.
     */
    private static AppDialog sLoading;

    private AppUI() {
    }

    public static IAppDialog loading(Context context) {
        return loading(context, "加载中...");
    }

    public static IAppDialog loading(Context context, String message) {
        // The default dim of 0.5 darkens the screen behind by half; 0 leaves it clear and 1 makes
        // it fully dark.
        return loading(context, message, 0.5f);
    }

    public static IAppDialog loading(Context context, String message, float dimAmount) {
        // The previous dialog is closed first so that sLoading always points at the one on screen.
        // Otherwise the earlier dialog would stay up with no reference left to close it.
        dismiss();
        AppDialog dialog = new AppDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading)).setText(message);
        dialog.getWindow().setDimAmount(dimAmount);
        // A touch outside the dialog does not close it; dismiss() or the returned dialog must.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sLoading = dialog;
        return dialog;
    }

    public static void dismiss() {
        if (sLoading != null) {
            // Only a dialog still showing is dismissed, but the reference is cleared in every
            // case.
            if (sLoading.isShowing()) {
                try {
                    sLoading.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // the window of a finished activity is already gone
                }
            }
            sLoading = null;
        }
    }

    /**
     * Both success and failed show the same short toast.
     */
    public static void success(Context context, String message) {
        toast(context, message);
    }

    public static void failed(Context context, String message) {
        toast(context, message);
    }

    /**
     * The application context means the toast does not depend on the calling screen staying alive.
     */
    public static void toast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void toastInCenter(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
