package com.vondear.rxtool;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Stand-in for RxTool's RxKeyboardTool: shows, hides and toggles the soft keyboard.
 */
public class RxKeyboardTool {

    private RxKeyboardTool() {
    }

    /**
     * Focuses editText and asks for the keyboard for it. The request is posted to the view, so
     * it also works right after the dialog holding the field is shown.
     */
    public static void showSoftInput(Context context, final EditText editText) {
        final InputMethodManager imm = inputMethodManager(context);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (imm == null) {
            return;
        }
        editText.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * Hides the keyboard shown for the window that holds view.
     */
    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    /**
     * Hides the keyboard shown for the window that holds view.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = inputMethodManager(context);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard shown for the activity's focused view (or its window when nothing has
     * focus).
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    /**
     * Shows the keyboard for view's window when it is hidden and hides it when it is shown.
     */
    @SuppressWarnings("deprecation")
    public static void toggleSoftInput(Context context, View view) {
        InputMethodManager imm = inputMethodManager(context);
        if (imm != null) {
            imm.toggleSoftInputFromWindow(view.getWindowToken(), 0, 0);
        }
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
