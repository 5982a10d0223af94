package com.vondear.rxui.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for RxUI's RxDialogEditSureCancel: a dialog with a logo, a title, a one-line text
 * field and a row of confirm and cancel buttons, built in code. The logo shows the app's icon.
 * Both buttons dismiss the dialog until the app sets its own listeners on them.
 */
public class RxDialogEditSureCancel extends RxDialog {
    private final ImageView logoView;
    private final TextView titleView;
    private final EditText editText;
    private final TextView sureView;
    private final TextView cancelView;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        logoView = new ImageView(context);
        logoView.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
        titleView = title(context);
        editText = new EditText(context);
        editText.setSingleLine(true);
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
        int logoSize = dp(context, 48);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(logoView, logoParams);
        root.addView(titleView);
        LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        editParams.setMargins(0, dp(context, 16), 0, dp(context, 16));
        root.addView(editText, editParams);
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

    public ImageView getLogoView() {
        return logoView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getSureView() {
        return sureView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
