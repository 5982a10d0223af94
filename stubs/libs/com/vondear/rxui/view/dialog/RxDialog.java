package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Stand-in for RxUI's RxDialog: a Dialog without a title bar that subclasses and callers fill
 * with their own content view.
 */
public class RxDialog extends Dialog {

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
