/*
 * A bottom-anchored dialog for rating a past date. Three icons set level to 1, 2 or 3 and recolor
 * themselves so only the chosen one is highlighted. Submit requires some comment text and passes
 * the engagement order id, the text and the level to the listener. The dialog does not close
 * itself on submit, so closing it is left to the listener or caller.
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
import com.melreria.melreria.entity.PassDateBean;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.PastDateEvaluateListener;
import com.melreria.melreria.widgt.IconFontText;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

public class PastDateEvaluateDialog extends RxDialog {
    private Activity activity;
    private PassDateBean passDateBean;

    private PastDateEvaluateListener evaluateListener;
    private TextView mTvCancel, mTvSubmit;
    private IconFontText iv_good, iv_just_so_so, iv_bad;
    private EditText et_input;
    /**
     * Starts at 0 and stays 0 if no icon is tapped, so a submit without a choice reports level 0.
     */
    private int level;

    public PastDateEvaluateDialog(Activity context, PassDateBean passDateBean) {
        super(context);
        this.activity = context;
        this.passDateBean = passDateBean;
        initView();
    }

    public void setEvaluateListener(PastDateEvaluateListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pass_date_evaluate, null);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        iv_good = (IconFontText) view.findViewById(R.id.iv_good);
        iv_just_so_so = (IconFontText) view.findViewById(R.id.iv_just_so_so);
        iv_bad = (IconFontText) view.findViewById(R.id.iv_bad);
        et_input = (EditText) view.findViewById(R.id.et_input);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Choosing "good" sets level 1, turns this icon green and greys the other two, so only one
        // icon is ever colored.
        iv_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_good.setTextColor(activity.getResources().getColor(R.color.green));
                iv_just_so_so.setTextColor(activity.getResources().getColor(R.color.bar_grey_90));
                iv_bad.setTextColor(activity.getResources().getColor(R.color.bar_grey_90));
                level = 1;
            }
        });
        // Choosing the middle option sets level 2 and turns only this icon yellow.
        iv_just_so_so.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_good.setTextColor(activity.getResources().getColor(R.color.bar_grey_90));
                iv_just_so_so.setTextColor(activity.getResources().getColor(R.color.yellow));
                iv_bad.setTextColor(activity.getResources().getColor(R.color.bar_grey_90));
                level = 2;
            }
        });
        // Choosing "bad" sets level 3 and turns only this icon red.
        iv_bad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_good.setTextColor(activity.getResources().getColor(R.color.bar_grey_90));
                iv_just_so_so.setTextColor(activity.getResources().getColor(R.color.bar_grey_90));
                iv_bad.setTextColor(activity.getResources().getColor(R.color.red));
                level = 3;
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input made only of spaces passes the emptiness
                // check.
                String s = et_input.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    // evaluateListener must be set beforehand, since it is called without a null
                    // check; passDateBean.engagement_order must also be non-null.
                    evaluateListener.onClickEvaluate(passDateBean.engagement_order.getId(), s, level);
                } else {
                    RxToast.normal("请输入评论");
                }
            }
        });


        setContentView(view);
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    public TextView getmTvYes() {
        return mTvSubmit;
    }

    /**
     * This setter only replaces the field; the click handler set in initView stays on the original
     * view.
     */
    public void setmTvYes(TextView mTvYes) {
        this.mTvSubmit = mTvYes;
    }

    public EditText getmTvcontent() {
        return et_input;
    }

    /**
     * Returns the current selection: 0 for none, or 1 to 3 for the last icon tapped.
     */
    public int getlevel() {
        return level;
    }
}
