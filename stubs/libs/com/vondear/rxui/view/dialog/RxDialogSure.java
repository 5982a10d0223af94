package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for RxUI's RxDialogSure: a message dialog with a logo (the app's icon unless
 * setLogo changes it), a title, a content text and one confirm button, built in code. The button
 * dismisses the dialog until setSureListener replaces that.
 */
public class RxDialogSure extends RxDialog {
    private final ImageView logoView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;

    public RxDialogSure(Context context) {
        super(context);
        logoView = new ImageView(context);
        logoView.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        titleView = title(context);
        contentView = content(context);
        sureView = button(context, "确定");
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout root = panel(context);
        int logoSize = dp(context, 48);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(logoView, logoParams);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(sureView);
        setContentView(root);
    }

    /**
     * Shows the drawable resId as the logo; 0 hides the logo.
     */
    public void setLogo(int resId) {
        if (resId == 0) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setImageResource(resId);
            logoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the text in the dialog's title view.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setSure(String sure) {
        sureView.setText(sure);
    }

    public void setSureListener(View.OnClickListener listener) {
        sureView.setOnClickListener(listener);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSureView() {
        return sureView;
    }
}
