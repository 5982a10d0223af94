/*
 * Checks the account screen's phone change and its lock and unlock flows against the test server.
 * Each flow fills phone, e-mail code and ID number fields on one form and submits with the shared
 * send button. The codes come from server.lastCode for the phone or e-mail. Lock state is read
 * from the Store.User object, and the lock's effect is shown by a refused sign-in.
 */
package com.melreria.melreria.ui.login;

import android.widget.CheckBox;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.user.NewLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ModifyAccountActivityTest extends ServerTestBase {
    /**
     * E-mail and ID number of the signed-in test account. The e-mail codes are looked up on the
     * server under this e-mail.
     */
    private static final String EMAIL = "zhangwei@mail.example";
    private static final String ID_NUMBER = "110101199001011237";

    private ModifyAccountActivity open() {
        return Robolectric.buildActivity(ModifyAccountActivity.class).setup().get();
    }

    /** The new phone's SMS code, the e-mail code and the ID number move the account to the new phone; the screen says so and closes. */
    @Test
    public void changesPhoneNumber() {
        ModifyAccountActivity activity = open();
        type(activity, R.id.et_old_mobile, "13800000001");
        // Asks the server to send an e-mail code to the account's address before the new phone's
        // code is requested.
        click(activity, R.id.btn_get_modify_mail_code);
        type(activity, R.id.et_modify_mailbox_code, server.lastCode(EMAIL));
        type(activity, R.id.et_new_mobile, "13900000007");
        click(activity, R.id.btn_get_modify_code);
        type(activity, R.id.et_mobile_code, server.lastCode("13900000007"));
        type(activity, R.id.et_modify_id_number, ID_NUMBER);
        click(activity, R.id.send);

        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The old phone no longer finds a user, and the new phone finds the same account, id 1.
        assertNull(server.store().userByPhone("86", "13800000001"));
        assertEquals(1, server.store().userByPhone("86", "13900000007").id);
    }

    /** A locked account is refused at sign-in until it is unlocked (each says so and closes); unlocking an unlocked one is refused. */
    @Test
    public void locksAndUnlocksAccount() {
        Store.User user = server.store().userByPhone("86", "13800000001");
        ModifyAccountActivity activity = open();
        // Switches the form to the lock section, then picks the unlock option within it.
        click(activity, R.id.lock_account);
        click(activity, R.id.ll_cb_unlock_account);
        unlock(activity);
        // Unlocking an account that is not locked is refused with a toast. The test then opens a
        // new screen for the next step.
        assertTrue(ShadowToast.showedToast("账户未被锁定！"));

        activity = open();
        click(activity, R.id.lock_account);
        click(activity, R.id.ll_cb_lock_account);
        type(activity, R.id.et_lock_mobile, "13800000001");
        click(activity, R.id.btn_get_lock_mail_code);
        type(activity, R.id.et_lock_mailbox_code, server.lastCode(EMAIL));
        type(activity, R.id.et_lock_id_number, ID_NUMBER);
        click(activity, R.id.send);
        assertEquals("账户锁定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The same Store.User object read before the lock now has locked set.
        assertTrue(user.locked);
        // Signs in with the locked account's phone and password; the refusal toast shows the lock
        // took effect.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.et_input_account, "13800000001");
        type(login, R.id.et_input_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        assertTrue(ShadowToast.showedToast("您的账户已被锁定"));

        activity = open();
        click(activity, R.id.lock_account);
        click(activity, R.id.ll_cb_unlock_account);
        unlock(activity);
        assertEquals("账户解锁成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertFalse(user.locked);
    }

    /**
     * Fills in the unlock form and submits it. It asks for a phone code and an e-mail code in that
     * order, typing each one from the server's record.
     */
    private void unlock(ModifyAccountActivity activity) {
        type(activity, R.id.et_unlock_mobile, "13800000001");
        click(activity, R.id.btn_get_unlock_mobile_code);
        type(activity, R.id.et_unlock_mobile_code, server.lastCode("13800000001"));
        click(activity, R.id.btn_get_unlock_mail_code);
        type(activity, R.id.et_unlock_mailbox_code, server.lastCode(EMAIL));
        type(activity, R.id.et_unlock_id_number, ID_NUMBER);
        click(activity, R.id.send);
    }

}
