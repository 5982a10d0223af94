/*
 * An RxDialog shows a video identity check with a logo, a title, a content text and two button
 * views. Each of the four constructors passes its arguments on to RxDialog and then calls
 * initDialog, so every view exists before any getter or setter can be used. The setters only
 * change text. The getters expose the views so callers can set images and click listeners, since
 * the dialog itself attaches none.
 */
package com.melreria.melreria.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class VideoAuthenticationDialog extends RxDialog {
    private View mView;
    private ImageView mIvLogo;
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvManual;
    private TextView mTvTryAgain;

    public VideoAuthenticationDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    public VideoAuthenticationDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
    }

    public VideoAuthenticationDialog(Context context) {
        super(context);
        initDialog();
    }

    public VideoAuthenticationDialog(Context context, float width, int gravity) {
        super(context, width, gravity);
        initDialog();
    }


    public ImageView getLogoView() {
        return mIvLogo;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence): a String argument resolves here and changes
     * the layout's title view, while a CharSequence argument still goes to the window title.
     */
    public void setTitle(String title) {
        mTvTitle.setText(title);
    }
    public  TextView getTitleView(){
        return mTvTitle;
    }
    public TextView getContentView(){
        return mTvContent;
    }
    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public TextView getManualView() {
        return mTvManual;
    }

    public void setManual(String manual) {
        mTvManual.setText(manual);
    }

    public TextView getTryAgainView() {
        return mTvTryAgain;
    }

    public void setTryAgain(String tryAgain) {
        mTvTryAgain.setText(tryAgain);
    }

    private void initDialog(){
        mView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_identity, null);
        mView.findViewById(R.id.btn_video_again);
        mIvLogo = (ImageView) mView.findViewById(R.id.iv_logo);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTvContent = (TextView) mView.findViewById(R.id.tv_content);
        // The manual button is the btn_video view and the try-again button is btn_video_again;
        // their setters and getters use these views.
        mTvManual = (TextView)mView.findViewById(R.id.btn_video);
        mTvTryAgain = (TextView)mView.findViewById(R.id.btn_video_again);
        // Setting the content view last means all view references are assigned before the layout
        // is attached.
        setContentView(mView);
    }
}
