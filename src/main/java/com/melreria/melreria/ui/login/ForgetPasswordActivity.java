package com.melreria.melreria.ui.login;

import com.melreria.melreria.R;

import java.util.HashMap;

/**
 * 忘记密码: the registration form without the sex, setting a new password for an existing phone.
 */
public class ForgetPasswordActivity extends RegistActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    /**
     * The code request's type: 2 for a password reset.
     */
    @Override
    protected int getCodeType() {
        return 2;
    }

    @Override
    protected void submit(HashMap<String, Object> params) {
        post("https://api.example/v2/user/retrievePassword", params, "密码已重置");
    }
}
