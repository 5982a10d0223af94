/*
 * Single-button notice dialog that shows itself when constructed; pressing the button closes it
 * and then runs the optional callback.
 */
package com.melreria.melreria.widgt;

import android.content.Context;
import android.view.View;

import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialogSure;

public class SureDialog extends RxDialogSure {

    public SureDialog(Context context, String title, String content, String sure, final Runnable onClickListener) {
        super(context);
        setTitle(title);
        setCancelable(true);
        // The back key can still dismiss it but outside taps cannot; neither path runs the
        // callback.
        setCanceledOnTouchOutside(false);
        setContent(content);
        setSure(sure);
        getTitleView().setTextColor(mContext.getResources().getColor(R.color.black));
        getSureView().setTextColor(mContext.getResources().getColor(R.color.rgb_241_199_37));
        // The listener is set straight on the button view, so pressing it only dismisses the
        // dialog and runs the callback.
        getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null)
                    onClickListener.run();
            }
        });
        show();
    }
}
