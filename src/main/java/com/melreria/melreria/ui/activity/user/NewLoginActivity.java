/*
 * Login screen that signs a user in either with area code, phone and password or through WeChat,
 * while a bundled video plays on loop behind the form. A password login posts the three values; a
 * WeChat login goes through ShareSDK's showUser, which reports back to this activity's onComplete,
 * onError and onCancel because the activity is set as the platform listener. Both successful paths
 * meet in loginSuccess, which stores the token (and the account, if given) in SharedPreferenceUtil
 * and replaces this screen with HomeActivity. The area code in mAreaCode starts at 86 and changes
 * only through the CountryCodeActivity result handled in onActivityResult.
 */
package com.melreria.melreria.ui.activity.user;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.LoginResultBean;
import com.melreria.melreria.entity.WXLoginBean;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.ui.login.CountryCodeActivity;
import com.melreria.melreria.ui.login.ForgetPasswordActivity;
import com.melreria.melreria.ui.login.ModifyAccountActivity;
import com.melreria.melreria.ui.login.RegistActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.EditUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;

public class NewLoginActivity extends BaseActivity implements PlatformActionListener {
    @BindView(R.id.vv_login_video)
    VideoView vv_login_video;
    @BindView(R.id.tv_select_country)
    TextView tv_select_country;
    @BindView(R.id.et_input_account)
    EditText et_input_account;
    @BindView(R.id.et_input_password)
    EditText et_input_password;
    @BindView(R.id.cb_agree_agreement)
    CheckBox cb_agree_agreement;

    /**
     * Sent as area_code with every password login; it is replaced only when CountryCodeActivity
     * returns RESULT_OK, so cancelling the picker keeps the previous code.
     */
    private String mAreaCode = "86";

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initDialog() {
    }

    @Override
    public void initView() {
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 监听
     */
    @Override
    public void initListener() {
        //播放准备监听
        vv_login_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs once the VideoView has prepared the URI set in initData; looping is
                // switched on right after start so the background never stops at the end of the
                // clip.
                mp.start();
                mp.setLooping(true);
                float volume = 30.0f;
                mp.setVolume(volume, volume);
            }
        });

        //播放结束监听
        vv_login_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

    }

    @Override
    public void initData() {
        //设置播放的文件的地址
        String resPath = "android.resource://com.melreria.melreria/" + R.raw.new_bg_over;
        // The android.resource scheme with the package name and the raw id points the VideoView at
        // the clip bundled in the app instead of a file or network stream.
        Uri uri = Uri.parse(resPath);
        vv_login_video.setVideoURI(uri);

        //获取之前保存的账号
        String account = SharedPreferenceUtil.getString("user_account");
        // The account is only present if an earlier loginSuccess saved a non-empty account, so
        // after a WeChat-only login nothing is prefilled; when it is filled,
        // EditUtils.cursorFollow is applied to the password field.
        if (!TextUtils.isEmpty(account)) {
            et_input_account.setText(account);
            EditUtils.cursorFollow(et_input_password);
        }
    }

    @Override
    protected void onResume() {
        // Paired with onPause below: the video is paused whenever the screen leaves the foreground
        // and started again each time it returns.
        super.onResume();
        //页面onResume时开始播放视频
        vv_login_video.start();
        //获取焦点
        vv_login_video.requestFocus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面onPause时暂停播放
        vv_login_video.pause();
    }

    @OnClick({R.id.tv_change_account, R.id.btn_login, R.id.iv_login_wechat, R.id.tv_forget_password,
            R.id.tv_user_register, R.id.ll_phone_area, R.id.tv_app_agreement})
    protected void onViewClick(View target) {
        // All seven ids bound in the OnClick annotation arrive here and are told apart by view id.
        switch (target.getId()) {
            case R.id.ll_phone_area:
                //手机区号
                RxActivityTool.skipActivityForResult(this, CountryCodeActivity.class, REQUEST_AREA_CODE);
                break;
            case R.id.btn_login:
                //登录
                if (!cb_agree_agreement.isChecked()) {
                    RxToast.error("请同意新己协议");
                    return;
                }
                // Final because the success callback reads it later to save the account; trim
                // makes an input of only spaces count as empty.
                final String account = et_input_account.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    RxToast.error("请输入账号");
                    return;
                }
                String password = et_input_password.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    RxToast.error("请输入密码");
                    return;
                }
                // Every outcome of the request below calls dismissDialog as its first step,
                // including the early returns on a null body or null data.
                showLoadingDialog();
                //隐藏键盘
                RxKeyboardTool.hideKeyboard(NewLoginActivity.this, et_input_password);

                HashMap<String, Object> params = new HashMap<>();
                params.put("area_code", mAreaCode);
                params.put("phone", account);
                params.put("password", password);
                // The body carries area_code, phone and password; for example, with the default
                // code and account 13800000000 it posts area_code 86 and phone 13800000000.
                OkUtil.postRequest("https://api.example/v2/user/signIn", "SignIn", params,
                        new JsonCallback<LoginResultBean>() {
                            @Override
                            public void onSuccess(Response<LoginResultBean> response) {
                                dismissDialog();
                                LoginResultBean resultBean = response.body();
                                // A null body or null data ends silently: the dialog is already
                                // gone and the user stays on this screen with the inputs intact.
                                if (resultBean == null) return;
                                // Code 0 is the only success value; any other code shows the
                                // server's message instead of navigating.
                                if (resultBean.getCode() == 0) {
                                    LoginResultBean.DataBean data = resultBean.getData();
                                    if (data == null) return;
                                    String accessToken = data.getAccess_token();
                                    //保存用户自己设置的性别信息
                                    SharedPreferenceUtil.saveInt("user_sex", data.getSex());
                                    // The sex value is kept both in preferences and in the
                                    // in-memory UserDataModel before HomeActivity is opened.
                                    UserDataModel.getInstance().sex = data.getSex();
                                    //跳转首页
                                    loginSuccess(accessToken, account);
                                } else {
                                    RxToast.error(resultBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(Response<LoginResultBean> response) {
                                super.onError(response);
                                dismissDialog();
                                RxToast.error("登录错误，请稍后重试");
                            }
                        });
                break;
            case R.id.iv_login_wechat:
                //使用微信登录
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                // The activity registers itself as the listener and ShareSDK's current activity
                // before showUser, so the user info request reports to onComplete, onError or
                // onCancel below.
                plat.SSOSetting(false);
                plat.setPlatformActionListener(this);
                ShareSDK.setActivity(this);
                plat.showUser(null);
                break;
            case R.id.tv_user_register:
                //用户注册
                RxActivityTool.skipActivity(mContext, RegistActivity.class);
                break;
            case R.id.tv_forget_password:
                //忘记密码
                RxActivityTool.skipActivity(mContext, ForgetPasswordActivity.class);
                break;
            case R.id.tv_change_account:
                //切换账号
                RxActivityTool.skipActivity(mContext, ModifyAccountActivity.class);
                break;
            case R.id.tv_app_agreement:
                //应用协议跳转到浏览器
                Uri uri = Uri.parse("http://www.site.example/#/userAgreement");
                // Wrapped in a chooser so the user picks which app opens the agreement page,
                // rather than a default handler being used silently.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(Intent.createChooser(intent, "打开协议的应用"));
                break;
        }
    }

    /**
     * 登录成功
     */
    private void loginSuccess(String accessToken, String account) {
        // The WeChat path passes null here, so a previously saved phone account survives a WeChat
        // login; the token is written on every call.
        if (!TextUtils.isEmpty(account)) {
            SharedPreferenceUtil.saveString("user_account", account);
        }
        SharedPreferenceUtil.saveString("user_token", accessToken);
        // The login screen finishes as HomeActivity opens, so Back from the home screen does not
        // return here.
        RxActivityTool.skipActivityAndFinish(mContext, HomeActivity.class);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // A null map means no user info came back, so no loading dialog is shown and no request is
        // sent.
        if (hashMap == null) {
            RxToast.error("微信登录失败");
            return;
        }
        // Each field is cast to String from the map ShareSDK returns, keyed by unionid, openid,
        // headimgurl and nickname.
        String unionId = (String) hashMap.get("unionid");
        String openId = (String) hashMap.get("openid");
        String userAvatar = (String) hashMap.get("headimgurl");
        String userName = (String) hashMap.get("nickname");

        showLoadingDialog();

        // The WeChat ids and profile go into the UserDataModel singleton before the request, so
        // they are set whatever the server answers.
        UserDataModel.getInstance().WechatUnionId = unionId;
        UserDataModel.getInstance().WechatOpenId = openId;

        UserDataModel.getInstance().userAvatar = userAvatar;
        UserDataModel.getInstance().userName = userName;

        HashMap<String, Object> params = new HashMap<>();
        // Only the union id is sent; the server decides from it whether a token exists for this
        // WeChat user.
        params.put("union_id", unionId);
        OkUtil.postRequest("https://api.example/v2/wxapp/login", "wxLogin", params,
                new JsonCallback<WXLoginBean>() {
                    @Override
                    public void onSuccess(Response<WXLoginBean> response) {
                        dismissDialog();
                        WXLoginBean resultBean = response.body();
                        if (resultBean == null) return;
                        if (resultBean.getCode() == 0) {
                            WXLoginBean.DataBean data = resultBean.getData();
                            if (data == null) return;
                            final String accessToken = data.getAccess_token();
                            // An empty token means the server returned no session for this WeChat
                            // user, so the phone binding screen opens instead; skipActivity does
                            // not finish this screen, so it stays behind.
                            if (TextUtils.isEmpty(accessToken)) {
                                //微信去绑定手机号界面
                                RxActivityTool.skipActivity(mContext, WechatBindPhoneActivity.class);
                            } else {
                                loginSuccess(accessToken, null);
                            }
                        } else {
                            RxToast.error(resultBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<WXLoginBean> response) {
                        super.onError(response);
                        dismissDialog();
                        RxToast.error("登录错误，请稍后重试");
                    }
                });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failure and cancellation only log, with no toast; no loading dialog needs dismissing
        // because showLoadingDialog is only called in onComplete.
        Log.e("tzy", "platform : " + platform + " i : " + i + " throwable : " + throwable);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("tzy", "platform : " + platform + " i : " + i);
    }

    /**
     * 获取地区码的请求码
     */
    public static final int REQUEST_AREA_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; for example, a returned code of "44"
        // sets mAreaCode to 44 and the label to "+44", and the next login sends area_code 44.
        if (requestCode == REQUEST_AREA_CODE && resultCode == RESULT_OK) {
            mAreaCode = data.getStringExtra("code");
            tv_select_country.setText("+" + mAreaCode);
        }
    }
}
