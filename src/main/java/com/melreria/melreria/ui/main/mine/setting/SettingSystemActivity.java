/*
 * Settings screen that shows account and app details and starts the actions that change them.
 * initView reads a UserEntity from the "user" intent extra and fills in the version and cache-size
 * labels. It also chooses which email and pay-password buttons are visible. Each ArrowTextView
 * button opens a new full-width dialog that reports back to this activity through a listener, and
 * that success callback shows a toast and dismisses the dialog stored in a field. The clear-cache
 * and logout confirmation dialogs are built once in initDialog, and onViewClicked shows them, so
 * initDialog must run before those clicks arrive.
 */
package com.melreria.melreria.ui.main.mine.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.UserEntity;
import com.melreria.melreria.ui.activity.user.NewLoginActivity;
import com.melreria.melreria.ui.dialog.BindSafeEmailDialog;
import com.melreria.melreria.ui.dialog.ChangeEmailDialog;
import com.melreria.melreria.ui.dialog.ChangePasswordDialog;
import com.melreria.melreria.ui.dialog.ChangePayPwdDialog;
import com.melreria.melreria.ui.dialog.FindBackPayPwdDialog;
import com.melreria.melreria.ui.dialog.LogoutTipDialog;
import com.melreria.melreria.ui.dialog.SettingPayPwdDialog;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.BindSafeEmailListener;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.ChangePasswordListener;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.ChangePayPwdListener;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.ChangeSafeEmailListener;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.FindBackPayPwdListener;
import com.melreria.melreria.ui.main.mine.setting.ClickDialogListener.SettingPayPwdListener;
import com.melreria.melreria.utils.DataCleanUtil;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.widgt.ArrowTextView;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.view.RxToast;

import io.rong.imkit.RongIM;

public class SettingSystemActivity extends BaseActivity implements ChangePasswordListener, BindSafeEmailListener ,ChangeSafeEmailListener,SettingPayPwdListener,ChangePayPwdListener,FindBackPayPwdListener{

    @BindView(R.id.back)
    IconFontTextView back;
    @BindView(R.id.atv_login_password)
    ArrowTextView atvLoginPassword;
    @BindView(R.id.atv_email)
    ArrowTextView atvEmail;
    @BindView(R.id.atv_pay_pwd)
    ArrowTextView atvPayPwd;
    @BindView(R.id.atv_version)
    ArrowTextView atvVersion;
    @BindView(R.id.atv_clean)
    ArrowTextView atvClean;
    @BindView(R.id.btn_logout)
    TextView logout;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    /**
     * Stays null when the intent has no "user" extra; userId then stays 0 and both strings stay
     * null.
     */
    private UserEntity userInfo;
    private String emailAlreadyBind;
    private String payPassword;
    private int userId;
    private String cacheSize;
    private LogoutTipDialog dialogSure;
    private ChangePasswordDialog dialog;
    private BindSafeEmailDialog bindEmailDialog;
    private ChangeEmailDialog changeEmailDialog;
    private String versionName;
    private LogoutTipDialog logoutTipDialog;
    private SettingPayPwdDialog settingPayPwdDialog;
    private ChangePayPwdDialog changePayPwdDialog;
    private FindBackPayPwdDialog findBackPayPwdDialog;

    /**
     * @description 初始化布局view
     */
    @Override
    public void initView() {
        userInfo = (UserEntity) getIntent().getSerializableExtra("user");
        if (userInfo != null) {
            userId = userInfo.getUser_id();
            // Turns a null email into "", so later emptiness checks treat a missing email and an
            // empty one alike.
            emailAlreadyBind = !TextUtils.isEmpty(userInfo.getEmail()) ? userInfo.getEmail() : "";
            payPassword = !TextUtils.isEmpty(userInfo.getPay_password()) ? userInfo.getPay_password() : "";
        }

        // The version label is set even when no user was passed.
        versionName = RxAppTool.getAppVersionName(this);
        atvVersion.getTvButtonOne().setText(versionName);
        // If reading the cache size throws, cacheSize stays null and the label keeps its layout
        // text. A null cacheSize never equals "0K", so a later clean click still opens the
        // confirmation.
        try {
            cacheSize = DataCleanUtil.getTotalCacheSize(this);
            atvClean.getTvButtonOne().setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty means no email is bound: button two (bind) is shown and the subtitle is left as
        // is. Otherwise the address fills the subtitle and bind is hidden. With a null userInfo,
        // emailAlreadyBind is null, TextUtils.isEmpty returns true, and bind is shown.
        if(TextUtils.isEmpty(emailAlreadyBind)){
            atvEmail.getTvButtonTwo().setVisibility(View.VISIBLE);
        }else{
            atvEmail.getTvSubTitle().setText(emailAlreadyBind);
            atvEmail.getTvButtonTwo().setVisibility(View.GONE);
        }

        // Only button three (set pay password) depends on this check; buttons one and two (find
        // back and change) stay as the layout defines them.
        if(TextUtils.isEmpty(payPassword)){
            atvPayPwd.getTvButtonThree().setVisibility(View.VISIBLE);
        }else{
            atvPayPwd.getTvButtonThree().setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * @description 设置点击事件
     */
    @Override
    public void initListener() {
        /**
         * 修改登录密码
         */
        atvLoginPassword.getTvButtonOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 重新修改登录密码
                showChangeLoginPassword();

            }
        });
        /**
         * 修改安全邮箱
         */
        atvEmail.getTvButtonOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the email from userInfo rather than emailAlreadyBind, and trims it before
                // passing it to the dialog. A missing user or email gives a toast instead of the
                // dialog.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) {
                    showchangeSafeEmailDialog(userInfo.getEmail().trim());
                } else {
                    RxToast.normal("您未绑定过邮箱");
                }
            }
        });

        /**
         * 绑定安全邮箱
         */
        atvEmail.getTvButtonTwo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBindSafeEmailDialog();
            }
        });

        /**
         * 找回支付密码
         */
       atvPayPwd.getTvButtonOne().setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               showFindBackPayPwdDialog();
           }
       });

        /**
         * 修改支付密码
         */
        atvPayPwd.getTvButtonTwo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangePayPwdDialog();
            }
        });

        /**
         * 设置支付密码
         */
        atvPayPwd.getTvButtonThree().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSetPayPwdDialog();
            }
        });

    }

    /**
     * Each call builds a fresh dialog and overwrites the field, so onFindBackPayPwdSuccess
     * dismisses the most recently opened one.
     */
    private void showFindBackPayPwdDialog() {
        findBackPayPwdDialog = new FindBackPayPwdDialog(this);
        findBackPayPwdDialog.setFullScreenWidth();
        findBackPayPwdDialog.setFindBackPayPwdListener(this);
        findBackPayPwdDialog.show();
    }

    /**
     * Same pattern: new dialog, full screen width, this activity as listener; changePayPwdSuccess
     * dismisses it through the field.
     */
    private void showChangePayPwdDialog() {
        changePayPwdDialog = new ChangePayPwdDialog(this);
        changePayPwdDialog.setFullScreenWidth();
        changePayPwdDialog.setChangePayPwdListener(this);
        changePayPwdDialog.show();
    }

    /**
     * Stored in settingPayPwdDialog so that onSetPayPwdSuccess can dismiss it.
     */
    private void showSetPayPwdDialog() {
        settingPayPwdDialog = new SettingPayPwdDialog(this);
        settingPayPwdDialog.setFullScreenWidth();
        settingPayPwdDialog.setSettingPayPwdListener(this);
        settingPayPwdDialog.show();
    }

    /**
     * The email given here is the trimmed address from userInfo.
     */
    private void showchangeSafeEmailDialog(String email) {
        changeEmailDialog = new ChangeEmailDialog(this, email);
        changeEmailDialog.setFullScreenWidth();
        changeEmailDialog.setChangeEmailListener(this);
        changeEmailDialog.show();
    }

    /**
     * Stored in bindEmailDialog so that onBindEmailSuccess can dismiss it.
     */
    private void showBindSafeEmailDialog() {
        bindEmailDialog = new BindSafeEmailDialog(this);
        bindEmailDialog.setFullScreenWidth();
        bindEmailDialog.setBindEmailListener(this);
        bindEmailDialog.show();
    }

    /**
     * 修改登录密码
     */
    private void showChangeLoginPassword() {
        // Kept in the field named dialog, which changePasswordSuccess dismisses.
        dialog = new ChangePasswordDialog(this);
        dialog.setFullScreenWidth();
        dialog.setChangePasswordListener(this);
        dialog.show();
    }


    /**
     * 初始化按钮点击事件后的dialog
     */
    @Override
    public void initDialog() {

        // Both confirmation dialogs are created once here and reused on every click; tapping
        // outside does not close them.
        dialogSure = new LogoutTipDialog(this);
        dialogSure.setTitle("清理缓存");
        dialogSure.setContent("您确定要清除缓存吗？");
        dialogSure.setCanceledOnTouchOutside(false);
        dialogSure.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSure.dismiss();
            }
        });
        dialogSure.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After clearing, cacheSize is set to "0K", the value the guard in onViewClicked
                // tests for. A second clean click then shows a toast instead of this dialog.
                DataCleanUtil.clearAllCache(SettingSystemActivity.this);
                dialogSure.dismiss();
                cacheSize = "0K";
                atvClean.getTvButtonOne().setText("0K");
            }
        });

        // Reused for every tap on btn_logout.
        logoutTipDialog = new LogoutTipDialog(this);
        logoutTipDialog.setTitle("提示");
        logoutTipDialog.setContent("您确定要退出吗？");
        logoutTipDialog.setCanceledOnTouchOutside(false);
        logoutTipDialog.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutTipDialog.dismiss();
            }
        });
        logoutTipDialog.getSureView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutTipDialog.dismiss();
                // 保留登录账号，清除其余本地数据
                String user_account = SharedPreferenceUtil.getString("user_account");
                SharedPreferenceUtil.clearAll();
                SharedPreferenceUtil.saveBoolean("is_first", false);
                SharedPreferenceUtil.saveString("user_account", user_account);
                // Ends the RongIM session before all activities are finished and the login screen
                // is opened.
                RongIM.getInstance().logout();

                /**关闭所有页面，再跳转到登录页面*/
                RxActivityTool.skipActivityAndFinishAll(SettingSystemActivity.this, NewLoginActivity.class);

            }
        });

    }

    /**
     * 获取布局文件
     */
    @Override
    public int getLayoutId() {
        // The layout must hold every id bound in SettingSystemActivity_ViewBinding, or binding
        // fails.
        return R.layout.act_system_setting;
    }

    /**
     * 按钮点击事件处理
     */
    @OnClick({R.id.back, R.id.atv_clean, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Only back, atv_clean and btn_logout are routed here; the other buttons use the listeners
        // set in initListener.
        switch (view.getId()) {
            // 返回
            case R.id.back:
                finish();
                break;
            // 清理缓存
            case R.id.atv_clean:
                // Example: cacheSize "0K" (after a clean, or as returned by DataCleanUtil) gives a
                // toast and returns; any other value, including null, opens dialogSure.
                if (TextUtils.equals(cacheSize, "0K")) {
                    RxToast.normal("缓存为0");
                    return;
                }
                dialogSure.show();
                break;
            // 退出登录
            case R.id.btn_logout:
                // logoutTipDialog is created in initDialog, so this click needs initDialog to have
                // run first.
                logoutTipDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Each success callback dismisses the dialog field set by its matching show method. That field
     * is assigned only there, so the callback expects its dialog to have been opened first.
     */
    @Override
    public void changePasswordSuccess() {
        RxToast.normal("密码修改成功");
        dialog.dismiss();
    }

    @Override
    public void onBindEmailSuccess() {
        RxToast.normal("绑定邮箱成功");
        bindEmailDialog.dismiss();
    }

    @Override
    public void onChangeEmailSuccess() {
        RxToast.normal("修改邮箱成功");
        changeEmailDialog.dismiss();
    }

    @Override
    public void onSetPayPwdSuccess() {
        RxToast.normal("支付密码设置成功");
        settingPayPwdDialog.dismiss();
    }

    @Override
    public void changePayPwdSuccess() {
        RxToast.normal("修改支付密码成功");
        changePayPwdDialog.dismiss();
    }

    @Override
    public void onFindBackPayPwdSuccess() {
        // Unlike the other callbacks, this toast states where the pay password was sent.
        RxToast.normal("支付密码已发送到您的手机");
        findBackPayPwdDialog.dismiss();
    }
}
