/*
 * A confirmation dialog built from dialog_logout_tip with a title, content, confirm and cancel
 * view. It is set up the same way as the preview dialog: the views are bound in the constructor,
 * setters change their text, and getters expose the views so the caller can attach click handlers.
 */
package com.melreria.melreria.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class LogoutTipDialog extends RxDialog {


    private TextView mTvTitle, mContent, mTvSure, mTvCancel;


    public LogoutTipDialog(Context context) {
        super(context);
        initView();
    }

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    public TextView getTitleView() {
        return mTvTitle;
    }

    public TextView getContentView() {
        return mContent;
    }

    public void setContent(String str) {
        mContent.setText(str);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setSure(String str) {
        mTvSure.setText(str);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setCancel(String str) {
        mTvCancel.setText(str);
    }

    /**
     * The views must be bound here before any setter runs; otherwise setText would fail on null
     * fields.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_logout_tip, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mContent = (TextView) view.findViewById(R.id.tv_content);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        setContentView(view);
    }

}
