/*
 * A bottom-anchored dialog collects a payment password twice and submits it to the pay-password
 * endpoint. Tapping submit runs checkInput first, which trims both entries, requires both to be
 * non-empty and equal, and stores them in fields. requestChangePwd then posts the stored
 * confirmation entry. On a success response the registered listener is notified and the dialog
 * closes; otherwise the server message is shown and the dialog stays open. Cancel only closes the
 * dialog.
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
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.SettingPayPwdListener;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.dialog.RxDialog;

import java.util.HashMap;

public class SettingPayPwdDialog extends RxDialog {
    private EditText etOldPwd;
    private EditText etNewPwdAgain;
    private View mView;

    private SettingPayPwdListener settingPayPwdListener;

    private TextView mTvCancel;
    private TextView mTvSubmit;
    private String newPass;
    private String againPass;
    private String oldPass;
    private Activity mContext;

    public SettingPayPwdDialog(Activity context) {
        super(context);
        mContext = context;
        initView();
    }

    public void setSettingPayPwdListener(SettingPayPwdListener settingPayPwdListener) {
        this.settingPayPwdListener = settingPayPwdListener;
    }

    private void initView() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setting_pay_passwd, null);
        mTvCancel = (TextView) mView.findViewById(R.id.tv_cancel);
        mTvSubmit = (TextView) mView.findViewById(R.id.tv_submit);
        // The first entry field is held in etOldPwd and the confirmation field in etNewPwdAgain;
        // checkInput compares these two.
        etOldPwd = (EditText) mView.findViewById(R.id.et_new_pwd);
        etNewPwdAgain = (EditText) mView.findViewById(R.id.et_again_pwd);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkInput has to run first because it fills againPass, which is the value
                // requestChangePwd sends.
                if (checkInput()) {
                    requestChangePwd();
                }
            }
        });

        setContentView(mView);
        // mLayoutParams comes from RxDialog; setting its gravity to BOTTOM anchors the dialog
        // window to the bottom of the screen.
        mLayoutParams.gravity = Gravity.BOTTOM;
    }

    private void requestChangePwd() {
        HashMap<String, Object> map = new HashMap<>();

        // Only the confirmation entry is sent; checkInput has already ensured it equals the first
        // entry.
        map.put("pay_password", againPass);


        OkUtil.postRequest("https://api.example/v2/user/payPassword", "setPayPwd", map, new JsonCallback<ResponseBean>() {

            @Override
            public void onSuccess(Response<ResponseBean> response) {
                // Success needs both code 0 and a non-null data; any other response keeps the
                // dialog open so the user can retry. The listener is called without a null check,
                // so setSettingPayPwdListener must be called before a success can arrive.
                if (response.body().code == 0 && response.body().data != null) {

                    settingPayPwdListener.onSetPayPwdSuccess();

                    cancel();

                } else {
                    RxToast.normal(response.body().message);
                }

            }
        });

    }

    /**
     * Both entries are trimmed before comparing, so " 123456 " and "123456" count as equal. An
     * empty field is reported before a mismatch, and the method returns true only when both are
     * non-empty and equal.
     */
    private boolean checkInput() {
        oldPass = etOldPwd.getText().toString().trim();
        againPass = etNewPwdAgain.getText().toString().trim();
        if (!TextUtils.isEmpty(oldPass) && !TextUtils.isEmpty(againPass)) {
            if (!TextUtils.equals(oldPass, againPass)) {
                RxToast.normal("两次输入密码不一致");
                return false;
            } else {
                return true;
            }

        } else {
            RxToast.normal("请检查未输入项");
            return false;
        }
    }
}
