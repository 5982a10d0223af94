package com.melreria.melreria.ui.activity.exchange;

import android.content.Intent;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.star.StarDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeCodeActivityTest extends ServerTestBase {
    private Store.User me;

    @Before
    public void signInAsUser1() {
        me = signIn("13800000001");
    }

    /** Opens the exchange-code screen from the star hub's row, types the code and taps redeem. */
    private ExchangeCodeActivity redeem(String code) {
        StarDetailActivity hub = Robolectric.buildActivity(StarDetailActivity.class).setup().get();
        click(hub, R.id.ll_exchange_code);
        Intent open = shadowOf(hub).getNextStartedActivity();
        ExchangeCodeActivity screen = Robolectric.buildActivity(ExchangeCodeActivity.class, open).setup().get();
        type(screen, R.id.et_exchange_code, code);
        click(screen, R.id.tv_exchange_code);
        return screen;
    }

    /** A code credits its stars once and closes the screen; the same code again is refused. */
    @Test
    public void redeemsCodeOnce() {
        ExchangeCodeActivity screen = redeem("XJ2026NEWYEAR");
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(600 + 100, me.stars);

        screen = redeem("XJ2026NEWYEAR");
        assertEquals("验证码已失效，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(700, me.stars);
    }

    /** An unknown code is refused by the server, an empty one by the screen before any request. */
    @Test
    public void refusesUnknownAndEmptyCodes() {
        ExchangeCodeActivity screen = redeem("XJNOSUCHCODE");
        assertEquals("验证码不存在，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen = redeem("  ");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertEquals(600, me.stars);
    }
}
