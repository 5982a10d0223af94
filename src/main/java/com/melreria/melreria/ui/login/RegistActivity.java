/*
 * Drives a phone sign-up in two server steps: a code request stores the phone and the key from the
 * answer, then submit sends them with the typed code and password. getCodeType and submit are the
 * hooks a subclass overrides to reuse the form, as ForgetPasswordActivity does. post finishes the
 * screen only when the server answers code 0. The area code is read from a label that
 * CountryCodeActivity's result fills.
 */
package com.melreria.melreria.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.MobileCodeBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.ResultBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ConstUtils;
import com.melreria.melreria.utils.OkUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;

/**
 * 手机号注册: area code, phone, SMS code, password and sex. On success it returns to the sign-in
 * screen, where the new account signs in.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtMobile;
    private EditText mEtCode;
    private EditText mEtPassword;
    private TextView mTvCode;
    private Button mBtnGetCode;
    private TextView mIvSexMen;
    private TextView mIvSexWomen;

    /**
     * -1 until a sex row is tapped; then 1 for men and 0 for women, as the WeChat registration
     * sends it.
     */
    private int sex = -1;
    /**
     * The phone the code was sent to and the key the server answered; both go with the
     * registration.
     */
    private String mCodePhone = "";
    /**
     * Empty until a code request succeeds; onClick refuses to register while this is empty.
     */
    private String mCodeKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        mEtMobile = findViewById(R.id.et_mobile);
        mEtCode = findViewById(R.id.et_code);
        mEtPassword = findViewById(R.id.et_password);
        mTvCode = findViewById(R.id.tv_code);
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mIvSexMen = findViewById(R.id.iv_sex_men);
        mIvSexWomen = findViewById(R.id.iv_sex_women);
    }

    @Override
    public void initListener() {
        // Skipping ids that return null lets a layout that lacks some of these rows reuse this
        // listener.
        int[] ids = {R.id.back, R.id.ll_country_code, R.id.btn_get_code, R.id.btn_regist, R.id.ll_sex_men, R.id.ll_sex_women};
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initDialog() {
    }

    /**
     * The code request's type: 1 for a new account.
     */
    protected int getCodeType() {
        return 1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                RxKeyboardTool.hideSoftInput(this);
                finish();
                break;
            case R.id.ll_country_code:
                // Request code 1 is the one onActivityResult checks before copying the picked code
                // into mTvCode.
                RxActivityTool.skipActivityForResult(this, CountryCodeActivity.class, 1);
                break;
            case R.id.ll_sex_men:
                sex = 1;
                // The chosen sex is marked only by text colour; the other row is set back to
                // black.
                mIvSexMen.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                mIvSexWomen.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.ll_sex_women:
                sex = 0;
                mIvSexWomen.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                mIvSexMen.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.btn_get_code:
                String phone = mEtMobile.getText().toString().trim();
                // ConstUtils.isPhone decides validity; the message only separates empty input from
                // malformed input.
                if (!ConstUtils.isPhone(phone)) {
                    RxToast.error(TextUtils.isEmpty(phone) ? "请输入手机号" : "请输入正确的手机号");
                    return;
                }
                getCode(phone);
                break;
            case R.id.btn_regist:
                String code = mEtCode.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();
                // The checks run in this order, so a missing key is reported before an empty code
                // or a short password. The length is counted after trim, so "  12345 " has 5
                // characters and is refused.
                if (TextUtils.isEmpty(mCodeKey)) {
                    RxToast.error("请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    RxToast.error("请输入验证码");
                    return;
                }
                if (password.length() < 6) {
                    RxToast.error("请输入至少6位密码");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("area_code", getAreaCode());
                // mCodePhone is sent rather than the current field text, so editing the phone
                // after requesting a code still registers the number the code went to.
                params.put("phone", mCodePhone);
                params.put("code", code);
                params.put("code_key", mCodeKey);
                params.put("password", password);
                // The base submit adds sex before posting; ForgetPasswordActivity overrides it to
                // post to the reset endpoint without sex.
                submit(params);
                break;
        }
    }

    /**
     * Sends the registration; a sex must have been picked.
     */
    protected void submit(HashMap<String, Object> params) {
        // This runs only after onClick's checks pass, so the sex message appears only once the
        // code and password are acceptable.
        if (sex == -1) {
            RxToast.error("请选择性别");
            return;
        }
        params.put("sex", sex);
        post("https://api.example/v2/user/register", params, "注册成功");
    }

    /**
     * Posts the form; success shows the message and returns to the sign-in screen.
     */
    protected void post(String url, HashMap<String, Object> params, final String successMessage) {
        // The dialog is dismissed in both callbacks; a null body returns after dismissing, with no
        // toast.
        showLoadingDialog();
        OkUtil.postRequest(url, "regist", params, new JsonCallback<ResultBean>() {
            @Override
            public void onSuccess(Response<ResultBean> response) {
                dismissDialog();
                ResultBean body = response.body();
                if (body == null) return;
                // Only code 0 counts as success; any other code shows the server's message and
                // leaves the form open for another try.
                if (body.getCode() == 0) {
                    RxToast.success(successMessage);
                    finish();
                } else {
                    RxToast.error(body.getMessage());
                }
            }

            @Override
            public void onError(Response<ResultBean> response) {
                super.onError(response);
                dismissDialog();
            }
        });
    }

    /**
     * Only the first character is dropped, so the label must start with the plus sign: "+852"
     * gives "852", and an empty label would throw.
     */
    private String getAreaCode() {
        // The label shows "+86"; the server takes the digits.
        return mTvCode.getText().toString().substring(1);
    }

    private void getCode(final String phone) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // This parameter lets one request serve registration (1 here) and password reset (2 in
        // ForgetPasswordActivity).
        params.put("type", getCodeType());
        params.put("area_code", getAreaCode());
        OkUtil.postRequest("https://api.example/v2/user/registerPhoneCode", "getCode", params, new JsonCallback<ResponseBean<MobileCodeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MobileCodeBean>> response) {
                ResponseBean<MobileCodeBean> body = response.body();
                // A failed answer leaves mCodePhone and mCodeKey unchanged and starts no
                // countdown.
                if (body == null || body.code != 0 || body.data == null) return;
                // The phone and key are stored together, so the pair sent on submit always comes
                // from the same code request.
                mCodePhone = phone;
                mCodeKey = body.data.getKey();
                //开始倒计时60s后可重新获取验证码
                RxTool.countDown(mBtnGetCode, 60 * 1000, 1000, "获取验证码");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // The extra holds bare digits, so the plus is added back here and removed again by
            // getAreaCode.
            mTvCode.setText("+" + data.getStringExtra("code"));
        }
    }
}
