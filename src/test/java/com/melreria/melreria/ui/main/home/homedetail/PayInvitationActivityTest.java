package com.melreria.melreria.ui.main.home.homedetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreria.melreria.ChinaTime;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.ui.main.home.paymethod.PayMethodActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayInvitationActivityTest extends ServerTestBase {
    @Rule
    public final ChinaTime chinaTime = new ChinaTime();
    private Store.User me;
    private long meetingTime;
    private int meetingsBefore;

    /** 张伟, ¥290 in his wallet, with the pay password 246810, as set in settings (another screen's job). */
    @Before
    public void signInWithWallet() {
        me = signIn("13800000001");
        me.pay_password = "246810";
        meetingTime = System.currentTimeMillis() / 1000 + 24 * 3600;
        meetingsBefore = server.store().engagement_orders.size();
        assertEquals(29000, balance());
    }

    /** My wallet's balance in fen: the sum of its records. */
    private int balance() {
        int balance = 0;
        for (Store.MoneyFlow flow : server.store().money_flows) {
            if (flow.user_id == me.id) balance += flow.income ? flow.amount : -flow.amount;
        }
        return balance;
    }

    /** My wallet's newest record. */
    private Store.MoneyFlow lastFlow() {
        return server.store().money_flows.get(server.store().money_flows.size() - 1);
    }

    /**
     * Opens the invitation's payment for an online meeting with 赵敏 tomorrow at a café. Nothing in the app starts
     * this screen; it is started as the host would, with the extras it reads.
     */
    private PayInvitationActivity openInvitation() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayInvitationActivity.class)
                .putExtra("id", 6)
                .putExtra("payTag", 2)
                .putExtra("meeting_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .format(new Date(meetingTime * 1000)))
                .putExtra("address", "北京市 东城区 南池子咖啡馆 南池子大街15号")
                .putExtra("latitude", 39.9138)
                .putExtra("longitude", 116.4035);
        PayInvitationActivity screen = Robolectric.buildActivity(PayInvitationActivity.class, intent).setup().visible().get();
        settle();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types a code into the field and ticks its box, which asks the server for its discount. */
    private void useCode(PayInvitationActivity screen, int field, int box, String code) {
        ((EditText) screen.findViewById(field)).setText(code);
        ((CheckBox) screen.findViewById(box)).setChecked(true);
        settle();
    }

    /** Agrees to the rules and goes on to the pay methods, as the pay button does. */
    private PayMethodActivity toPayMethods(PayInvitationActivity screen) {
        ((CheckBox) screen.findViewById(R.id.cb_pay_rule)).setChecked(true);
        click(screen, R.id.btn_to_pay);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), intent.getComponent().getClassName());
        PayMethodActivity pay = Robolectric.buildActivity(PayMethodActivity.class, intent).setup().visible().get();
        settle();
        return pay;
    }

    /** Pays from the wallet: the balance choice, the pay button, then the six digits in the password window showing the price. */
    private void payByBalance(PayMethodActivity pay, String price, String password) {
        click(pay, R.id.ll_pay_balance_pay);
        click(pay, R.id.btn_sure_pay);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        assertNotNull(findText(window.getContentView(), price));
        find(window.getContentView(), EditText.class).setText(password);
        settle();
    }

    /** The meeting the last payment made, or null. */
    private Store.EngagementOrder newMeeting() {
        List<Store.EngagementOrder> orders = server.store().engagement_orders;
        return orders.size() > meetingsBefore ? orders.get(meetingsBefore) : null;
    }

    /**
     * The service fee less a promotion code's discount, paid from the wallet with the pay password → the
     * meeting waits for 赵敏's answer, the wallet and the code are charged, and the app goes home.
     */
    @Test
    public void paysMeetingFromWalletWithPromotionCode() {
        PayInvitationActivity screen = openInvitation();
        assertEquals("¥50.00", text(screen, R.id.tv_platform_service));
        useCode(screen, R.id.et_promotion_code, R.id.cb_promotion_code, "XINJI20");
        assertEquals("-¥20.00", text(screen, R.id.tv_discounted));
        assertEquals("¥30.00", text(screen, R.id.tv_total_pay));

        PayMethodActivity pay = toPayMethods(screen);
        assertEquals("30.00", text(pay, R.id.tv_pay_number));
        payByBalance(pay, "¥30.00", "246810");
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(HomeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        Store.EngagementOrder meeting = newMeeting();
        assertEquals(me.id, meeting.buy_id);
        assertEquals(6, meeting.put_id);
        assertEquals(1, meeting.status);
        assertEquals(3000, meeting.paid);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(meetingTime * 1000)),
                meeting.meeting_time);
        assertEquals("北京市 东城区 南池子咖啡馆 南池子大街15号", meeting.address);
        assertEquals(26000, balance());
        assertEquals(3000, lastFlow().amount);
        assertEquals(1, lastFlow().flow_type);
        assertEquals("会面服务费", lastFlow().remark);
        Store.PayCode code = server.store().pay_codes.get(0);
        assertEquals(9, code.uses);
        assertTrue(code.used_by.contains(me.id));
    }

    /** A referral code's discount, paid by Alipay: the order is made and stays unpaid; the wallet is untouched. */
    @Test
    public void alipayOrderStaysUnpaid() throws InterruptedException {
        PayInvitationActivity screen = openInvitation();
        useCode(screen, R.id.et_extend_code, R.id.cb_extend_code, "LN2026");
        assertEquals("¥35.00", text(screen, R.id.tv_total_pay));
        PayMethodActivity pay = toPayMethods(screen);
        click(pay, R.id.ll_pay_alipay);
        click(pay, R.id.btn_sure_pay);
        // Alipay answers on its own thread, then on the main one
        for (int i = 0; i < 200 && !ShadowToast.showedToast("用户取消"); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(ShadowToast.showedToast("用户取消"));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals(0, newMeeting().status);
        assertEquals(0, newMeeting().paid);
        Store.Order order = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals("engagement", order.product_type);
        assertEquals(3500, order.amount);
        assertEquals(false, order.paid);
        assertEquals(29000, balance());
        assertTrue(server.store().pay_codes.get(3).used_by.indexOf(me.id) < 0);
    }

    /** Pays the full fee from the wallet with the password, expecting the server to refuse it with that message. */
    private void refusedPayment(String password, String message) {
        PayMethodActivity pay = toPayMethods(openInvitation());
        assertEquals("50.00", text(pay, R.id.tv_pay_number));
        payByBalance(pay, "¥50.00", password);
        assertTrue(ShadowToast.showedToast(message));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertNull(newMeeting());
    }

    /** A wrong pay password is refused (1032); nothing is paid or stored. */
    @Test
    public void refusesWrongPayPassword() {
        refusedPayment("135790", "支付密码错误！");
        assertEquals(29000, balance());
    }

    /** Without a pay password the wallet can't pay (1031). */
    @Test
    public void refusesWalletWithoutPayPassword() {
        me.pay_password = null;
        refusedPayment("246810", "请设置支付密码");
    }

    /** Too little money in the wallet (1030): 郑雪's is empty. */
    @Test
    public void refusesTooLittleMoney() {
        me = signIn("13700000012");
        me.pay_password = "246810";
        refusedPayment("246810", "金额不足！");
        assertEquals(0, balance());
    }

    /** A used-up promotion code and my own referral code give no discount (1040); the total stays the fee. */
    @Test
    public void refusesUnusableCodes() {
        PayInvitationActivity screen = openInvitation();
        useCode(screen, R.id.et_promotion_code, R.id.cb_promotion_code, "SPRING10");
        assertTrue(ShadowToast.showedToast("优惠码不可用！"));
        assertEquals("¥50.00", text(screen, R.id.tv_total_pay));
        useCode(screen, R.id.et_extend_code, R.id.cb_extend_code, "ZW2026");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("优惠码不可用！", ShadowToast.getTextOfLatestToast());
        assertEquals("¥50.00", text(screen, R.id.tv_total_pay));
    }

    /** A code ticked and then unticked gives no discount; the full fee is charged. */
    @Test
    public void untickedCodeIsNotCharged() {
        PayInvitationActivity screen = openInvitation();
        useCode(screen, R.id.et_promotion_code, R.id.cb_promotion_code, "XINJI20");
        assertEquals("¥30.00", text(screen, R.id.tv_total_pay));
        ((CheckBox) screen.findViewById(R.id.cb_promotion_code)).setChecked(false);
        assertEquals("¥50.00", text(screen, R.id.tv_total_pay));
        payByBalance(toPayMethods(screen), "¥50.00", "246810");
        assertEquals(5000, newMeeting().paid);
    }

    /**
     * Booking 李娜's free time (2030-03-16 10:00 to 18:00): the picker refuses a time not inside it (the screen's
     * own check), 14:00 is taken; paid from the wallet, the meeting books that free time.
     */
    @Test
    public void booksFreeTimeFromWallet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayInvitationActivity.class)
                .putExtra("id", 2)
                .putExtra("orderId", 1)
                .putExtra("payTag", 1)
                .putExtra("begin_time", "2030-03-16 10:00:00")
                .putExtra("end_time", "2030-03-16 18:00:00")
                .putExtra("address", "北京市 朝阳区 望京小院餐厅 望京街10号")
                .putExtra("latitude", 39.9962)
                .putExtra("longitude", 116.4705);
        PayInvitationActivity screen = Robolectric.buildActivity(PayInvitationActivity.class, intent).setup().visible().get();
        settle();
        View content = screen.findViewById(android.R.id.content);
        findText(content, "确定").performClick();
        assertEquals("请选择2030-03-16 10:00:00~2030-03-16 18:00:00之间的时间", ShadowToast.getTextOfLatestToast());
        NumberPicker hour = null;
        for (NumberPicker wheel : wheels(content)) {
            if (wheel.getMaxValue() == 23) hour = wheel;
        }
        hour.setValue(14);
        shadowOf(hour).getOnValueChangeListener().onValueChange(hour, 10, 14);
        findText(content, "确定").performClick();

        PayMethodActivity pay = toPayMethods(screen);
        payByBalance(pay, "¥50.00", "246810");
        assertTrue(ShadowToast.showedToast("支付成功"));
        Store.EngagementOrder meeting = newMeeting();
        assertEquals(1, meeting.slot_id);
        assertEquals(2, meeting.put_id);
        assertEquals(1, meeting.status);
        assertEquals("2030-03-16 14:00", meeting.meeting_time);
        assertEquals(5000, meeting.paid);
        assertEquals(24000, balance());
    }

    /** The visible wheels under a view. */
    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        if (root instanceof NumberPicker && root.isShown()) {
            wheels.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                wheels.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return wheels;
    }

    /**
     * Accepting 李明's request by paying the deposit from the wallet (the pay methods screen as the invitation
     * screen opens it for an acceptance): the deposit is shown and taken, the meeting accepted.
     */
    @Test
    public void acceptsRequestPayingDeposit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayMethodActivity.class)
                .putExtra("id", 7)
                .putExtra("payTag", 3);
        PayMethodActivity pay = Robolectric.buildActivity(PayMethodActivity.class, intent).setup().visible().get();
        settle();
        assertEquals("¥20.00", text(pay, R.id.tv_pay_number));
        payByBalance(pay, "¥20.00", "246810");
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(HomeActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, server.store().engagementOrderById(7).status);
        assertEquals(2000, server.store().engagementOrderById(7).deposit);
        assertEquals(27000, balance());
        assertEquals(3, lastFlow().flow_type);
    }
}
