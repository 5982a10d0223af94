/*
 * Shows the first identity-verification notice, with part of it in red through HTML markup, and
 * moves on to AuthenticationTip2Activity when the user agrees.
 */
package com.melreria.melreria.ui.authentication;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.vondear.rxtool.RxActivityTool;

/**
 * 认证提醒
 */
public class AuthenticationTip1Activity extends BaseActivity {

    @BindView(R.id.tv_auth_1)
    TextView authTip1;

    /**
     * Html.fromHtml treats the newline and spaces inside this text as plain whitespace, so they do
     * not start new lines.
     */
    String tip1 = "您所提供的认证资料（例如身份、学历）中包含的部分信息（如出生地区、年龄、学历、学制、学校名称），\n        将在一定情况下可由特定方查看。为尊重用户的隐私考虑，<font color='#F92841'>本平台不对您的完整身份证号信息进行储存</font>，\n        您所填写的完整身份证号仅在审核过程中使用。";

    @Override
    public int getLayoutId() {
        return R.layout.act_auth_1;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        authTip1.setText(Html.fromHtml(tip1));
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.back, R.id.btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.btn_agree:
                // This screen is not finished, so pressing back on the next screen returns here.
                RxActivityTool.skipActivity(AuthenticationTip1Activity.this, AuthenticationTip2Activity.class);
                break;
        }
    }
}
