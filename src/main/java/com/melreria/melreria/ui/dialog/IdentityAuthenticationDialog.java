/*
 * Shows an in-layout overlay rather than a window: it inflates a view and adds it, matching the
 * parent's size, to a ViewGroup supplied by the caller. The isShowing flag tracks whether the view
 * is currently attached. Tapping the commit button or the dismiss area removes the view again
 * through dismiss.
 */
package com.melreria.melreria.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melreria.melreria.R;

public class IdentityAuthenticationDialog {

    private Activity activity;
    /*
     * 弹窗视图被添加到的父布局
     * */
    private ViewGroup layout;
    private View dialogView;

    private boolean isShowing;

    public IdentityAuthenticationDialog(Activity activity, ViewGroup layout) {
        this.activity = activity;
        this.layout = layout;
        initDialog();
    }

    private void initDialog() {

        dialogView = LayoutInflater.from(activity).inflate(R.layout.view_identity_auth, null);
        ClickListener listener = new ClickListener();
        dialogView.findViewById(R.id.btn_commit).setOnClickListener(listener);
        dialogView.findViewById(R.id.dismiss_view).setOnClickListener(listener);//消失
    }

    /**
     * Removing any earlier attachment first keeps repeated show calls from adding the same child
     * twice, which addView would reject while the view still has a parent.
     */
    public void show() {
        if (dialogView == null) {
            initDialog();
        } else {
            layout.removeView(dialogView);
        }

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(dialogView, params);
        isShowing = true;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void dismiss() {

        // Calling dismiss when the view is not shown, or when there is no layout, does nothing.
        if (layout != null && isShowing()) {
            layout.removeView(dialogView);
            isShowing = false;
        }
    }

    /**
     * 点击提交或空白区域时关闭弹窗
     */
    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Both ids lead to dismiss; clicks from any other view are ignored.
            switch (v.getId()) {

                case R.id.btn_commit:
                case R.id.dismiss_view:
                    dismiss();

                    break;
            }
        }
    }

}
