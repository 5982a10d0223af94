/*
 * Before the dialog closes, dismiss finds the view that holds focus inside it and asks the input
 * method manager to hide the soft keyboard for that view's window. It then lets RxDialog dismiss
 * as usual.
 */
package com.melreria.melreria.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.vondear.rxui.view.dialog.RxDialog;

/**
 * A dialog, mostly with an input field, that hides the soft keyboard when it is dismissed.
 */
public class HideKeyboardDialog extends RxDialog {

    public HideKeyboardDialog(Context context) {
        super(context);
    }

    public HideKeyboardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to pass, so hiding is skipped and the
        // dialog just closes.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
