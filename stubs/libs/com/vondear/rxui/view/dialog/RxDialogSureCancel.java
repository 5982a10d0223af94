package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for RxUI's RxDialogSureCancel: a dialog with a title, a content text and a row of
 * confirm and cancel buttons, built in code. Both buttons dismiss the dialog until
 * setSureListener / setCancelListener replace that.
 */
public class RxDialogSureCancel extends RxDialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        titleView = title(context);
        contentView = content(context);
        sureView = button(context, "确定");
        cancelView = button(context, "取消");
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        sureView.setOnClickListener(dismiss);
        cancelView.setOnClickListener(dismiss);

        LinearLayout root = panel(context);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttonRow(context, sureView, cancelView));
        setContentView(root);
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

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    /**
     * The title view, a child of a vertical LinearLayout (it has LinearLayout.LayoutParams).
     */
    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
