/*
 * Drives WeChat sign-in for a WeChat identity that no account is bound to, which lands on the
 * phone binding screen. A wrong SMS code is sent first and must show the server's error and start
 * nothing. The server's real code is sent next and must open home, with the store holding the new
 * user under the WeChat union id. The saved token must resolve to that same user.
 */
package com.melreria.melreria.ui.activity.user;

import android.content.Intent;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WechatBindPhoneActivityTest extends ServerTestBase {

    /** Sex, phone and SMS code bind a new account to the WeChat ids; a wrong code shows the server's error. */
    @Test
    public void bindsPhoneToWechatAccount() {
        // a WeChat account that no account is bound to signs in on the sign-in screen
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Sets the open id, union id, nick name and avatar that the WeChat login tapped next hands
        // back. The union id is the one the store is later searched by.
        Wechat.signInAs("wx-open-new", "wx-union-new", "新朋友", "http://img.example/b.png");
        click(login, R.id.iv_login_wechat);
        // The binding screen is built from the intent the sign-in screen started, so it carries
        // what the WeChat login passed on.
        WechatBindPhoneActivity activity = Robolectric.buildActivity(WechatBindPhoneActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(activity, R.id.et_mobile, "13900000008");
        click(activity, R.id.btn_get_code);
        click(activity, R.id.ll_sex_women);
        // Reads back the code the server issued for this number after btn_get_code asked for it.
        String code = server.lastCode("13900000008");

        // Picks a code sure to differ from the real one. If the real one is 000000 the test sends
        // 111111, and otherwise it sends 000000.
        type(activity, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.btn_regist);
        assertTrue(ShadowToast.showedToast("手机号或验证码不正确！"));
        // A refused bind must start nothing, so the later intent check sees only the successful
        // bind.
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.et_code, code);
        click(activity, R.id.btn_regist);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Store.User user = server.store().userByUnionId("wx-union-new");
        assertEquals("13900000008", user.phone);
        assertEquals("新朋友", user.nick_name);
        // The women choice tapped earlier is stored as 0.
        assertEquals(0, user.sex);
        // The token in shared preferences must belong to the very user bound to the WeChat union
        // id.
        assertEquals(user, server.store().userByToken(SharedPreferenceUtil.getString("user_token")));
    }
}
