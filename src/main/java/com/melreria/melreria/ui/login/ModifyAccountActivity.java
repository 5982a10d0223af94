/*
 * Screen with three account forms sharing one send button: change the phone number, lock the
 * account, or unlock it. Tapping a get-code button checks the typed phone, starts a 60-second
 * countdown on that button and posts a code request, and the key in the response is kept in a
 * field for that form. Tapping send reads the current form's text and posts it, with the stored
 * keys, to one of three endpoints, then closes the screen on success. The mode field decides which
 * form send reads; the two tab buttons and the lock and unlock checkbox rows set it. A shared text
 * watcher shows or hides each input's clear icon.
 */
package com.melreria.melreria.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.melreria.melreria.R;
import com.melreria.melreria.base.BaseActivity;
import com.melreria.melreria.entity.MobileCodeBean;
import com.melreria.melreria.entity.ResponseBean;
import com.melreria.melreria.ui.callback.JsonCallback;
import com.melreria.melreria.utils.ConstUtils;
import com.melreria.melreria.utils.OkUtil;
import com.melreria.melreria.widgt.IconFontTextView;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.RxTool;
import com.vondear.rxtool.view.RxToast;

import java.util.HashMap;

/**
 * One layout holds all three forms: the modify form sits in ll_modify_accout, and the lock and
 * unlock forms sit inside ll_lock_unlock_account, where the checkbox rows show one of the two at a
 * time.
 */
public class ModifyAccountActivity extends BaseActivity {

    /**
     * ButterKnife fills every view field below by id in onCreate. Each iv_clean icon belongs to
     * the input declared just before it.
     */
    @BindView(R.id.et_old_mobile)
    EditText mEtOldMobile;
    @BindView(R.id.iv_clean_old_phone)
    ImageView mIvCleanOldPhone;
    @BindView(R.id.et_new_mobile)
    EditText mEtNewMobile;
    @BindView(R.id.iv_clean_new_phone)
    ImageView mIvCleanNewPhone;
    @BindView(R.id.et_mobile_code)
    EditText mEtMobileCode;
    @BindView(R.id.iv_mobile_code)
    ImageView mIvMobileCode;
    @BindView(R.id.btn_get_modify_code)
    Button mBtnGetModifyCode;
    @BindView(R.id.et_modify_mailbox_code)
    EditText mEtModifyMailboxCode;
    @BindView(R.id.iv_clean_modify_mail_code)
    ImageView mIvCleanModifyMailCode;
    @BindView(R.id.btn_get_modify_mail_code)
    Button mBtnGetModifyMailCode;
    @BindView(R.id.et_modify_id_number)
    EditText mEtModifyIdNumber;
    @BindView(R.id.iv_clean_modify_id_number)
    ImageView mIvCleanModifyIdNumber;
    @BindView(R.id.tv_modify_account_rule)
    TextView mTvModifyAccountRule;
    @BindView(R.id.send)
    Button mSend;
    @BindView(R.id.ll_modify_accout)
    LinearLayout mLlModifyAccout;
    @BindView(R.id.cb_lock_account)
    CheckBox mCbLockAccount;
    @BindView(R.id.ll_cb_lock_account)
    LinearLayout mLlCbLockAccount;
    @BindView(R.id.et_lock_mobile)
    EditText mEtLockMobile;
    @BindView(R.id.iv_clean_lock_phone)
    ImageView mIvCleanLockPhone;
    @BindView(R.id.et_lock_mailbox_code)
    EditText mEtLockMailboxCode;
    @BindView(R.id.iv_clean_lock_mail_code)
    ImageView mIvCleanLockMailCode;
    @BindView(R.id.btn_get_lock_mail_code)
    Button mBtnGetLockMailCode;
    @BindView(R.id.et_lock_id_number)
    EditText mEtLockIdNumber;
    @BindView(R.id.iv_clean_lock_id_number)
    ImageView mIvCleanLockIdNumber;
    @BindView(R.id.ll_lock_account)
    LinearLayout mLlLockAccount;
    @BindView(R.id.cb_unlock_account)
    CheckBox mCbUnlockAccount;
    @BindView(R.id.ll_cb_unlock_account)
    LinearLayout mLlCbUnlockAccount;
    @BindView(R.id.et_unlock_mobile)
    EditText mEtUnlockMobile;
    @BindView(R.id.iv_clean_unlock_phone)
    ImageView mIvCleanUnlockPhone;
    @BindView(R.id.et_unlock_mobile_code)
    EditText mEtUnlockMobileCode;
    @BindView(R.id.iv_unlock_mobile_code)
    ImageView mIvUnlockMobileCode;
    @BindView(R.id.et_unlock_mailbox_code)
    EditText mEtUnlockMailboxCode;
    @BindView(R.id.iv_clean_unlock_mail_code)
    ImageView mIvCleanUnlockMailCode;
    @BindView(R.id.btn_get_unlock_mail_code)
    Button mBtnGetUnlockMailCode;
    @BindView(R.id.et_unlock_id_number)
    EditText mEtUnlockIdNumber;
    @BindView(R.id.iv_clean_unlock_id_number)
    ImageView mIvCleanUnlockIdNumber;
    @BindView(R.id.ll_unlock_account)
    LinearLayout mLlUnlockAccount;
    @BindView(R.id.btn_get_unlock_mobile_code)
    Button mBtnGetUnlockMobileCode;
    @BindView(R.id.ll_lock_unlock_account)
    LinearLayout mLlLockUnlockAccount;
    @BindView(R.id.modify_account)
    Button mModifyAccount;
    @BindView(R.id.lock_account)
    Button mLockAccount;
    @BindView(R.id.back)
    IconFontTextView mBack;
    /**
     * Keys returned by the code endpoints, one per form and channel. Each stays null until its
     * request succeeds, and send passes them on unchanged, null included.
     */
    private String modifykey, modifyMailboxkey, lockMailboxkey, unlockMailboxkey, unlockPhonekey;
    /**
     * Read when send is tapped. Code responses store their key by the request's method number, so
     * a mode switch while a request is pending does not move the key.
     */
    private int modifyaccount = 0;//0代表修改账户，1代表锁定账户，2代表解锁账户
    /**
     * Text copied from the inputs when send or a get-code button is tapped, then passed straight
     * into the request methods.
     */
    private String oldphone, newphone, modifyMailbox, modifyIdNumber, lockphone, lockMailboxcode, lockIdNumber,
            unlockphone, unlockMailboxcode, unlockIdNumber, newMobileCode, unlockMobileCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up each @BindView field in the activity's view tree, so the
        // content view must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_account;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Each input gets its own watcher instance, bound to the clear icon beside it, so typing
        // in one field only toggles that field's icon.
        mEtOldMobile.addTextChangedListener(new CustomTextWatcher(mIvCleanOldPhone));
        mEtNewMobile.addTextChangedListener(new CustomTextWatcher(mIvCleanNewPhone));
        mEtMobileCode.addTextChangedListener(new CustomTextWatcher(mIvMobileCode));
        mEtModifyMailboxCode.addTextChangedListener(new CustomTextWatcher(mIvCleanModifyMailCode));
        mEtModifyIdNumber.addTextChangedListener(new CustomTextWatcher(mIvCleanModifyIdNumber));
        mEtLockMobile.addTextChangedListener(new CustomTextWatcher(mIvCleanLockPhone));
        mEtLockMailboxCode.addTextChangedListener(new CustomTextWatcher(mIvCleanLockMailCode));
        mEtLockIdNumber.addTextChangedListener(new CustomTextWatcher(mIvCleanLockIdNumber));
        mEtUnlockMobile.addTextChangedListener(new CustomTextWatcher(mIvCleanUnlockPhone));
        mEtUnlockMobileCode.addTextChangedListener(new CustomTextWatcher(mIvUnlockMobileCode));
        mEtUnlockMailboxCode.addTextChangedListener(new CustomTextWatcher(mIvCleanUnlockMailCode));
        mEtUnlockIdNumber.addTextChangedListener(new CustomTextWatcher(mIvCleanUnlockIdNumber));
    }

    @Override
    public void initDialog() {

    }


    /**
     * One handler serves every tap on the screen, dispatching by view id. An id must appear both
     * in this list and as a case below to do anything.
     */
    @OnClick({R.id.back, R.id.modify_account, R.id.lock_account, R.id.ll_cb_lock_account, R.id.iv_clean_old_phone,
            R.id.iv_clean_new_phone, R.id.iv_mobile_code, R.id.iv_clean_modify_mail_code, R.id.iv_clean_modify_id_number,
            R.id.iv_clean_lock_phone, R.id.iv_clean_lock_mail_code, R.id.iv_clean_lock_id_number, R.id.ll_cb_unlock_account,
            R.id.iv_clean_unlock_phone, R.id.iv_unlock_mobile_code, R.id.iv_clean_unlock_mail_code,
            R.id.iv_clean_unlock_id_number, R.id.cb_lock_account, R.id.cb_unlock_account, R.id.send, R.id.btn_get_modify_code,
            R.id.btn_get_modify_mail_code, R.id.btn_get_lock_mail_code, R.id.btn_get_unlock_mail_code,
            R.id.btn_get_unlock_mobile_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The keyboard is hidden before finishing, so it does not stay up over the
                // previous screen.
                RxKeyboardTool.hideSoftInput(ModifyAccountActivity.this);
                finish();
                break;
            // Modify tab: hides the lock/unlock container, restyles both tab buttons as
            // selected/unselected, shows the modify rule text and points send at the modify form.
            case R.id.modify_account:
                mLlLockUnlockAccount.setVisibility(View.GONE);
                mLlModifyAccout.setVisibility(View.VISIBLE);
                mModifyAccount.setBackground(getResources().getDrawable(R.drawable.left_radius_full_yellow_4));
                mLockAccount.setBackground(getResources().getDrawable(R.drawable.right_radius_yellow_4));
                mModifyAccount.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                mLockAccount.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                mTvModifyAccountRule.setText(getResources().getString(R.string.modify_account_rule));
                modifyaccount = 0;
                break;
            // Lock tab: shows the lock/unlock container and swaps the tab styling. It does not
            // change which checkbox is ticked, so the mode is read back from them.
            case R.id.lock_account:
                mLlModifyAccout.setVisibility(View.GONE);
                mLlLockUnlockAccount.setVisibility(View.VISIBLE);
                mModifyAccount.setBackground(getResources().getDrawable(R.drawable.left_radius_red_4));
                mLockAccount.setBackground(getResources().getDrawable(R.drawable.right_radius_fuu_red_4));
                mModifyAccount.setTextColor(getResources().getColor(R.color.rgb_241_199_37));
                mLockAccount.setTextColor(getResources().getColor(R.color.rgb_255_255_255));
                mTvModifyAccountRule.setText(getResources().getString(R.string.lock_account_rule));
                // The send target follows the checked box; with neither checked, send does nothing.
                modifyaccount = mCbLockAccount.isChecked() ? 1 : mCbUnlockAccount.isChecked() ? 2 : -1;
                break;
            // Tapping the whole row does the same as tapping the checkbox itself, so the two cases
            // are kept identical.
            case R.id.ll_cb_lock_account:
                mCbLockAccount.setChecked(true);
                mCbUnlockAccount.setChecked(false);
                mLlUnlockAccount.setVisibility(View.GONE);
                mLlLockAccount.setVisibility(View.VISIBLE);
                mTvModifyAccountRule.setText(getResources().getString(R.string.lock_account_rule));
                modifyaccount = 1;
                break;
            // A CheckBox toggles itself before its click listener runs, so tapping an
            // already-ticked box would untick it. Setting it checked again keeps exactly one of
            // lock/unlock ticked.
            case R.id.cb_lock_account:
                mCbLockAccount.setChecked(true);
                mCbUnlockAccount.setChecked(false);
                mLlUnlockAccount.setVisibility(View.GONE);
                mLlLockAccount.setVisibility(View.VISIBLE);
                mTvModifyAccountRule.setText(getResources().getString(R.string.lock_account_rule));
                modifyaccount = 1;
                break;
            case R.id.iv_unlock_mobile_code:
                mEtUnlockMobileCode.setText("");
                break;
            case R.id.cb_unlock_account:
                mCbUnlockAccount.setChecked(true);
                mCbLockAccount.setChecked(false);
                mLlLockAccount.setVisibility(View.GONE);
                mLlUnlockAccount.setVisibility(View.VISIBLE);
                // The unlock form shows the same lock_account_rule text as the lock form.
                mTvModifyAccountRule.setText(getResources().getString(R.string.lock_account_rule));
                modifyaccount = 2;
                break;
            case R.id.ll_cb_unlock_account:
                mCbUnlockAccount.setChecked(true);
                mCbLockAccount.setChecked(false);
                mLlLockAccount.setVisibility(View.GONE);
                mLlUnlockAccount.setVisibility(View.VISIBLE);
                mTvModifyAccountRule.setText(getResources().getString(R.string.lock_account_rule));
                modifyaccount = 2;
                break;
            // Clearing a field to "" fires its watcher, which then hides this same icon.
            case R.id.iv_clean_old_phone:
                mEtOldMobile.setText("");
                break;
            case R.id.iv_clean_new_phone:
                mEtNewMobile.setText("");
                break;
            case R.id.iv_mobile_code:
                mEtMobileCode.setText("");
                break;
            case R.id.iv_clean_modify_mail_code:
                mEtModifyMailboxCode.setText("");
                break;
            case R.id.iv_clean_modify_id_number:
                mEtModifyIdNumber.setText("");
                break;
            case R.id.iv_clean_lock_phone:
                mEtLockMobile.setText("");
                break;
            case R.id.iv_clean_lock_mail_code:
                mEtLockMailboxCode.setText("");
                break;
            case R.id.iv_clean_lock_id_number:
                mEtLockIdNumber.setText("");
                break;
            case R.id.iv_clean_unlock_phone:
                mEtUnlockMobile.setText("");
                break;
            case R.id.iv_clean_unlock_mail_code:
                mEtUnlockMailboxCode.setText("");
                break;
            case R.id.iv_clean_unlock_id_number:
                mEtUnlockIdNumber.setText("");
                break;
            // Only the branch matching modifyaccount runs. Values 0, 1 and 2 pick the modify, lock
            // and unlock forms, and any other value, such as -1, falls through with no request.
            case R.id.send:
                if (modifyaccount == 0) {
                    oldphone = mEtOldMobile.getText().toString();
                    newphone = mEtNewMobile.getText().toString();
                    newMobileCode = mEtMobileCode.getText().toString();
                    modifyMailbox = mEtModifyMailboxCode.getText().toString();
                    modifyIdNumber = mEtModifyIdNumber.getText().toString();
                    // Key arguments come from earlier code responses, not from the inputs. If send
                    // is tapped before a code request succeeds, that key is still null here.
                    modifyAccount(oldphone, newphone, modifykey, newMobileCode, modifyMailboxkey, modifyMailbox, modifyIdNumber);
                } else if (modifyaccount == 1) {
                    lockphone = mEtLockMobile.getText().toString();
                    lockMailboxcode = mEtLockMailboxCode.getText().toString();
                    lockIdNumber = mEtLockIdNumber.getText().toString();
                    lockAccount(lockphone, lockMailboxcode, lockMailboxkey, lockIdNumber);
                } else if (modifyaccount == 2) {
                    unlockphone = mEtUnlockMobile.getText().toString();
                    unlockMobileCode = mEtUnlockMobileCode.getText().toString();
                    unlockMailboxcode = mEtUnlockMailboxCode.getText().toString();
                    unlockIdNumber = mEtUnlockIdNumber.getText().toString();
                    unlockAccount(unlockphone, unlockMobileCode, unlockPhonekey, unlockMailboxkey, unlockMailboxcode, unlockIdNumber);
                }
                break;
            // Here newMobileCode briefly holds the new phone number. Send reassigns it from the
            // code input before it is used as a code.
            case R.id.btn_get_modify_code:
                newMobileCode = mEtNewMobile.getText().toString();
                // Empty input and a malformed number each stop with a toast, so neither starts a
                // countdown or a request. Only a number that passes ConstUtils.isPhone reaches the
                // else branch.
                if (TextUtils.isEmpty(mEtNewMobile.getText())) {
                    RxToast.normal(mContext, "请输入新手机号").show();
                } else if (!ConstUtils.isPhone(newMobileCode)) {
                    RxToast.normal(mContext, "请输入正确的手机号").show();
                } else {
                    // Countdown of 60 * 1000 = 60000 ms ticking every 1000 ms, i.e. 60 steps, with
                    // "获取验证码" as the button text; it starts before the request, whatever its
                    // outcome.
                    RxTool.countDown(mBtnGetModifyCode, 60 * 1000, 1000, "获取验证码");
                    // Method 6 tags the modify form's SMS code, so its key lands in modifykey.
                    getCode(newMobileCode, 6);
                }
                break;
            case R.id.btn_get_unlock_mobile_code:
                unlockphone = mEtUnlockMobile.getText().toString();
                if (TextUtils.isEmpty(mEtUnlockMobile.getText())) {
                    RxToast.normal(mContext, "请输入手机号").show();
                } else if (!ConstUtils.isPhone(unlockphone)) {
                    RxToast.normal(mContext, "请输入正确的手机号").show();
                } else {
                    RxTool.countDown(mBtnGetUnlockMobileCode, 60 * 1000, 1000, "获取验证码");
                    // Method 3 tags the unlock form's SMS code, so its key lands in
                    // unlockPhonekey.
                    getCode(unlockphone, 3);
                }
                break;
            // The modify form's email code is requested with the old phone, not the new one.
            case R.id.btn_get_modify_mail_code:
                oldphone = mEtOldMobile.getText().toString();
                if (TextUtils.isEmpty(mEtOldMobile.getText())) {
                    RxToast.normal(mContext, "请输入原手机号").show();
                } else if (!ConstUtils.isPhone(oldphone)) {
                    RxToast.normal(mContext, "请输入正确的手机号").show();
                } else {
                    RxTool.countDown(mBtnGetModifyMailCode, 60 * 1000, 1000, "获取验证码");
                    getModifyMailBoxCode(oldphone, 6);
                }
                break;
            case R.id.btn_get_lock_mail_code:
                lockphone = mEtLockMobile.getText().toString();
                if (TextUtils.isEmpty(mEtLockMobile.getText())) {
                    RxToast.normal(mContext, "请输入手机号").show();
                } else if (!ConstUtils.isPhone(lockphone)) {
                    RxToast.normal(mContext, "请输入正确的手机号").show();
                } else {
                    RxTool.countDown(mBtnGetLockMailCode, 60 * 1000, 1000, "获取验证码");
                    // Method 2 tags the lock form, so its email key lands in lockMailboxkey.
                    getModifyMailBoxCode(lockphone, 2);
                }
                break;
            case R.id.btn_get_unlock_mail_code:
                unlockphone = mEtUnlockMobile.getText().toString();
                if (TextUtils.isEmpty(mEtUnlockMobile.getText())) {
                    RxToast.normal(mContext, "请输入手机号").show();
                } else if (!ConstUtils.isPhone(unlockphone)) {
                    RxToast.normal(mContext, "请输入正确的手机号").show();
                } else {
                    RxTool.countDown(mBtnGetUnlockMailCode, 60 * 1000, 1000, "获取验证码");
                    // Unlock reuses method 3, the same number as its SMS request, but this goes to
                    // the email endpoint, so the key lands in unlockMailboxkey.
                    getModifyMailBoxCode(unlockphone, 3);
                }
                break;
        }
    }


    //修改账户
    private void modifyAccount(String oldphone, String newphone, String new_user_key, String code, String register_key,
                               String mailboxCode, String id_number) {

        // Request body keys pair each key (p_key, e_key) with the code the user typed for it
        // (p_code, e_code).
        HashMap<String, Object> map = new HashMap<>();
        // All three account requests send method 2, independent of the numbers used by the code
        // requests.
        map.put("method", 2);
        map.put("phone", oldphone);//原账号手机号
        map.put("new_phone", newphone);//新手机号
        map.put("p_key", new_user_key);//新手机验证码key
        map.put("p_code", code);//新手机验证码
        map.put("e_key", register_key);//邮箱验证码key
        map.put("e_code", mailboxCode);
        map.put("id_number", id_number);//身份证号
        // Only onSuccess is overridden. On success the screen closes; other outcomes are left to
        // JsonCallback.
        OkUtil.postRequest("https://api.example/v2/account/changPhone", "modifyAccount", map,
                new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        RxToast.success("手机号更换成功");
                        finish();
                    }
                });
    }

    //锁定账户
    private void lockAccount(String phone, String mailboxCode, String e_key, String id_number) {
        // Locking needs only the email key and code, with no SMS pair, so the lock form has no
        // phone-code input.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", 2);
        map.put("phone", phone);//原账号手机号
        map.put("e_key", e_key);//邮箱验证码key
        map.put("e_code", mailboxCode);
        map.put("id_number", id_number);//身份证号
        OkUtil.postRequest("https://api.example/v2/account/lock", "modifyAccount", map,
                new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        RxToast.success("账户锁定成功");
                        finish();
                    }
                });
    }

    //解锁账户
    private void unlockAccount(String phone, String mobileCode, String p_key, String e_key, String mailboxCode,
                               String id_number) {
        // Unlocking sends both pairs: the SMS key and code from the unlock phone, and the email
        // key and code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("method", 2);
        map.put("phone", phone);//原账号手机号
        map.put("p_key", p_key);//手机号验证码key
        map.put("p_code", mobileCode);//手机号验证码
        map.put("e_key", e_key);//邮箱验证码key
        map.put("e_code", mailboxCode);
        map.put("id_number", id_number);
        OkUtil.postRequest("https://api.example/v2/account/unlock", "modifyAccount", map,
                new JsonCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(Response<ResponseBean> response) {
                        RxToast.success("账户解锁成功");
                        finish();
                    }
                });
    }


    /**
     * Requests an SMS code for phone. method is final so the callback can read it and store the
     * returned key in the form that asked; numbers other than 6 and 3 store nothing.
     */
    private void getCode(String phone, final int method) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("method", method);
        OkUtil.postRequest("https://api.example/v2/account/lockPhoneCode", "getPhoneCode", map, new JsonCallback<ResponseBean<MobileCodeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MobileCodeBean>> response) {
                // The key goes to the form that made the request, chosen by its method number.
                if (method == 6)
                    modifykey = response.body().data.getKey();
                else if (method == 3)
                    unlockPhonekey = response.body().data.getKey();
            }
        });
    }

    /**
     * Requests an email code linked to phone. Like getCode, it stores the returned key by method
     * number, here 6, 2 or 3, and ignores any other number.
     */
    private void getModifyMailBoxCode(String phone, final int method) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("method", method);
        OkUtil.postRequest("https://api.example/v2/account/lockEmailCode", "getMailBoxCode", map, new JsonCallback<ResponseBean<MobileCodeBean>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MobileCodeBean>> response) {
                // All three forms keep an email key. A later response overwrites an earlier key
                // for the same form.
                if (method == 6)
                    modifyMailboxkey = response.body().data.getKey();
                else if (method == 2)
                    lockMailboxkey = response.body().data.getKey();
                else if (method == 3)
                    unlockMailboxkey = response.body().data.getKey();
            }
        });
    }

    /**
     * Keeps one clear icon in step with its input: visible while there is text, gone when empty.
     */
    private class CustomTextWatcher implements TextWatcher {
        /**
         * Set once in the constructor; only its visibility is changed afterwards.
         */
        private ImageView mImageView;

        public CustomTextWatcher(ImageView imageView) {
            mImageView = imageView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing "1" into an empty field with the icon GONE makes it VISIBLE;
            // deleting back to "" sets it GONE. An icon that is INVISIBLE while text is present is
            // left as it is.
            if (!TextUtils.isEmpty(s) && mImageView.getVisibility() == View.GONE) {
                mImageView.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(s)) {
                mImageView.setVisibility(View.GONE);
            }
        }
    }
}
