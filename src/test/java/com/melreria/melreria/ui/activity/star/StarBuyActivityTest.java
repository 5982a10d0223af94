/*
 * Tests the star purchase screen, opened from the star hub's buy button after signing in as the
 * user with 600 stars. The first test reads all six packs, picks the third and agrees to the
 * terms. It then follows the payment request into the payment screen and pays by Alipay. The
 * expected result is an unpaid order for pack 3, the payment screen left open and the stars
 * unchanged. The second test checks that buying is refused while the agreement box is unticked.
 */
package com.melreria.melreria.ui.activity.star;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.pay.PayMoneyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StarBuyActivityTest extends ServerTestBase {
    private Store.User me;
    /**
     * Holds the purchase screen built in openFromStarHub; each test starts from it.
     */
    private StarBuyActivity buy;

    /** Opens the purchase screen from the star hub, as its buy button does. */
    @Before
    public void openFromStarHub() {
        signInAtHome("13800000001");
        me = server.store().userByPhone("86", "13800000001");
        StarDetailActivity hub = Robolectric.buildActivity(StarDetailActivity.class).setup().get();
        click(hub, R.id.bt_start_buy);
        Intent open = shadowOf(hub).getNextStartedActivity();
        buy = Robolectric.buildActivity(StarBuyActivity.class, open).setup().get();
        settle();
    }

    /**
     * Reads a TextView on the purchase screen as a plain String, for comparison with literal
     * labels.
     */
    private String text(int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }

    /** The six packs show; a pack paid by Alipay makes an order that the billing leaves unpaid; my stars stay. */
    @Test
    public void buysStarsByAlipayLeftUnpaid() {
        List<String> packs = new ArrayList<>();
        int[] numbers = {R.id.tv_start_number_1, R.id.tv_start_number_2, R.id.tv_start_number_3,
                R.id.tv_start_number_4, R.id.tv_start_number_5, R.id.tv_start_number_6};
        int[] prices = {R.id.tv_start_price_1, R.id.tv_start_price_2, R.id.tv_start_price_3,
                R.id.tv_start_price_4, R.id.tv_start_price_5, R.id.tv_start_price_6};
        // Each pack is read as "number price", pairing the two id arrays by index, so both arrays
        // must list the packs in the same order.
        for (int i = 0; i < 6; i++) packs.add(text(numbers[i]) + " " + text(prices[i]));
        assertEquals(Arrays.asList("6个新豆 ¥ 6.0", "30个新豆 ¥ 30.0", "68个新豆 ¥ 68.0", "128个新豆 ¥ 128.0",
                "328个新豆 ¥ 328.0", "648个新豆 ¥ 648.0"), packs);
        // tv_start_number shows the user's current stars, 600 before any purchase.
        assertEquals("600", text(R.id.tv_start_number));

        click(buy, R.id.fl_start_3);
        assertTrue(buy.findViewById(R.id.fl_start_3).isSelected());
        ((CheckBox) buy.findViewById(R.id.cb_agree_agreement)).setChecked(true);
        click(buy, R.id.tv_buy_confirm);
        Intent payRequest = shadowOf(buy).getNextStartedActivityForResult().intent;
        assertEquals(PayMoneyActivity.class.getName(), payRequest.getComponent().getClassName());
        PayMoneyActivity pay = Robolectric.buildActivity(PayMoneyActivity.class, payRequest).setup().get();
        // Pack 3 costs 68, which the payment screen shows as "68.0元" and the order stores as 6800
        // hundredths.
        assertEquals("68.0元", ((TextView) pay.findViewById(R.id.tv_pay_number)).getText().toString());

        // Tapping the Alipay row switches the method away from the default, so the order records
        // "alipay".
        click(pay, R.id.ll_pay_alipay);
        click(pay, R.id.bt_pay_confirm);
        // The toast is waited for with settleUntil rather than checked at once, because the
        // payment result only arrives after the order request completes.
        settleUntil(() -> ShadowToast.showedToast("支付异常"));
        Store.Order order = server.store().orders.get(0);
        assertEquals("star", order.product_type);
        assertEquals(3, order.item_id);
        assertEquals("alipay", order.pay_method);
        assertEquals(6800, order.amount);
        assertFalse(order.paid);
        assertFalse(pay.isFinishing());
        assertEquals(600, me.stars);
    }

    /** Without the agreement ticked nothing is bought. */
    @Test
    public void refusesPurchaseWithoutAgreement() {
        // The agreement box is never ticked in this test, so the confirm tap must stop at the
        // toast.
        click(buy, R.id.tv_buy_confirm);
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that no payment screen was started.
        assertNull(shadowOf(buy).getNextStartedActivity());
    }
}
