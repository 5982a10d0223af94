/*
 * Checks registration. A full form with a fresh phone creates the account, which can then sign in
 * and show its default name. The form's own checks refuse a bad phone, a missing code and a
 * missing sex before any request. The server refuses a wrong code and a phone already in use.
 * requestCode types the phone, asks for a code and copies in the one the server recorded.
 */
package com.melreria.melreria.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistActivityTest extends ServerTestBase {

    /** Asks for a code for the phone and types in what the server sent. */
    void requestCode(Activity activity, String phone) {
        type(activity, R.id.et_mobile, phone);
        activity.findViewById(R.id.btn_get_code).performClick();
        settle();
        // Once a code has been sent, the get-code button is disabled.
        assertFalse(activity.findViewById(R.id.btn_get_code).isEnabled());
        type(activity, R.id.et_code, server.lastCode(phone));
    }

    /** A new phone registers with an SMS code, a password and a sex; the account then exists and signs in. */
    @Test
    public void registersNewAccount() {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        requestCode(activity, "13900000009");
        type(activity, R.id.et_password, "abcdef");
        activity.findViewById(R.id.ll_sex_women).performClick();
        activity.findViewById(R.id.btn_regist).performClick();
        settle();

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Store.User user = server.store().userByPhone("86", "13900000009");
        assertNotNull(user);
        assertEquals("abcdef", user.password);
        // Choosing the women option stores sex 0.
        assertEquals(0, user.sex);

        // the new account signs in; its Mine tab shows it
        HomeActivity home = signInAtHome("13900000009");
        click(home, R.id.tv_tab_mine);
        View mine = home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView();
        // The new account's default name ends in the last four digits of its phone.
        assertEquals("用户0009", ((TextView) mine.findViewById(R.id.tv_user_name)).getText().toString());
    }

    /** A wrong code and a phone in use are refused with the server's error; the form's own checks come first. */
    @Test
    public void refusesWrongCodeUsedPhoneAndIncompleteForm() {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        type(activity, R.id.et_mobile, "12345");
        activity.findViewById(R.id.btn_get_code).performClick();
        // A five-digit phone is refused by the form before any code is requested.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.btn_regist).performClick();
        // Registering before requesting a code is refused by the form.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        requestCode(activity, "13900000009");
        type(activity, R.id.et_password, "abcdef");
        activity.findViewById(R.id.btn_regist).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_sex_men).performClick();
        // Types a code that surely differs from the one sent: 111111 if the real code happens to
        // be 000000, otherwise 000000.
        type(activity, R.id.et_code, "000000".equals(server.lastCode("13900000009")) ? "111111" : "000000");
        activity.findViewById(R.id.btn_regist).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("手机号或验证码不正确！"));
        assertNull(server.store().userByPhone("86", "13900000009"));

        RegistActivity used = Robolectric.buildActivity(RegistActivity.class).setup().get();
        requestCode(used, "13800000001");
        type(used, R.id.et_password, "abcdef");
        used.findViewById(R.id.ll_sex_men).performClick();
        used.findViewById(R.id.btn_regist).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("手机号已被使用"));
        // After the "phone in use" refusal, the screen stays open.
        assertFalse(used.isFinishing());
    }
}
