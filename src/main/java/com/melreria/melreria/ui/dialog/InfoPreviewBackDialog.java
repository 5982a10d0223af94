/*
 * A confirmation dialog built from dialog_save_info, with a title, a content line, a confirm view
 * and a cancel view. initView runs inside the constructor, so the setters can be called right
 * after construction. The getters hand out the views so the caller can attach its own click
 * handlers; the dialog itself attaches none.
 */
package com.melreria.melreria.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class InfoPreviewBackDialog extends RxDialog {

    private TextView mTvTitle, mContent, mTvSure, mTvCancel;

    public InfoPreviewBackDialog(Context context) {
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
     * The four views are found before setContentView, and every setter and getter depends on them
     * being non-null.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_info, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mContent = (TextView) view.findViewById(R.id.tv_content);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        setContentView(view);
    }

}
