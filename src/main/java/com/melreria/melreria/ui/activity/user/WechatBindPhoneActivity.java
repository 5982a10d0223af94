/*
 * Links a phone number to a WeChat sign-in. The user first asks for an SMS code, then submits the
 * WeChat profile from UserDataModel together with the phone, code, code key, sex and area code. A
 * successful sign-in saves the access token and goes to HomeActivity. A country picker started for
 * a result sets the "+code" label, and the area code is taken from that label. Click handlers and
 * network callbacks share state through fields: telephonenum is set when a code is requested, and
 * key is set by the code response.
 */
package com.melreria.melreria.ui.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.MobileCodeBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.entity.WXBindResultBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.login.CountryCodeActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.ConstUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;

/**
 * @Explain 微信绑定手机页面
 */

public class WechatBindPhoneActivity extends BaseActivity {

    @BindView(R.id.back)
    IconFontTextView mBack;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.iv_clean_phone)
    ImageView mIvCleanPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.iv_sex_men)
    IconFontTextView mIvSexMen;
    @BindView(R.id.iv_sex_women)
    IconFontTextView mIvSexWomen;
    @BindView(R.id.btn_regist)
    Button mBtnRegist;
    @BindView(R.id.ll_sex_men)
    LinearLayout mLlSexMen;
    @BindView(R.id.ll_sex_women)
    LinearLayout mLlSexWomen;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.tv_country_or_region)
    TextView mTvCountryOrRegion;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.ll_country_code)
    LinearLayout mLlCountryCode;

    /**
     * Set only when "get code" is clicked. Registration sends this stored value, not the current
     * field text, so changing the number afterwards has no effect on what is sent.
     */
    private String telephonenum = "";
    /**
     * Clicking a sex row sets this to 1 or 0. If no row is clicked, the starting value 2 is sent.
     */
    private int sex = 2;
    private String mobilecode = "";
    /**
     * Stays empty until a get-code response with code 0 stores the server's key. Registration
     * sends it as code_key.
     */
    private String key = "";
    /**
     * Filled from the code label with its first character removed, each time a code is requested
     * and again when registering.
     */
    private String area_code = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist_wechat;
    }

    @Override
    public void initDialog() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        mEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable mobile) {
                // The clear icon is shown only while the field has text. The GONE check avoids
                // setting VISIBLE on every keystroke.
                if (!TextUtils.isEmpty(mobile) && (mIvCleanPhone.getVisibility() == View.GONE)) {
                    mIvCleanPhone.setVisibility(View.VISIBLE);
                } else if (TextUtils.isEmpty(mobile)) {
                    mIvCleanPhone.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed to skipActivityForResult for CountryCodeActivity.
        // Any other result is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String country_or_region = data.getStringExtra("country_or_region");
            String code = data.getStringExtra("code");
            mTvCountryOrRegion.setText(country_or_region);
            // The "+" added here is what substring(1) later removes. For example, code "86" is
            // shown as "+86" and sent back as "86".
            mTvCode.setText("+" + code);
        }
    }

    @OnClick({R.id.back, R.id.btn_get_code, R.id.iv_clean_phone, R.id.btn_regist, R.id.ll_sex_men, R.id.ll_sex_women, R.id.ll_country_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                RxKeyboardTool.hideSoftInput(this);//隐藏键盘
                finish();
                break;
            case R.id.btn_get_code:
                // The number is stored before it is checked, so invalid text can stay in
                // telephonenum even when no code is requested.
                telephonenum = mEtMobile.getText().toString();
                if (TextUtils.isEmpty(mEtMobile.getText())) {
                    RxToast.error(mContext, "请输入手机号").show();
                    return;
                }
                if (!ConstUtils.isPhone(telephonenum)) {
                    RxToast.error(mContext, "请输入正确的手机号").show();
                    return;
                }
                // substring(1) removes the leading "+", so "+86" becomes "86".
                area_code = mTvCode.getText().toString().substring(1);
                getCode(area_code);
                break;
            case R.id.iv_clean_phone:
                mEtMobile.setText("");
                break;
            case R.id.btn_regist:
                // The SMS code is read from the field now, while the phone number comes from the
                // earlier get-code click.
                mobilecode = mEtCode.getText().toString();
                area_code = mTvCode.getText().toString().substring(1);
                //注册
                wechatRegister(key, telephonenum, mobilecode, sex, area_code);
                break;
            case R.id.ll_sex_men:
                // The chosen sex's icon is highlighted and the other reset to black, so only one
                // appears selected.
                mIvSexMen.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                mIvSexWomen.setTextColor(getResources().getColor(R.color.black));
                sex = 1;
                // Choosing either sex is what enables the register button in this code.
                mBtnRegist.setEnabled(true);
                break;
            case R.id.ll_sex_women:
                mIvSexWomen.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                mIvSexMen.setTextColor(getResources().getColor(R.color.black));
                sex = 0;
                mBtnRegist.setEnabled(true);
                break;
            case R.id.ll_country_code:
                // Its result comes back through onActivityResult with request code 1.
                RxActivityTool.skipActivityForResult(this, CountryCodeActivity.class, 1);
                break;
        }
    }
    /**
     * 微信注册
     */
    private void wechatRegister(String key, String mobile, String code, int sex, String areaCode) {
        HashMap<String, Object> params = new HashMap<>();
        // The WeChat nickname, avatar, open id and union id all come from the UserDataModel
        // singleton. They are not entered on this screen.
        params.put("nick_name", UserDataModel.getInstance().userName);
        params.put("avatar", UserDataModel.getInstance().userAvatar);
        params.put("sex", sex);
        params.put("open_id", UserDataModel.getInstance().WechatOpenId);
        params.put("union_id", UserDataModel.getInstance().WechatUnionId);
        params.put("phone", mobile);
        params.put("code", code);
        params.put("code_key", key);
        params.put("area_code", areaCode);

        OkUtil.postRequest("https://api.app.example/v2/wxapp/signIn", "wechatBind", params, new JsonCallback<WXBindResultBean>() {
            @Override
            public void onSuccess(Response<WXBindResultBean> response) {
                if (response == null) return;
                WXBindResultBean body = response.body();
                if (body == null) return;

                // Code 0 means success. Any other code shows the server's message and leaves the
                // user on this screen.
                if (body.getCode() == 0) {
                    WXBindResultBean.DataBean data = body.getData();
                    // A success response without data ends silently, with no token saved and no
                    // navigation.
                    if (data == null) return;

                    //登录成功
                    String access_token = data.getAccess_token();
                    //保存token值
                    SharedPreferenceUtil.saveString("user_token", access_token);
                    RxActivityTool.skipActivityAndFinishAll(mContext, HomeActivity.class);
                } else {
                    RxToast.error(body.getMessage());
                }
            }
        });
    }

    private void getCode(String areaCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", telephonenum);
        // The type value is always 1 for this request.
        params.put("type", 1);
        params.put("area_code", areaCode);

        OkUtil.postRequest("https://api.app.example/v2/user/registerPhoneCode", "getCode", params, new JsonCallback<ResponseBean<MobileCodeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MobileCodeBean>> response) {
                MobileCodeBean data = response.body().data;
                // Only a code-0 response stores the key and starts the countdown. Any other code
                // is ignored without a message.
                if (response.body().code == 0) {
                    key = data.getKey();
                    //开始倒计时60s后可重新获取验证码
                    RxTool.countDown(mBtnGetCode, 60 * 1000, 1000, "获取验证码");
                }

            }
        });
    }
}
