/*
 * Tests the phone-and-password login screen. login() builds a fresh screen and fill() types the
 * fields, sets the agreement box and taps login. A good sign-in should save the token, account and
 * sex in shared preferences, open home and finish the screen. The failure test covers the server's
 * error toast and three local refusals, each with its own toast. Further tests pick a calling code
 * through the country picker, which should be sent with the login. They also cover a bound, an
 * unbound and a cancelled WeChat sign-in, and check that the user agreement opens through a
 * chooser.
 */
package com.melreria.melreria.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.global.UserDataModel;
import com.melreria.melreria.ui.login.CountryCodeActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.utils.SharedPreferenceUtil;

import org.junit.Test;

import cn.sharesdk.wechat.friends.Wechat;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewLoginActivityTest extends ServerTestBase {

    private NewLoginActivity login() {
        return Robolectric.buildActivity(NewLoginActivity.class).setup().get();
    }

    /**
     * The agreement box is set explicitly on every call, so a repeated fill on the same screen
     * does not keep the earlier tick.
     */
    private void fill(NewLoginActivity activity, String phone, String password, boolean agree) {
        type(activity, R.id.et_input_account, phone);
        type(activity, R.id.et_input_password, password);
        ((CheckBox) activity.findViewById(R.id.cb_agree_agreement)).setChecked(agree);
        click(activity, R.id.btn_login);
    }

    /** Phone and password sign in, the token is saved and the home screen opens. */
    @Test
    public void signsInAndOpensHome() {
        NewLoginActivity activity = login();
        fill(activity, "13800000001", "123456", true);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNotNull(Robolectric.buildActivity(HomeActivity.class, home).setup().get().findViewById(R.id.fl_home_content));
        String token = SharedPreferenceUtil.getString("user_token");
        // Comparing the two store lookups confirms that the saved token belongs to the account
        // that signed in.
        assertEquals(server.store().userByPhone("86", "13800000001"), server.store().userByToken(token));
        assertEquals("13800000001", SharedPreferenceUtil.getString("user_account"));
        // The default of -1 makes a missing user_sex fail the check instead of matching.
        assertEquals(1, SharedPreferenceUtil.getInt("user_sex", -1));
    }

    /** A wrong password shows the server's error; an incomplete form is refused before any request. */
    @Test
    public void refusesWrongPasswordAndIncompleteForm() {
        NewLoginActivity activity = login();
        fill(activity, "13800000001", "654321", true);
        // showedToast is used because later toasts may follow; the server's message must have
        // appeared at some point.
        assertTrue(ShadowToast.showedToast("用户名或者密码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Each of the next three forms breaks one rule, so each toast names the specific check it
        // failed: agreement, then account, then password.
        fill(activity, "13800000001", "123456", false);
        assertEquals("请同意新己协议", ShadowToast.getTextOfLatestToast());
        fill(activity, "", "123456", true);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        fill(activity, "13800000001", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The token is still an empty string, because none of these attempts signed in.
        assertEquals("", SharedPreferenceUtil.getString("user_token"));
    }

    /** The picked calling code shows on the screen and is sent with the sign-in. */
    @Test
    public void picksCountryCodeForSignIn() {
        NewLoginActivity activity = login();
        activity.findViewById(R.id.ll_phone_area).performClick();
        // The area picker is started for a result, so the code comes back through receiveResult
        // rather than a new start.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CountryCodeActivity.class.getName(), pick.getComponent().getClassName());

        CountryCodeActivity picker = Robolectric.buildActivity(CountryCodeActivity.class, pick).setup().get();
        android.widget.ListView list = picker.findViewById(R.id.lv_country_code);
        // Position 1 of the country list is the entry that yields "+852".
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities built by hand, so the picker's
        // result intent is delivered to the login screen here.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) activity.findViewById(R.id.tv_select_country)).getText().toString());

        // An eight-digit number that only works with the picked code still reaches home, which
        // shows the code was sent with the login.
        fill(activity, "61234567", "123456", true);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A bound WeChat account signs in; an unbound one goes on to bind a phone; a cancel stays here. */
    @Test
    public void signsInWithWechat() {
        NewLoginActivity activity = login();
        // Wechat.signInAs sets the open id, union id, name and avatar that the next WeChat login
        // returns. This first pair is bound to the account with phone 13800000003.
        Wechat.signInAs("wx-open-wangqiang", "wx-union-wangqiang", "王强", "http://img.example/a.png");
        click(activity, R.id.iv_login_wechat);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(server.store().userByPhone("86", "13800000003"),
                server.store().userByToken(SharedPreferenceUtil.getString("user_token")));

        // Each case builds a new screen, so started intents from the previous case do not leak
        // into its assertions.
        activity = login();
        Wechat.signInAs("wx-open-new", "wx-union-new", "新朋友", "http://img.example/b.png");
        click(activity, R.id.iv_login_wechat);
        assertEquals(WechatBindPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // For an unbound account, the union id and name are stored in UserDataModel so the bind
        // screen can use them.
        assertEquals("wx-union-new", UserDataModel.getInstance().WechatUnionId);
        assertEquals("新朋友", UserDataModel.getInstance().userName);

        activity = login();
        // All-null values stand for a cancelled WeChat login, which must not start any screen.
        Wechat.signInAs(null, null, null, null);
        click(activity, R.id.iv_login_wechat);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The user agreement opens in a browser chosen by the user. */
    @Test
    public void opensUserAgreement() {
        NewLoginActivity activity = login();
        activity.findViewById(R.id.tv_app_agreement).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real link is wrapped in the chooser's EXTRA_INTENT, so the view intent is unwrapped
        // before checking its action and URL.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.site.example/#/userAgreement", view.getDataString());
    }
}
