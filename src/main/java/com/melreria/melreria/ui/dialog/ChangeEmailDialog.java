/*
 * Shows a bottom-anchored dialog for replacing the account's email, with the current address from
 * the constructor shown in a text view. The code button posts a request that carries a fixed
 * method value and no address, and stores the key from a successful reply in keyEmail. Submit
 * requires both the new address and the code to be non-empty, then sends a PATCH with the key, the
 * code and the trimmed new address. A successful reply reaches the listener set through
 * setChangeEmailListener, which must be set before that point.
 */
package com.melreria.melreria.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.entity.BindEmailBean;
import com.melreria.melreria.entity.ChangePasswordBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.ChangeSafeEmailListener;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;

public class ChangeEmailDialog extends RxDialog {


    private Activity mContext;

    private TextView mTvVerifyNum;
    private TextView mTvCancel;
    private TextView mTvSubmit;

    private EditText verifyInput;
    private EditText emailNewInput;
    private TextView emailOld;


    /**
     * Key from the code-request reply. It is null until getVerifyNumByEmail succeeds, and
     * changeEmail sends it as it is.
     */
    private String keyEmail;
    private String emailAlready;
    private String code;
    private String email;
    private String verifyNum;

    private ChangeSafeEmailListener changeEmailListener;

    public void setChangeEmailListener(ChangeSafeEmailListener changeEmailListener) {
        this.changeEmailListener = changeEmailListener;
    }

    public ChangeEmailDialog(Activity activity, String email) {
        super(activity);
        mContext = activity;
        // Stored before initView runs, because initView writes it into the old-address view.
        this.emailAlready = email;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_email, null);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvSubmit = view.findViewById(R.id.tv_submit);

        verifyInput = view.findViewById(R.id.et_verify_num_input);
        mTvVerifyNum = view.findViewById(R.id.tv_verify_num);
        emailNewInput = view.findViewById(R.id.et_email_new);
        emailOld = view.findViewById(R.id.et_email_old);
        emailOld.setText(emailAlready);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput shows its own toast and returns false when either trimmed field is
                // blank, so a code that passes it also passes the empty check below.
                if (checkInput()) {
                    if (!TextUtils.isEmpty(verifyInput.getText().toString())) {
                        // The raw, untrimmed code text is sent here, not the trimmed verifyNum
                        // that checkInput stored.
                        changeEmail(verifyInput.getText().toString());
                    } else {
                        RxToast.normal("请输入验证码");
                    }

                }
            }
        });

        mTvVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyNumByEmail();
            }
        });

        setContentView(view);
        this.mLayoutParams.gravity = Gravity.BOTTOM;
    }


    private void getVerifyNumByEmail() {
        HashMap<String, Object> requestParams = new HashMap<>();
        // Unlike the bind dialog, no address is sent; the request carries only this fixed method
        // value.
        requestParams.put("method", 5);
        OkUtil.postRequest("https://app.example/v2/user/emailCode", "emailCode", requestParams, new JsonCallback<ResponseBean<BindEmailBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BindEmailBean>> response) {
                // A successful reply only stores the key and shows no toast; a failed one toasts
                // the server message.
                if (response.body().code == 0 && response.body().data != null) {
                    keyEmail = response.body().data.getKey();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }


    private void changeEmail(String code) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("key", keyEmail);
        requestParams.put("code", code);
        // Read again from the field rather than taken from the email field set by checkInput. Both
        // hold the same trimmed text when submit runs.
        requestParams.put("email", emailNewInput.getText().toString().trim());
        OkUtil.patchRequest("https://app.example/v2/user/changeEmail", "changeEmail", requestParams, new JsonCallback<ResponseBean<ChangePasswordBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ChangePasswordBean>> response) {
                if (response.body().code == 0 && response.body().data != null) {
                    changeEmailListener.onChangeEmailSuccess();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    /**
     * Stores the trimmed new address and code in email and verifyNum. Returns false with a toast
     * asking to check the blank entries when either one is empty.
     */
    private boolean checkInput() {
        this.email = emailNewInput.getText().toString().trim();
        this.verifyNum = verifyInput.getText().toString().trim();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(verifyNum)) {
            RxToast.normal("请检查未输入项");
            return false;
        }
        return true;
    }
}
