/*
 * Shows the second identity-verification notice, which lists the documents needed and ends in a
 * red warning, and moves on to UploadIdentityActivity when the user agrees.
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

public class AuthenticationTip2Activity extends BaseActivity {

    @BindView(R.id.tv_auth_4)
    TextView authTip4;
    @BindView(R.id.tv_auth_5)
    TextView authTip5;
    /**
     * Bound to the agree button, though its click is handled through onViewClicked.
     */
    @BindView(R.id.btn_agree)
    TextView agreeNext;

    String tip4 = "<li>有效身份证信息，及带本人照片的证件照片（例如工卡，学生卡，学生证，会员卡，驾照，身份证，护照等）</li>";
    /**
     * The red part comes from a font tag that Html.fromHtml turns into a colour span; the newline
     * characters stay plain whitespace.
     */
    String tip5 = "声明：身份证号仅供审核使用，本平台不对完整的身份证号进行储存。\n  \n  <font color=\"#F92841\">提交虚假或注册信息不符的身份材料将导致相关账号及设备的永久封停。</font>";

    @Override
    public int getLayoutId() {
        return R.layout.act_auth_2;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        authTip4.setText(Html.fromHtml(tip4));
        authTip5.setText(Html.fromHtml(tip5));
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
                // The notice stays on the stack, so pressing back on the upload screen returns
                // here.
                RxActivityTool.skipActivity(AuthenticationTip2Activity.this, UploadIdentityActivity.class);
                break;
        }
    }
}
