/*
 * Confirm-or-cancel dialog that sets itself up and shows itself in its constructor, so creating
 * one is enough to display it. It fixes the text sizes and tints both buttons with the caller's
 * color.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.view.View;

import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;

public class SureCancelDialog extends RxDialogSureCancel {



    public SureCancelDialog(Context context, String title, String content, String sure, int color, final Runnable onClickListener) {
        super(context);
        setTitle(title);
        // Tapping outside closes the dialog like the cancel button, and the callback does not run.
        setCanceledOnTouchOutside(true);
        setContent(content);
        setSure(sure);
        getTitleView().setTextSize(19);
        getContentView().setTextSize(13);
        getTitleView().setTextColor(mContext.getResources().getColor(R.color.rgb_0_0_0));
        // color is resolved through getResources(), so it must be a color resource id, not a
        // packed ARGB value.
        getSureView().setTextColor(mContext.getResources().getColor(color));
        getCancelView().setTextColor(mContext.getResources().getColor(color));
        setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons close the dialog first. Only the confirm button then runs the
                // callback, and a null callback just closes it.
                cancel();
                dismiss();
                if (onClickListener != null) {
                    onClickListener.run();
                }
            }
        });
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                dismiss();
            }
        });
        show();
    }



}
