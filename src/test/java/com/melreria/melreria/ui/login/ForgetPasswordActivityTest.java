/*
 * Checks the password reset screen. A code request for an unknown phone is refused with a toast.
 * For a known phone, the code the server recorded, together with a new password, changes the
 * stored password and finishes the screen.
 */
package com.melreria.melreria.ui.login;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ForgetPasswordActivityTest extends ServerTestBase {

    /** An SMS code sets a new password for an existing phone; an unknown phone gets no code. */
    @Test
    public void resetsPasswordWithSmsCode() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.et_mobile, "13900000009");
        activity.findViewById(R.id.btn_get_code).performClick();
        settle();
        // showedToast checks every toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("手机号或验证码不正确！"));

        type(activity, R.id.et_mobile, "13800000002");
        activity.findViewById(R.id.btn_get_code).performClick();
        settle();
        // The test server keeps the last code it sent to each phone, so the test types in exactly
        // what an SMS would carry.
        type(activity, R.id.et_code, server.lastCode("13800000002"));
        type(activity, R.id.et_password, "newpass");
        activity.findViewById(R.id.btn_regist).performClick();
        settle();

        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The server's stored user now carries the new password.
        assertEquals("newpass", server.store().userByPhone("86", "13800000002").password);
    }
}
