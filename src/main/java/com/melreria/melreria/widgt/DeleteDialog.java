/*
 * A confirm-before-delete prompt that removes one adapter item. The constructor builds a separate
 * RxDialogSureCancel and shows the title argument as its content text. It displays that dialog at
 * once, so constructing a DeleteDialog is enough to prompt.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

public class DeleteDialog extends RxDialogSureCancel {
    public DeleteDialog(Context context, String title, BaseQuickAdapter mAdapter, int position) {
        super(context);
        // Built from the inherited mContext. This inner dialog, not the DeleteDialog itself, is
        // the one that gets shown.
        final RxDialogSureCancel rxDialogSureCancel = new RxDialogSureCancel(mContext);
        TextView titleView = rxDialogSureCancel.getTitleView();
        LinearLayout.LayoutParams myLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // The title view is made 70dp square, converted to pixels for the device density.
        myLayoutParams.width = RxImageTool.dp2px(70f);
        myLayoutParams.height = RxImageTool.dp2px(70f);
        titleView.setLayoutParams(myLayoutParams);
        rxDialogSureCancel.setContent(title);
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.cancel();
                // Removes whatever item sits at the position captured at construction when the
                // user confirms.
                mAdapter.remove(position);
            }
        });
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rxDialogSureCancel.cancel();
            }
        });
        rxDialogSureCancel.show();
    }
}
