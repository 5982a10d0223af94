/*
 * Shows a bottom-anchored dialog for changing the payment password, reusing the login-password
 * layout under a new title. Submit runs checkInput, which copies the three fields into oldPass,
 * newPass and againPass and refuses blanks or differing new entries, and only then calls
 * requestChangePwd. That method sends a PATCH with the old and new payment password. On success it
 * stores the returned access token under user_token and then calls the listener set through
 * setChangePayPwdListener.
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
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.ChangePayPwdListener;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;

public class ChangePayPwdDialog extends RxDialog {

    private Activity mContext;

    private TextView mTvCancel;
    private TextView mTvSubmit;

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;
    private TextView tvTitle;

    /**
     * Set by checkInput before each request; requestChangePwd relies on them being current.
     */
    private String oldPass;
    private String newPass;
    private String againPass;

    private ChangePayPwdListener changePayPwdListener;

    public void setChangePayPwdListener(ChangePayPwdListener changePayPwdListener) {
        this.changePayPwdListener = changePayPwdListener;
    }

    public ChangePayPwdDialog(Activity activity) {
        super(activity);
        mContext = activity;
        initView();
    }

    private void initView() {
        // Uses the same layout as the login-password dialog and changes only the title text below,
        // so the field ids match that dialog's.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_login_passwd, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("修改支付密码");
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


    // 更改支付密码
    private void requestChangePwd() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("old_pay_password", oldPass);
        // The confirmed entry is sent; after checkInput it equals newPass.
        requestParams.put("new_pay_password", againPass);
        OkUtil.patchRequest("https://app.example/v2/user/payPassword", "changePayPwd", requestParams, new JsonCallback<ResponseBean<ChangePasswordBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<ChangePasswordBean>> response) {
                // Success needs code 0 and non-null data. Otherwise the server message is toasted
                // and the token is left as it was.
                if (response.body().code == 0 && response.body().data != null) {
                    // 保存用户凭证 return access_token
                    SharedPreferenceUtil.saveString("user_token", response.body().data.access_token);
                    // Runs after the token is stored and without a null check, so the listener
                    // must be set first.
                    changePayPwdListener.changePayPwdSuccess();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    private boolean checkInput() {
        // The old payment password is kept untrimmed while the new entries are trimmed, so
        // surrounding spaces count only in the old one.
        this.oldPass = etOldPwd.getText().toString();
        this.newPass = etNewPwd.getText().toString().trim();
        this.againPass = etNewPwdAgain.getText().toString().trim();

        if (TextUtils.isEmpty(oldPass) || TextUtils.isEmpty(newPass) || TextUtils.isEmpty(againPass)) {
            RxToast.normal("请检查未输入项");
            return false;
        }
        // Reached only when all three entries are non-empty. For example, "1234" and "1235" stop
        // here with a mismatch toast.
        if (!TextUtils.equals(newPass, againPass)) {
            RxToast.normal("两次输入的密码不一致");
            return false;
        }
        return true;
    }

}
