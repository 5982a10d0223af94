/*
 * Tests the shared payment screen from its two callers. Each test runs after a home sign-in as the
 * user with phone 13800000001, whose store record is kept in `me`. A star payment for an activity
 * is expected to settle at once: stars drop, the order is paid, and the screen finishes with the
 * success result. A WeChat Pay star pack is expected only to hand a pay request to WeChatApp,
 * leaving the order unpaid, the screen open and the stars unchanged.
 */
package com.melreria.melreria.ui.activity.pay;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;
import com.melreria.melreria.ui.activity.star.StarBuyActivity;
import com.melreria.melreria.wxapi.WeChatApp;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayMoneyActivityTest extends ServerTestBase {
    private Store.User me;

    @Before
    public void signInAsUser1() {
        signInAtHome("13800000001");
        // The same phone is looked up with country code 86, so the assertions read the stars of
        // the account that signed in.
        me = server.store().userByPhone("86", "13800000001");
    }

    /** An activity's sign-up is paid with stars for real: they go down and a paid order is kept. */
    @Test
    public void paysOrderWithStars() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class)
                .putExtra(ActiveDetailActivity.EXTRA_FRIEND_ID, (java.io.Serializable) 4);
        ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class, intent).setup().get();
        settle();
        click(detail, R.id.tv_attend_active);
        // The detail screen starts payment for a result, so the intent comes from
        // getNextStartedActivityForResult, not getNextStartedActivity.
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_pay_star)).isChecked());

        click(pay, R.id.bt_pay_confirm);
        // The user starts with 600 stars and the activity costs 499, so 101 should remain.
        assertEquals(600 - 499, me.stars);
        Store.Order order = server.store().orders.get(0);
        assertEquals("activity", order.product_type);
        assertEquals("starpay", order.pay_method);
        assertEquals(499, order.stars);
        assertTrue(order.paid);
        assertTrue(pay.isFinishing());
        assertEquals(PayMoneyActivity.RESULT_PAY_SUCCESS_CODE, shadowOf(pay).getResultCode());
    }

    /** A star pack paid by WeChat Pay: the server's order goes to the WeChat app, which leaves it unpaid. */
    @Test
    public void handsWeChatPayOrderToWeChat() {
        // WeChatApp.install() has to run before the buy flow, so the pay request has somewhere to
        // go and WeChatApp.nextPayment() can return it.
        WeChatApp.install();
        StarBuyActivity buy = Robolectric.buildActivity(StarBuyActivity.class).setup().get();
        settle();
        ((CheckBox) buy.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(buy, R.id.tv_buy_confirm);
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class,
                shadowOf(buy).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("6.0元", ((TextView) pay.findViewById(R.id.tv_pay_number)).getText().toString());
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_pay_wechat)).isChecked());

        click(pay, R.id.bt_pay_confirm);
        PayReq payment = WeChatApp.nextPayment();
        assertEquals("wx-melreria", payment.appId);
        assertEquals("order-1", payment.prepayId);
        assertEquals("Sign=WXPay", payment.packageValue);
        Store.Order order = server.store().orders.get(0);
        assertEquals("wxpay", order.pay_method);
        // The amount is stored in hundredths, so 600 matches the "6.0元" shown on the screen.
        assertEquals(600, order.amount);
        assertFalse(order.paid);
        assertFalse(pay.isFinishing());
        assertEquals(600, me.stars);
    }
}
