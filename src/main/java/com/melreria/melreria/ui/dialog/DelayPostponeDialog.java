/*
 * Shows a bottom-anchored dialog with cancel, yes and no buttons. Cancel and no both just close
 * it. Yes has no handler here; callers attach one to the view returned by getmTvYes.
 */
package com.melreria.melreria.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialog;

public class DelayPostponeDialog extends RxDialog {

    private TextView mTvCancel;
    private TextView mTvYes;
    private TextView mTvNo;

    public DelayPostponeDialog(Activity activity) {
        super(activity);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delay_postpone, null);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvYes = view.findViewById(R.id.tv_yes);
        mTvNo = view.findViewById(R.id.tv_no);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Declining is handled the same way as cancelling: the dialog closes and nothing else
        // happens.
        mTvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        setContentView(view);
        this.mLayoutParams.gravity = Gravity.BOTTOM;
    }

    public TextView getmTvYes() {
        return mTvYes;
    }

    /**
     * Changes only the field. The yes button in the inflated layout keeps whatever listener it
     * already has.
     */
    public void setmTvYes(TextView mTvYes) {
        this.mTvYes = mTvYes;
    }
}
