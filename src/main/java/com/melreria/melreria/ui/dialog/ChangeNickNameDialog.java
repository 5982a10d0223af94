/*
 * Shows a bottom-anchored dialog with one text field, a cancel button and a submit button. Its own
 * submit handler only toasts a prompt when the field is empty. The caller supplies the real action
 * by getting the button and field through getmTvSubmit and getInput.
 */
package com.melreria.melreria.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

public class ChangeNickNameDialog extends RxDialog {


    private Activity activity;

    private TextView mTvCancel;
    private TextView mTvSubmit;
    private EditText et_input;

    public ChangeNickNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();

    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_nick_name, null);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvSubmit = view.findViewById(R.id.tv_submit);
        et_input = view.findViewById(R.id.et_input);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens here when text is present. A listener that the caller sets on
                // the button from getmTvSubmit replaces this one, because a view holds only one
                // click listener.
                if (TextUtils.isEmpty(et_input.getText().toString())) {
                    RxToast.normal("请输入评论");
                }

            }
        });


        setContentView(view);
        this.mLayoutParams.gravity = Gravity.BOTTOM;
    }

    public TextView getmTvSubmit() {
        return mTvSubmit;
    }

    /**
     * Replaces only the field. The button inside the inflated layout keeps its listener and is
     * unchanged.
     */
    public void setmTvSubmit(TextView mTvSubmit) {
        this.mTvSubmit = mTvSubmit;
    }

    public EditText getInput() {
        return et_input;
    }

}
