package com.melreria.melreria.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.vondear.rxui.view.dialog.RxDialog;

/**
 * Asks for the last two digits of the ID number before the face check, typed twice. Callers wire
 * the sure and cancel buttons through the getters and read the digits from getEditText(). Sure
 * stays disabled while the second entry differs from a non-empty first one.
 */
public class IdentityTwoNumberDialog extends RxDialog {

    private TextView mTvTitle, mContent, mTvSure, mTvCancel;
    private EditText mEtFirstNumber, mEtSecondNumber;

    /**
     * Views are bound in the constructor, so the setters work straight after construction.
     */
    public IdentityTwoNumberDialog(Context context) {
        super(context);
        initView();
    }

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    public void setContent(String str) {
        mContent.setText(str);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    /**
     * The first entry of the two digits.
     */
    public EditText getEditText() {
        return mEtFirstNumber;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_identity_two_number, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        mContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        mEtFirstNumber = (EditText) view.findViewById(R.id.tv_first_number);
        mEtSecondNumber = (EditText) view.findViewById(R.id.tv_second_number);
        mTvSure = (TextView) view.findViewById(R.id.tv_sure);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextWatcher matchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSure();
            }
        };
        mEtFirstNumber.addTextChangedListener(matchWatcher);
        mEtSecondNumber.addTextChangedListener(matchWatcher);
        setContentView(view);
    }

    /**
     * An empty first entry leaves sure enabled, so the caller's own empty check can answer the tap.
     */
    private void updateSure() {
        String first = mEtFirstNumber.getText().toString();
        String second = mEtSecondNumber.getText().toString();
        boolean matches = TextUtils.isEmpty(first) || first.equalsIgnoreCase(second);
        mTvSure.setEnabled(matches);
        mEtSecondNumber.setError(matches || TextUtils.isEmpty(second) ? null : "两次输入不一致");
    }
}
