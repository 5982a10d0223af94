/*
 * Shows a bottom-anchored dialog for changing the login password. Submit runs checkInput, which
 * copies the three fields into oldPass, newPass and againPass and rejects blanks or a mismatch,
 * and only then calls requestChangePwd. That method sends a PATCH with the old and new password.
 * On success it saves the returned access token under the user_token key and then tells the
 * listener set through setChangePasswordListener.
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
import com.melreria.melreria.entity.ChangePasswordBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.ChangePasswordListener;
import com.melreria.melreria.utils.LogUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;

public class ChangePasswordDialog extends RxDialog {


    private Activity mContext;

    private TextView mTvCancel;
    private TextView mTvSubmit;

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;

    /**
     * Filled by checkInput on each submit. requestChangePwd reads them afterwards, so checkInput
     * must run first.
     */
    private String oldPass;
    private String newPass;
    private String againPass;

    private ChangePasswordListener changePasswordListener;

    public void setChangePasswordListener(ChangePasswordListener changePasswordListener) {
        this.changePasswordListener = changePasswordListener;
    }

    public ChangePasswordDialog(Activity activity) {
        super(activity);
        mContext = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_login_passwd, null);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvSubmit = view.findViewById(R.id.tv_submit);

        etOldPwd = view.findViewById(R.id.et_old_pwd);
        etNewPwd = view.findViewById(R.id.et_new_pwd);
        etNewPwdAgain = view.findViewById(R.id.et_again_pwd);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    requestChangePwd();
                }
            }
        });

        setContentView(view);
        this.mLayoutParams.gravity = Gravity.BOTTOM;

    }


    // 更改登录密码
    private void requestChangePwd() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("old_password", oldPass);
        // againPass is sent as the new password; checkInput has already made it equal to newPass.
        requestParams.put("new_password", againPass);
        OkUtil.patchRequest("https://app.example/v2/user/changPassword", "changepwd", requestParams, new JsonCallback<ResponseBean<ChangePasswordBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ChangePasswordBean>> response) {
                // Success needs code 0 and non-null data. Any other reply toasts the server
                // message and leaves the stored token unchanged.
                if (response.body().code == 0 && response.body().data != null) {
                    LogUtils.info("hui", "-->" + response.body().code);
                    // 保存用户凭证 return access_token
                    SharedPreferenceUtil.saveString("user_token", response.body().data.access_token);
                    // The token is saved before the listener runs, so anything the listener
                    // triggers reads the new token. The listener is called without a null check.
                    changePasswordListener.changePasswordSuccess();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    private boolean checkInput() {
        // The old password is taken exactly as typed, while both new entries are trimmed. For
        // example, "abc " and "abc" in the two new fields count as a match.
        this.oldPass = etOldPwd.getText().toString();
        this.newPass = etNewPwd.getText().toString().trim();
        this.againPass = etNewPwdAgain.getText().toString().trim();

        // Any blank field shows a single toast asking to check the empty entries, and the method
        // stops before the match check.
        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(againPass)) {
            RxToast.normal("请检查未输入项");
            return false;
        }
        // TextUtils.equals compares the trimmed strings, so the request is sent only when both new
        // entries are identical.
        if (!TextUtils.equals(newPass, againPass)) {
            RxToast.normal("两次输入的密码不一致");
            return false;
        }
        return true;
    }

}
