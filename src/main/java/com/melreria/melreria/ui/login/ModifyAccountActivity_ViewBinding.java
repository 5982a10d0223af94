/*
 * Binds the views of the account-change screen into fields of ModifyAccountActivity and sends
 * their clicks back to it, using Butter Knife's helpers. Construction looks up each view by
 * resource id under a root view, casts it to the field's type and stores it on the activity. For
 * clickable views it also installs a debouncing listener that forwards to the activity's single
 * onViewClicked method. The binding keeps its own handle to each clickable view so that unbind can
 * detach those listeners after it has cleared the activity's fields. The lifecycle is one
 * construction followed by one unbind; a second unbind throws.
 */
package com.melreria.melreria.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melreria.melreria.R;
import com.melreria.melreria.widgt.IconFontTextView;

/**
 * Implements Butter Knife's Unbinder, so whoever holds this object can release every bound view
 * and listener through one unbind call.
 */
public class ModifyAccountActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is non-null from construction until unbind, and
     * unbind treats null here as "already released".
     */
    private ModifyAccountActivity target;

    /**
     * Handles on the views that got a click listener, one per clickable id. They exist because
     * unbind nulls the activity's fields first and still needs these views afterwards to remove
     * the listeners. Views bound without a listener, such as the edit texts and plain layouts, get
     * no handle here.
     */
    private View backView;
    private View modifyAccountView;
    private View lockAccountView;
    private View cleanOldPhoneView;
    private View mobileCodeView;
    private View getModifyCodeView;
    private View cleanModifyMailCodeView;
    private View getModifyMailCodeView;
    private View cleanModifyIdNumberView;
    private View cbLockAccountView;
    private View cbUnlockAccountView;
    private View cleanLockPhoneView;
    private View cleanLockMailCodeView;
    private View getLockMailCodeView;
    private View cleanLockIdNumberView;
    private View cleanUnlockPhoneView;
    private View unlockMobileCodeView;
    private View getUnlockMobileCodeView;
    private View cleanUnlockMailCodeView;
    private View getUnlockMailCodeView;
    private View cleanUnlockIdNumberView;
    private View sendView;
    private View llCbLockAccountView;
    private View llCbUnlockAccountView;
    private View cleanNewPhoneView;

    @UiThread
    public ModifyAccountActivity_ViewBinding(ModifyAccountActivity target) {
        // Uses the window's decor view as the search root, so this constructor only works once the
        // activity's content view is set. Called earlier, the first required lookup (R.id.back)
        // throws an exception.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyAccountActivity_ViewBinding(final ModifyAccountActivity target, View source) {
        this.target = target;

        // Scratch variable reused by every clickable block. Each block finds the view, casts it
        // into the activity field, copies it into the handle field and then attaches the listener.
        // The copy must happen before the variable is reassigned by the next lookup.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source, using
        // the description string in the message. For example, a layout without R.id.back fails
        // with a message naming "field 'mBack' and method 'onViewClicked'".
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onViewClicked'");
        // castView checks the found view against the requested class and throws with the given
        // description on a mismatch. For example, it would throw if R.id.back were a plain
        // TextView rather than an IconFontTextView.
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", IconFontTextView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap reaches the activity once. Its enabled flag is
        // shared by all such listeners, so near-simultaneous taps on two different controls can
        // also collapse into one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view itself is passed on, and every listener here calls this same
                // method. Any per-control behaviour must therefore be chosen inside onViewClicked
                // from the view it receives.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_account, "field 'mModifyAccount' and method 'onViewClicked'");
        target.mModifyAccount = Utils.castView(view, R.id.modify_account, "field 'mModifyAccount'", Button.class);
        modifyAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lock_account, "field 'mLockAccount' and method 'onViewClicked'");
        target.mLockAccount = Utils.castView(view, R.id.lock_account, "field 'mLockAccount'", Button.class);
        lockAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views that need no click handling are bound with findRequiredViewAsType, which does the
        // lookup and the cast in one call and throws in the same cases. They get no listener and
        // no handle field.
        target.mEtOldMobile = Utils.findRequiredViewAsType(source, R.id.et_old_mobile, "field 'mEtOldMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_old_phone, "field 'mIvCleanOldPhone' and method 'onViewClicked'");
        target.mIvCleanOldPhone = Utils.castView(view, R.id.iv_clean_old_phone, "field 'mIvCleanOldPhone'", ImageView.class);
        cleanOldPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both edit texts are bound here without listeners. The clickable image tied to the new
        // number, iv_clean_new_phone, is bound at the very end of the constructor, so its lookup
        // order differs from its place on screen.
        target.mEtNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'mEtNewMobile'", EditText.class);
        target.mEtMobileCode = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'mEtMobileCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_mobile_code, "field 'mIvMobileCode' and method 'onViewClicked'");
        target.mIvMobileCode = Utils.castView(view, R.id.iv_mobile_code, "field 'mIvMobileCode'", ImageView.class);
        mobileCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each button gets the same forwarding listener as the image views. The buttons and the
        // images are told apart only by the view that onViewClicked receives.
        view = Utils.findRequiredView(source, R.id.btn_get_modify_code, "field 'mBtnGetModifyCode' and method 'onViewClicked'");
        target.mBtnGetModifyCode = Utils.castView(view, R.id.btn_get_modify_code, "field 'mBtnGetModifyCode'", Button.class);
        getModifyCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtModifyMailboxCode = Utils.findRequiredViewAsType(source, R.id.et_modify_mailbox_code, "field 'mEtModifyMailboxCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_modify_mail_code, "field 'mIvCleanModifyMailCode' and method 'onViewClicked'");
        target.mIvCleanModifyMailCode = Utils.castView(view, R.id.iv_clean_modify_mail_code, "field 'mIvCleanModifyMailCode'", ImageView.class);
        cleanModifyMailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_modify_mail_code, "field 'mBtnGetModifyMailCode' and method 'onViewClicked'");
        target.mBtnGetModifyMailCode = Utils.castView(view, R.id.btn_get_modify_mail_code, "field 'mBtnGetModifyMailCode'", Button.class);
        getModifyMailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtModifyIdNumber = Utils.findRequiredViewAsType(source, R.id.et_modify_id_number, "field 'mEtModifyIdNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_modify_id_number, "field 'mIvCleanModifyIdNumber' and method 'onViewClicked'");
        target.mIvCleanModifyIdNumber = Utils.castView(view, R.id.iv_clean_modify_id_number, "field 'mIvCleanModifyIdNumber'", ImageView.class);
        cleanModifyIdNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlModifyAccout = Utils.findRequiredViewAsType(source, R.id.ll_modify_accout, "field 'mLlModifyAccout'", LinearLayout.class);
        // The two check boxes and the layouts ll_cb_lock_account and ll_cb_unlock_account, bound
        // further down, all have listeners. A tap on a checkbox and a tap on its layout therefore
        // reach onViewClicked as different views with different ids.
        view = Utils.findRequiredView(source, R.id.cb_lock_account, "field 'mCbLockAccount' and method 'onViewClicked'");
        target.mCbLockAccount = Utils.castView(view, R.id.cb_lock_account, "field 'mCbLockAccount'", CheckBox.class);
        cbLockAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_unlock_account, "field 'mCbUnlockAccount' and method 'onViewClicked'");
        target.mCbUnlockAccount = Utils.castView(view, R.id.cb_unlock_account, "field 'mCbUnlockAccount'", CheckBox.class);
        cbUnlockAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtLockMobile = Utils.findRequiredViewAsType(source, R.id.et_lock_mobile, "field 'mEtLockMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_lock_phone, "field 'mIvCleanLockPhone' and method 'onViewClicked'");
        target.mIvCleanLockPhone = Utils.castView(view, R.id.iv_clean_lock_phone, "field 'mIvCleanLockPhone'", ImageView.class);
        cleanLockPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtLockMailboxCode = Utils.findRequiredViewAsType(source, R.id.et_lock_mailbox_code, "field 'mEtLockMailboxCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_lock_mail_code, "field 'mIvCleanLockMailCode' and method 'onViewClicked'");
        target.mIvCleanLockMailCode = Utils.castView(view, R.id.iv_clean_lock_mail_code, "field 'mIvCleanLockMailCode'", ImageView.class);
        cleanLockMailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_lock_mail_code, "field 'mBtnGetLockMailCode' and method 'onViewClicked'");
        target.mBtnGetLockMailCode = Utils.castView(view, R.id.btn_get_lock_mail_code, "field 'mBtnGetLockMailCode'", Button.class);
        getLockMailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtLockIdNumber = Utils.findRequiredViewAsType(source, R.id.et_lock_id_number, "field 'mEtLockIdNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_lock_id_number, "field 'mIvCleanLockIdNumber' and method 'onViewClicked'");
        target.mIvCleanLockIdNumber = Utils.castView(view, R.id.iv_clean_lock_id_number, "field 'mIvCleanLockIdNumber'", ImageView.class);
        cleanLockIdNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Container layouts are bound only so the activity can reach them; they get no listener,
        // and unbind simply nulls them.
        target.mLlLockAccount = Utils.findRequiredViewAsType(source, R.id.ll_lock_account, "field 'mLlLockAccount'", LinearLayout.class);
        target.mEtUnlockMobile = Utils.findRequiredViewAsType(source, R.id.et_unlock_mobile, "field 'mEtUnlockMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_unlock_phone, "field 'mIvCleanUnlockPhone' and method 'onViewClicked'");
        target.mIvCleanUnlockPhone = Utils.castView(view, R.id.iv_clean_unlock_phone, "field 'mIvCleanUnlockPhone'", ImageView.class);
        cleanUnlockPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtUnlockMobileCode = Utils.findRequiredViewAsType(source, R.id.et_unlock_mobile_code, "field 'mEtUnlockMobileCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_unlock_mobile_code, "field 'mIvUnlockMobileCode' and method 'onViewClicked'");
        target.mIvUnlockMobileCode = Utils.castView(view, R.id.iv_unlock_mobile_code, "field 'mIvUnlockMobileCode'", ImageView.class);
        unlockMobileCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_unlock_mobile_code, "field 'mBtnGetUnlockMobileCode' and method 'onViewClicked'");
        target.mBtnGetUnlockMobileCode = Utils.castView(view, R.id.btn_get_unlock_mobile_code, "field 'mBtnGetUnlockMobileCode'", Button.class);
        getUnlockMobileCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtUnlockMailboxCode = Utils.findRequiredViewAsType(source, R.id.et_unlock_mailbox_code, "field 'mEtUnlockMailboxCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_unlock_mail_code, "field 'mIvCleanUnlockMailCode' and method 'onViewClicked'");
        target.mIvCleanUnlockMailCode = Utils.castView(view, R.id.iv_clean_unlock_mail_code, "field 'mIvCleanUnlockMailCode'", ImageView.class);
        cleanUnlockMailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_get_unlock_mail_code, "field 'mBtnGetUnlockMailCode' and method 'onViewClicked'");
        target.mBtnGetUnlockMailCode = Utils.castView(view, R.id.btn_get_unlock_mail_code, "field 'mBtnGetUnlockMailCode'", Button.class);
        getUnlockMailCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtUnlockIdNumber = Utils.findRequiredViewAsType(source, R.id.et_unlock_id_number, "field 'mEtUnlockIdNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clean_unlock_id_number, "field 'mIvCleanUnlockIdNumber' and method 'onViewClicked'");
        target.mIvCleanUnlockIdNumber = Utils.castView(view, R.id.iv_clean_unlock_id_number, "field 'mIvCleanUnlockIdNumber'", ImageView.class);
        cleanUnlockIdNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mLlUnlockAccount = Utils.findRequiredViewAsType(source, R.id.ll_unlock_account, "field 'mLlUnlockAccount'", LinearLayout.class);
        target.mLlLockUnlockAccount = Utils.findRequiredViewAsType(source, R.id.ll_lock_unlock_account, "field 'mLlLockUnlockAccount'", LinearLayout.class);
        // Lookups run strictly in sequence and the first missing or mistyped id throws. A bad id
        // here would leave every field bound above already set on the activity and every field
        // below still unset.
        view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onViewClicked'");
        target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", Button.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Bound as a TextView with no listener, so only the activity's own code touches it.
        target.mTvModifyAccountRule = Utils.findRequiredViewAsType(source, R.id.tv_modify_account_rule, "field 'mTvModifyAccountRule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_cb_lock_account, "field 'mLlCbLockAccount' and method 'onViewClicked'");
        target.mLlCbLockAccount = Utils.castView(view, R.id.ll_cb_lock_account, "field 'mLlCbLockAccount'", LinearLayout.class);
        llCbLockAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cb_unlock_account, "field 'mLlCbUnlockAccount' and method 'onViewClicked'");
        target.mLlCbUnlockAccount = Utils.castView(view, R.id.ll_cb_unlock_account, "field 'mLlCbUnlockAccount'", LinearLayout.class);
        llCbUnlockAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Last lookup. If it succeeds, every field that unbind later clears has been set and every
        // handle that unbind dereferences is non-null.
        view = Utils.findRequiredView(source, R.id.iv_clean_new_phone, "field 'mIvCleanNewPhone' and method 'onViewClicked'");
        target.mIvCleanNewPhone = Utils.castView(view, R.id.iv_clean_new_phone, "field 'mIvCleanNewPhone'", ImageView.class);
        cleanNewPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the rest of the method can
        // still reach the activity while this.target already marks the binding as released.
        ModifyAccountActivity target = this.target;
        // Without this check a second call would fail later with a NullPointerException at
        // backView, whose handle was nulled by the first call. The explicit exception gives a
        // clear message and stops before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every activity field the constructor set, including those bound without
        // listeners, so the activity no longer holds any of these views. Activity code that reads
        // them after unbind sees null.
        target.mBack = null;
        target.mModifyAccount = null;
        target.mLockAccount = null;
        target.mEtOldMobile = null;
        target.mIvCleanOldPhone = null;
        target.mEtNewMobile = null;
        target.mEtMobileCode = null;
        target.mIvMobileCode = null;
        target.mBtnGetModifyCode = null;
        target.mEtModifyMailboxCode = null;
        target.mIvCleanModifyMailCode = null;
        target.mBtnGetModifyMailCode = null;
        target.mEtModifyIdNumber = null;
        target.mIvCleanModifyIdNumber = null;
        target.mLlModifyAccout = null;
        target.mCbLockAccount = null;
        target.mCbUnlockAccount = null;
        target.mEtLockMobile = null;
        target.mIvCleanLockPhone = null;
        target.mEtLockMailboxCode = null;
        target.mIvCleanLockMailCode = null;
        target.mBtnGetLockMailCode = null;
        target.mEtLockIdNumber = null;
        target.mIvCleanLockIdNumber = null;
        target.mLlLockAccount = null;
        target.mEtUnlockMobile = null;
        target.mIvCleanUnlockPhone = null;
        target.mEtUnlockMobileCode = null;
        target.mIvUnlockMobileCode = null;
        target.mBtnGetUnlockMobileCode = null;
        target.mEtUnlockMailboxCode = null;
        target.mIvCleanUnlockMailCode = null;
        target.mBtnGetUnlockMailCode = null;
        target.mEtUnlockIdNumber = null;
        target.mIvCleanUnlockIdNumber = null;
        target.mLlUnlockAccount = null;
        target.mLlLockUnlockAccount = null;
        target.mSend = null;
        target.mTvModifyAccountRule = null;
        target.mLlCbLockAccount = null;
        target.mLlCbUnlockAccount = null;
        target.mIvCleanNewPhone = null;

        // Each listener is an anonymous class that captures the activity, so removing it from the
        // view breaks the view-to-activity reference. Nulling the handle afterwards means this
        // binding holds no view either.
        backView.setOnClickListener(null);
        backView = null;
        modifyAccountView.setOnClickListener(null);
        modifyAccountView = null;
        lockAccountView.setOnClickListener(null);
        lockAccountView = null;
        cleanOldPhoneView.setOnClickListener(null);
        cleanOldPhoneView = null;
        mobileCodeView.setOnClickListener(null);
        mobileCodeView = null;
        getModifyCodeView.setOnClickListener(null);
        getModifyCodeView = null;
        cleanModifyMailCodeView.setOnClickListener(null);
        cleanModifyMailCodeView = null;
        getModifyMailCodeView.setOnClickListener(null);
        getModifyMailCodeView = null;
        cleanModifyIdNumberView.setOnClickListener(null);
        cleanModifyIdNumberView = null;
        cbLockAccountView.setOnClickListener(null);
        cbLockAccountView = null;
        cbUnlockAccountView.setOnClickListener(null);
        cbUnlockAccountView = null;
        cleanLockPhoneView.setOnClickListener(null);
        cleanLockPhoneView = null;
        cleanLockMailCodeView.setOnClickListener(null);
        cleanLockMailCodeView = null;
        getLockMailCodeView.setOnClickListener(null);
        getLockMailCodeView = null;
        cleanLockIdNumberView.setOnClickListener(null);
        cleanLockIdNumberView = null;
        cleanUnlockPhoneView.setOnClickListener(null);
        cleanUnlockPhoneView = null;
        unlockMobileCodeView.setOnClickListener(null);
        unlockMobileCodeView = null;
        getUnlockMobileCodeView.setOnClickListener(null);
        getUnlockMobileCodeView = null;
        cleanUnlockMailCodeView.setOnClickListener(null);
        cleanUnlockMailCodeView = null;
        getUnlockMailCodeView.setOnClickListener(null);
        getUnlockMailCodeView = null;
        cleanUnlockIdNumberView.setOnClickListener(null);
        cleanUnlockIdNumberView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        llCbLockAccountView.setOnClickListener(null);
        llCbLockAccountView = null;
        llCbUnlockAccountView.setOnClickListener(null);
        llCbUnlockAccountView = null;
        // Last handle released. From here the binding holds no references, and binding again
        // requires constructing a new instance, since unbind cannot be reversed.
        cleanNewPhoneView.setOnClickListener(null);
        cleanNewPhoneView = null;
    }
}
