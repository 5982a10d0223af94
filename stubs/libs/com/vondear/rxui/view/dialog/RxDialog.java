package com.vondear.rxui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for RxUI's RxDialog: a Dialog without a title bar that subclasses and callers fill
 * with their own content view. Without a theme the window has no frame or background of its
 * own (the content view brings its own). mLayoutParams are the window's attributes, so changes
 * to them (e.g. gravity) take effect when the dialog is shown.
 */
public class RxDialog extends Dialog {
    protected Context mContext;
    protected WindowManager.LayoutParams mLayoutParams;

    public RxDialog(Context context) {
        super(context);
        init(context, true);
    }

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context, false);
    }

    public RxDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context, true);
    }

    /**
     * A dialog whose window has the given alpha (0 transparent to 1 opaque) and gravity.
     */
    public RxDialog(Context context, float alpha, int gravity) {
        this(context);
        mLayoutParams.alpha = alpha;
        mLayoutParams.gravity = gravity;
    }

    /**
     * The window's decor is made here, before any content view or layout change, so that the
     * widths set through mLayoutParams are not reset when the content view is set.
     */
    private void init(Context context, boolean transparent) {
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (transparent) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        window.getDecorView();
        mLayoutParams = window.getAttributes();
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return mLayoutParams;
    }

    /**
     * Makes the window as wide as the screen.
     */
    public void setFullScreenWidth() {
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mLayoutParams);
    }

    static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * A vertical white panel with rounded corners, at least 280dp wide, for the dialogs built in
     * code.
     */
    static LinearLayout panel(Context context) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        panel.setPadding(padding, padding, padding, padding);
        panel.setMinimumWidth(dp(context, 280));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        panel.setBackground(background);
        return panel;
    }

    static TextView title(Context context) {
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setGravity(Gravity.CENTER);
        return title;
    }

    static TextView content(Context context) {
        TextView content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setGravity(Gravity.CENTER);
        int padding = dp(context, 16);
        content.setPadding(0, padding, 0, padding);
        return content;
    }

    static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        int padding = dp(context, 8);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        return button;
    }

    /**
     * A row holding the buttons side by side in equal widths.
     */
    static LinearLayout buttonRow(Context context, TextView... buttons) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (TextView button : buttons) {
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
