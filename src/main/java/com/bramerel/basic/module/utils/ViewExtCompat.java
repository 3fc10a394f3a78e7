/*
 * Static helpers for an EditText: one lets a check box switch password masking, and one focuses a
 * field and asks for the soft keyboard.
 */
package com.bramerel.basic.module.utils;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * Small view helpers.
 */
public final class ViewExtCompat {

    private ViewExtCompat() {
    }

    /**
     * The check box shows the password while checked and hides it otherwise.
     */
    public static void relevancePasswordVisibility(CheckBox checkBox, final EditText editText) {
        // Replaces any earlier change listener on the box. The field's masking stays as it is
        // until the first toggle.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                editText.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Puts the cursor after the last character once the masking has changed.
                editText.setSelection(editText.length());
            }
        });
    }

    public static void showSoftInput(Context context, EditText editText) {
        // Focus comes first, because the keyboard is requested for this view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a request that the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
