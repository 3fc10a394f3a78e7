/*
 * Receives a button click with its dialog and the DialogInterface button constant.
 */
package com.rae.widget.dialog;

public interface IAppDialogClickListener {

    void onClick(IAppDialog dialog, int which);
}
