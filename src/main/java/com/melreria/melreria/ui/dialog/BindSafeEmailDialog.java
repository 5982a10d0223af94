/*
 * Shows a bottom-anchored dialog in which the user binds an email address in two server steps.
 * Tapping the code button checks the typed address and posts it, and keeps the key from a
 * successful reply in keyEmail. Tapping submit then posts that key together with the typed code,
 * and a successful reply is handed to the listener set through setBindEmailListener. The code
 * request therefore has to succeed before submit can work, and the listener must be set before a
 * bind can succeed.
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
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.BindSafeEmailListener;
import com.melreria.melreria.utils.ConstUtils;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;

public class BindSafeEmailDialog extends RxDialog {


    private Activity mContext;

    private TextView mTvVerifyNum;
    private TextView mTvCancel;
    private TextView mTvSubmit;

    private EditText emailInput;
    private EditText verifyInput;

    /**
     * Key from the code-request reply. It stays null until that request succeeds, and each new
     * code request overwrites it.
     */
    private String keyEmail;

    private String email;
    private String verifyNum;

    private BindSafeEmailListener bindEmailListener;

    public void setBindEmailListener(BindSafeEmailListener bindEmailListener) {
        this.bindEmailListener = bindEmailListener;
    }

    public BindSafeEmailDialog(Activity activity) {
        super(activity);
        mContext = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_email, null);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvSubmit = view.findViewById(R.id.tv_submit);

        emailInput = view.findViewById(R.id.et_email_input);
        verifyInput = view.findViewById(R.id.et_verify_num_input);
        mTvVerifyNum = view.findViewById(R.id.tv_verify_num);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here. The format of the code is left to the server,
                // and the email field is not read again at this point.
                if (!TextUtils.isEmpty(verifyInput.getText())) {
                    bindEmail(verifyInput.getText().toString());
                } else {
                    RxToast.normal("请输入验证码");
                }
            }
        });

        mTvVerifyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address must be non-empty and pass ConstUtils.isEmail before any request
                // goes out; otherwise a toast asks for a correct address.
                if (!TextUtils.isEmpty(emailInput.getText()) && ConstUtils.isEmail(emailInput.getText().toString())) {
                    getVerifyNumByEmail(emailInput.getText().toString());
                } else {
                    RxToast.normal("请输入正确的邮箱地址");
                }

            }
        });

        setContentView(view);
        // Anchors the dialog window to the bottom of the screen.
        this.mLayoutParams.gravity = Gravity.BOTTOM;
    }


    private void getVerifyNumByEmail(String email) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("email", email);
        OkUtil.postRequest("https://app.example/v2/user/emailBindCode", "getVerify", requestParams, new JsonCallback<ResponseBean<BindEmailBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BindEmailBean>> response) {
                // Both a zero code and non-null data are required. A zero code with no data falls
                // to the else branch and toasts the server message.
                if (response.body().code == 0 && response.body().data != null) {
                    keyEmail = response.body().data.getKey();
                    RxToast.normal("验证码已经发送到您的邮箱");
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }


    // 绑定邮箱
    private void bindEmail(String verify) {
        HashMap<String, Object> requestParams = new HashMap<>();

        // keyEmail ties this code to the earlier code request. If no such request has succeeded
        // yet, it is still null when sent.
        requestParams.put("key", keyEmail);
        requestParams.put("code", verify);
        OkUtil.postRequest("https://app.example/v2/user/bindEmail", "bindEmail", requestParams, new JsonCallback<ResponseBean<ChangePasswordBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ChangePasswordBean>> response) {
                // Success needs code 0 and non-null data. The listener is then called without a
                // null check, so it must already have been set.
                if (response.body().code == 0 && response.body().data != null) {
                    //绑定成功
                    bindEmailListener.onBindEmailSuccess();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }
}
