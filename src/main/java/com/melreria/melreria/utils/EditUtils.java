package com.melreria.melreria.utils;

import android.widget.EditText;

/**
 * Helpers for input fields.
 */
public class EditUtils {

    /**
     * Moves the focus to the field, with the cursor after its text.
     */
    public static void cursorFollow(EditText editText) {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }
}
