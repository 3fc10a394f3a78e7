/*
 * Adds the same TextWatcher to, or removes it from, each given EditText, so one callback sees
 * edits made in any field of the form.
 */
package com.bramerel.ebec.user.register;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * One watcher on every field of a form.
 */
public final class TextViewCompat {

    private TextViewCompat() {
    }

    public static void registerFormListener(TextWatcher watcher, EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    public static void unregisterFormListener(TextWatcher watcher, EditText... editTexts) {
        for (EditText editText : editTexts) {
            // Null fields are skipped here, while registerFormListener has no such check.
            if (editText != null) {
                editText.removeTextChangedListener(watcher);
            }
        }
    }
}
