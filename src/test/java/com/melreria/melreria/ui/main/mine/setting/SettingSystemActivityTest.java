/*
 * Exercises the settings screen's account actions against the test server: sign-in password, safe
 * e-mail, pay password, cache clearing and logout. openSettings saves the account name, signs the
 * given phone in, opens settings from the Mine tab's fragment and returns that user's store
 * record, whose fields each test checks after a request. Dialogs are opened through row buttons
 * and read back as the latest dialog, filled through their EditTexts and submitted with a settle,
 * so the server's reply has been applied before any assertion. Codes sent by e-mail or SMS are
 * read back from the server's record of the last code sent to an address.
 */
package com.melreria.melreria.ui.main.mine.setting;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.user.NewLoginActivity;
import com.melreria.melreria.ui.dialog.SettingPayPwdDialog;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.SharedPreferenceUtil;
import com.melreria.melreria.widgt.ArrowTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingSystemActivityTest extends ServerTestBase {
    private SettingSystemActivity settings;

    /** Signs the user in and opens the settings from the Mine tab. */
    private Store.User openSettings(String phone) {
        // Saved before signing in; logsOut checks that this value survives while the token is
        // cleared.
        SharedPreferenceUtil.saveString("user_account", phone);
        HomeActivity home = signInAtHome(phone);
        // The store's own record of the user, so tests read password, e-mail and pay password
        // changes straight from it.
        Store.User me = server.store().userByPhone("86", phone);
        click(home, R.id.tv_tab_mine);
        home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView().findViewById(R.id.iv_user_setting).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingSystemActivity.class.getName(), intent.getComponent().getClassName());
        // Each call replaces the field, so after a second openSettings the rows are read from the
        // new screen.
        settings = Robolectric.buildActivity(SettingSystemActivity.class, intent).setup().visible().get();
        return me;
    }

    private ArrowTextView row(int id) {
        return settings.findViewById(id);
    }

    /** Taps a button of a settings row and returns the dialog it opens. */
    private static Dialog open(View button) {
        button.performClick();
        // Relies on the click showing exactly one new dialog, since only the most recently shown
        // dialog is returned.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Shares its name with the base class helper but fills a dialog; that is why signsIn calls the
     * base version through the class name.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private void submit(Dialog dialog) {
        dialog.findViewById(R.id.tv_submit).performClick();
        // The settle after the click lets the request reach the server and its reply reach the
        // dialog before the caller asserts.
        settle();
    }

    /** Signs in on the sign-in screen; whether the home screen opened. */
    private boolean signsIn(String phone, String password) {
        // A fresh sign-in screen, apart from the settings activity, so each call tries the
        // password the server holds now.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ServerTestBase.type(login, R.id.et_input_account, phone);
        ServerTestBase.type(login, R.id.et_input_password, password);
        ((CheckBox) login.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(login, R.id.btn_login);
        Intent next = shadowOf(login).getNextStartedActivity();
        // A refused sign-in starts no screen, so a null next intent counts as failure.
        return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
    }

    /** A new sign-in password; the old one no longer signs in, the new one does; my session is the new token. */
    @Test
    public void changesSignInPassword() {
        Store.User me = openSettings("13800000001");
        Dialog dialog = open(row(R.id.atv_login_password).getTvButtonOne());
        type(dialog, R.id.et_old_pwd, "123456");
        type(dialog, R.id.et_new_pwd, "654321");
        type(dialog, R.id.et_again_pwd, "654321");
        submit(dialog);
        assertFalse(dialog.isShowing());
        // The store holds the new password, and the token saved in preferences is one of the
        // user's tokens, so the session is still valid after the change.
        assertEquals("654321", me.password);
        assertTrue(me.tokens.contains(SharedPreferenceUtil.getString("user_token")));

        // The old password now fails with the server's error toast, and the new one opens the home
        // screen.
        assertFalse(signsIn("13800000001", "123456"));
        assertTrue(ShadowToast.showedToast("用户名或者密码错误"));
        assertTrue(signsIn("13800000001", "654321"));
    }

    /** A wrong old password shows the server's error; the password stays and the dialog stays open. */
    @Test
    public void refusesWrongOldPassword() {
        Store.User me = openSettings("13800000001");
        Dialog dialog = open(row(R.id.atv_login_password).getTvButtonOne());
        type(dialog, R.id.et_old_pwd, "111111");
        type(dialog, R.id.et_new_pwd, "654321");
        type(dialog, R.id.et_again_pwd, "654321");
        submit(dialog);
        // The toast carries the server's message, and the dialog stays open so the user can retry.
        assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("123456", me.password);
    }

    /** 王强 has no safe e-mail; he binds one with the code sent to it. */
    @Test
    public void bindsSafeEmail() {
        Store.User me = openSettings("13800000003");
        // The second button, for binding, is visible only while the account has no safe e-mail.
        assertEquals(View.VISIBLE, row(R.id.atv_email).getTvButtonTwo().getVisibility());
        Dialog dialog = open(row(R.id.atv_email).getTvButtonTwo());
        type(dialog, R.id.et_email_input, "wangqiang@mail.example");
        // Asks the server to send a code to the typed address; the settle lets that finish before
        // the code is read back.
        dialog.findViewById(R.id.tv_verify_num).performClick();
        settle();
        type(dialog, R.id.et_verify_num_input, server.lastCode("wangqiang@mail.example"));
        submit(dialog);
        assertEquals("wangqiang@mail.example", me.email);
        assertEquals("绑定邮箱成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    /** 张伟 changes his safe e-mail with the code sent to the old one. */
    @Test
    public void changesSafeEmail() {
        Store.User me = openSettings("13800000001");
        assertEquals("zhangwei@mail.example", row(R.id.atv_email).getTvSubTitle().getText().toString());
        Dialog dialog = open(row(R.id.atv_email).getTvButtonOne());
        // The old address is prefilled in the dialog, and the code is read back from that old
        // address, not from the new one.
        assertEquals("zhangwei@mail.example", ((TextView) dialog.findViewById(R.id.et_email_old)).getText().toString());
        dialog.findViewById(R.id.tv_verify_num).performClick();
        settle();
        type(dialog, R.id.et_verify_num_input, server.lastCode("zhangwei@mail.example"));
        type(dialog, R.id.et_email_new, "zw@mail.example");
        submit(dialog);
        assertEquals("zw@mail.example", me.email);
        assertFalse(dialog.isShowing());
    }

    /** A wrong code is refused by the server; the address stays. */
    @Test
    public void refusesWrongEmailCode() {
        Store.User me = openSettings("13800000001");
        Dialog dialog = open(row(R.id.atv_email).getTvButtonOne());
        dialog.findViewById(R.id.tv_verify_num).performClick();
        settle();
        String code = server.lastCode("zhangwei@mail.example");
        // Types a code that is never the real one: 111111 if the real code happens to be 000000,
        // otherwise 000000.
        type(dialog, R.id.et_verify_num_input, code.equals("000000") ? "111111" : "000000");
        type(dialog, R.id.et_email_new, "zw@mail.example");
        submit(dialog);
        assertEquals("手机号或验证码不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals("zhangwei@mail.example", me.email);
    }

    /** 张伟 sets a first pay password; entries that differ are refused by the dialog itself. */
    @Test
    public void setsPayPassword() {
        Store.User me = openSettings("13800000001");
        // The third button offers a first pay password only while none is set; this account's
        // pay_password starts null.
        assertEquals(View.VISIBLE, row(R.id.atv_pay_pwd).getTvButtonThree().getVisibility());
        Dialog dialog = open(row(R.id.atv_pay_pwd).getTvButtonThree());
        type(dialog, R.id.et_new_pwd, "246810");
        // The entries differ in the last digit, so the dialog refuses before any request and the
        // stored value stays null.
        type(dialog, R.id.et_again_pwd, "246811");
        submit(dialog);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(me.pay_password);

        // The same dialog, still open after the refusal, now retried with matching entries.
        type(dialog, R.id.et_again_pwd, "246810");
        submit(dialog);
        assertEquals("246810", me.pay_password);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // settings opened again offer no second first password
        openSettings("13800000001");
        // The third button is GONE, not merely invisible, once the account has a pay password.
        assertEquals(View.GONE, row(R.id.atv_pay_pwd).getTvButtonThree().getVisibility());
    }

    /** The server refuses a second first pay password. */
    @Test
    public void refusesSecondFirstPayPassword() {
        Store.User me = openSettings("13700000007");
        // This account already has pay password 135790, so its row hides the first-password
        // button; the dialog is built by hand so that the server's own refusal can be reached.
        SettingPayPwdDialog dialog = new SettingPayPwdDialog(settings);
        // The settings activity receives the dialog's entries, as it does when the dialog is
        // opened from the row.
        dialog.setSettingPayPwdListener(settings);
        dialog.show();
        type(dialog, R.id.et_new_pwd, "000000");
        type(dialog, R.id.et_again_pwd, "000000");
        submit(dialog);
        assertEquals("支付密码已设置！", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", me.pay_password);
    }

    /** 李明 changes his pay password; a wrong old one shows the server's error. */
    @Test
    public void changesPayPassword() {
        Store.User me = openSettings("13700000007");
        assertEquals(View.GONE, row(R.id.atv_pay_pwd).getTvButtonThree().getVisibility());
        Dialog dialog = open(row(R.id.atv_pay_pwd).getTvButtonTwo());
        // 000000 is not this account's pay password, so the server refuses and 135790 stays
        // stored.
        type(dialog, R.id.et_old_pwd, "000000");
        type(dialog, R.id.et_new_pwd, "975310");
        type(dialog, R.id.et_again_pwd, "975310");
        submit(dialog);
        assertEquals("支付密码错误！", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", me.pay_password);

        // The token from before the change is kept, to check that a successful change hands back a
        // different one.
        String token = SharedPreferenceUtil.getString("user_token");
        // Only the old password is retyped; the new and repeat fields keep 975310 from the first
        // attempt.
        type(dialog, R.id.et_old_pwd, "135790");
        submit(dialog);
        assertEquals("975310", me.pay_password);
        assertFalse(dialog.isShowing());
        // A pay password change replaces the session token, and the new one is among the user's
        // tokens.
        assertNotEquals(token, SharedPreferenceUtil.getString("user_token"));
        assertTrue(me.tokens.contains(SharedPreferenceUtil.getString("user_token")));
    }

    /**
     * 李明 recovers his pay password with the phone code, the e-mail code and his ID number: a new one by SMS; a
     * wrong e-mail code first is refused and uses up neither code, so the retry with the same phone code succeeds.
     */
    @Test
    public void recoversPayPassword() {
        Store.User me = openSettings("13700000007");
        Dialog dialog = open(row(R.id.atv_pay_pwd).getTvButtonOne());
        // Both send-code buttons are tapped before a single settle, so the SMS code and the e-mail
        // code are both issued.
        dialog.findViewById(R.id.tv_phone).performClick();
        dialog.findViewById(R.id.tv_email).performClick();
        settle();
        String emailCode = server.lastCode("liming@mail.example");
        type(dialog, R.id.et_verify_phone, server.lastCode("13700000007"));
        // A wrong e-mail code, chosen as in refusesWrongEmailCode so it never equals the real one.
        type(dialog, R.id.et_verify_email, emailCode.equals("000000") ? "111111" : "000000");
        type(dialog, R.id.et_identity_num, "110108199404160039");
        submit(dialog);
        assertEquals("手机号或验证码不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", me.pay_password);

        // Only the e-mail code is corrected and the phone code typed earlier is reused, so the
        // refused attempt must not have used it up.
        type(dialog, R.id.et_verify_email, emailCode);
        submit(dialog);
        assertEquals("支付密码已发送到您的手机", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNotEquals("135790", me.pay_password);
        // The new pay password equals the last code sent to the phone, which is how the SMS
        // carries it.
        assertEquals(me.pay_password, server.lastCode("13700000007"));
    }

    /** Another ID number is refused by the server; a malformed one by the dialog; the pay password stays. */
    @Test
    public void refusesRecoveryWithWrongIdNumber() {
        Store.User me = openSettings("13700000007");
        Dialog dialog = open(row(R.id.atv_pay_pwd).getTvButtonOne());
        dialog.findViewById(R.id.tv_phone).performClick();
        dialog.findViewById(R.id.tv_email).performClick();
        settle();
        type(dialog, R.id.et_verify_phone, server.lastCode("13700000007"));
        type(dialog, R.id.et_verify_email, server.lastCode("liming@mail.example"));
        // This number is refused by the dialog itself, as its toast shows, so no request reaches
        // the server.
        type(dialog, R.id.et_identity_num, "110108199404160038");
        submit(dialog);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        // This number passes the dialog's check, so the refusal now comes from the server.
        type(dialog, R.id.et_identity_num, "110108199404160055");
        submit(dialog);
        assertEquals("身份证错误！", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", me.pay_password);
        assertTrue(dialog.isShowing());
    }

    /** Clearing the cache empties it and the size shown drops to 0K. */
    @Test
    public void clearsCache() throws IOException {
        // A 3 KB file inside the app cache, so the size shown when settings open is 3K.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "glide/picture.bin");
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // 3 * 1024 bytes, exactly the 3K the clean row must show.
            out.write(new byte[3 * 1024]);
        }
        openSettings("13800000001");
        assertEquals("3K", row(R.id.atv_clean).getTvButtonOne().getText().toString());
        Dialog dialog = open(row(R.id.atv_clean));
        // Confirming clears at once: the label and the file are checked before any settle.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertEquals("0K", row(R.id.atv_clean).getTvButtonOne().getText().toString());
        assertFalse(cache.exists());
        settle();
        // Tapping the row again with an empty cache shows a toast instead of the dialog.
        row(R.id.atv_clean).performClick();
        assertTrue(ShadowToast.showedToast("缓存为0"));
    }

    /** Logging out opens the sign-in screen; the token is gone, the account name kept. */
    @Test
    public void logsOut() {
        openSettings("13800000001");
        Dialog dialog = open(settings.findViewById(R.id.btn_logout));
        // Confirming starts the sign-in screen and finishes settings.
        dialog.findViewById(R.id.tv_sure).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // After logout the token reads back as an empty string, while the account name saved in
        // openSettings is kept.
        assertEquals("", SharedPreferenceUtil.getString("user_token"));
        assertEquals("13800000001", SharedPreferenceUtil.getString("user_account"));
    }
}
