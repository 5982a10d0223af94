/*
 * A bottom-anchored dialog for resetting the payment password, which gathers a phone code, an
 * email code and an ID number. Tapping the phone or email label posts a code request, and each
 * successful reply stores a key in keyPhone or keyEmail. Submit runs checkInput, which copies the
 * trimmed inputs into the string fields. Only if every check passes does findBackPayPwd post both
 * keys, both codes and the ID number, then call the listener on success. A key stays null in the
 * request if its code request never succeeded.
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
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.FindBackPayPwdListener;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.StringUtils;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;

/**
 * The listener must be set through setFindBackPayPwdListener before a submit can succeed, because
 * the success callback calls it without a null check.
 */
public class FindBackPayPwdDialog extends RxDialog {

    private Activity mContext;
    private FindBackPayPwdListener findBackPayPwdListener;
    private TextView mTvCancel, mTvSubmit, tvPhone, tvEmail;
    private EditText phoneVerifyInput, emailVerifyInput, identityNum;
    /**
     * The three *Str fields are written only by checkInput, while keyPhone and keyEmail are
     * written only by the code-request callbacks.
     */
    private String phoneVerifyStr, emailVerifyStr, identityNumStr, keyPhone, keyEmail;

    public FindBackPayPwdDialog(Activity context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public void setFindBackPayPwdListener(FindBackPayPwdListener findBackPayPwdListener) {
        this.findBackPayPwdListener = findBackPayPwdListener;
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_find_back_pay_pwd, null);
        mTvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvSubmit = (TextView) view.findViewById(R.id.tv_submit);
        phoneVerifyInput = (EditText) view.findViewById(R.id.et_verify_phone);
        emailVerifyInput = (EditText) view.findViewById(R.id.et_verify_email);
        identityNum = (EditText) view.findViewById(R.id.et_identity_num);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvEmail = (TextView) view.findViewById(R.id.tv_email);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is skipped when validation fails, and checkInput must run first
                // because it fills the strings that findBackPayPwd reads.
                if (checkInput()) {
                    findBackPayPwd();
                }
            }
        });

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyNumByPhone();
            }
        });
        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerifyNumByEmail();
            }
        });

        setContentView(view);
        // Setting gravity on the base dialog's layout params pins the window to the bottom of the
        // screen.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * 获取手机验证码
     */
    private void getVerifyNumByPhone() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", 7);
        OkUtil.postRequest("https://app.example/v2/user/phoneCode", "getVerifyByPhone", map, new JsonCallback<ResponseBean<BindEmailBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BindEmailBean>> response) {
                // The key is read only when the code is 0 and data is present; otherwise the
                // server message is toasted and keyPhone keeps whatever value it had before.
                if (response.body().code == 0 && response.body().data != null) {
                    keyPhone = response.body().data.getKey();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    /**
     * 获取邮箱验证码
     */
    private void getVerifyNumByEmail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", 7);
        OkUtil.postRequest("https://app.example/v2/account/lockEmailCode", "getVerifyByEmail", map, new JsonCallback<ResponseBean<BindEmailBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<BindEmailBean>> response) {
                if (response.body().code == 0 && response.body().data != null) {
                    // Repeated taps overwrite keyEmail with the newest key, so the last successful
                    // request is the one submitted.
                    keyEmail = response.body().data.getKey();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    private void findBackPayPwd() {
        HashMap<String, Object> map = new HashMap<>();
        // The request carries the keys paired with the codes the user typed: p_* for phone and e_*
        // for email.
        map.put("p_key", keyPhone);
        map.put("p_code", phoneVerifyStr);
        map.put("e_key", keyEmail);
        map.put("e_code", emailVerifyStr);
        map.put("id_number", identityNumStr);
        OkUtil.postRequest("https://app.example/v2/user/retrievePayPassword", "findBackPayPwd", map, new JsonCallback<ResponseBean>() {
            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Success needs both code 0 and a non-null data object, so a code-0 reply with no
                // data is treated as a failure and toasts its message.
                if (response.body().code == 0 && response.body().data != null) {
                    findBackPayPwdListener.onFindBackPayPwdSuccess();
                } else {
                    RxToast.normal(response.body().message);
                }
            }
        });
    }

    private boolean checkInput() {
        // Trimming means input made only of spaces counts as empty in the check below.
        phoneVerifyStr = phoneVerifyInput.getText().toString().trim();
        emailVerifyStr = emailVerifyInput.getText().toString().trim();
        identityNumStr = identityNum.getText().toString().trim();
        // This branch fires when any of the three fields is blank.
        if (TextUtils.isEmpty(phoneVerifyStr) || TextUtils.isEmpty(emailVerifyStr) || TextUtils.isEmpty(identityNumStr)) {
            RxToast.normal("请检查未输入项");
            return false;
        }
        // The ID format is checked only after all three fields are known to be non-empty, so the
        // user sees the missing-field message first.
        if (!StringUtils.isRealIDCard(identityNumStr)) {
            RxToast.normal("请输入正确的身份证号码");
            return false;
        }
        return true;
    }
}
