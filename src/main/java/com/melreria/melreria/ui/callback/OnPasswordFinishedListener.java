package com.melreria.melreria.ui.callback;

/**
 * 支付密码输入完成: the six digits typed.
 */
public interface OnPasswordFinishedListener {
    void onFinish(String password);
}
