/*
 * Drives the 我的约会 screen against the test server: setup places the device in Beijing, signs in as
 * 张伟 and opens the screen through the intent the explore tab's manage button fires. Each test then
 * works either the free-time list or the requests tab and checks two things, the rows the screen
 * shows and the records in the server's store. Several tests edit the store before acting, so the
 * server answers with a refusal; the test then checks the toast and that the row and record are
 * unchanged.
 */
package com.melreria.melreria.ui.main.home.myappointment;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.ChinaTime;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.location.ShowLocationActivity;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentActivityTest extends ServerTestBase {
    @Rule
    public final ChinaTime chinaTime = new ChinaTime();
    /**
     * The store's own record for 张伟; its id is what slots and meeting orders carry as owner, buyer
     * or seller.
     */
    private Store.User me;
    /**
     * Built from the very intent the home screen fired, so it carries whatever extras the app
     * passes.
     */
    private AppointmentActivity screen;

    /** Signs in as 张伟 and opens 我的约会 from the explore tab's manage button. */
    @Before
    public void openFromExploreTab() {
        // my fix
        locateAt(39.9138, 116.4035);
        HomeActivity home = signInAtHome("13800000001");
        // The lookup takes the country code 86 and the phone number used to sign in.
        me = server.store().userByPhone("86", "13800000001");
        click(home, R.id.tv_explore_manager);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Robolectric only records a started activity; this check stops the test if the manage
        // button opens anything else.
        assertEquals(AppointmentActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built here by hand; setup() and visible() attach its views so that
        // clicks and layout work on them.
        screen = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().visible().get();
        // Lets the screen's first server calls answer before any test acts on it.
        settle();
    }

    /** Lets the main looper's clock run on (the lists load a second after a refresh) and waits for the answers. */
    private void wait(int millis) {
        // Runs every main-looper task due within millis; wait(1000) reaches a load posted one
        // second after a refresh, then settle delivers the server's replies.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** The rows of a list, laid out tall. */
    private static List<View> rows(RecyclerView list) {
        // RecyclerView binds only rows that fit, so the fixed 480 by 8000 size makes room for
        // every row these tests expect.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Time labels of the published free times, top to bottom, such as "2030-03-02 09:00—11:00".
     */
    private List<String> slotTexts() {
        List<String> texts = new ArrayList<>();
        for (View row : rows(screen.findViewById(R.id.rv_release_appoint))) texts.add(text(row, R.id.tv_appoint_time));
        return texts;
    }

    /**
     * Reads ownership straight from the store, so the counts show what the server kept, whatever
     * the list displays.
     */
    private List<Store.Slot> mySlots() {
        List<Store.Slot> slots = new ArrayList<>();
        for (Store.Slot slot : server.store().slots) {
            if (slot.user_id == me.id) slots.add(slot);
        }
        return slots;
    }

    /** My free times are listed; publishing one stores it two hours from now and lists it; deleting removes it. */
    @Test
    public void publishesListsAndDeletesFreeTimes() {
        wait(1000);
        assertEquals(Arrays.asList("2030-03-02 09:00—11:00"), slotTexts());

        // Read before publishing, because the new row's label must begin with this start time.
        String start = ((TextView) screen.findViewById(R.id.btn_start_time)).getText().toString();
        click(screen, R.id.btn_release_appoint);
        assertTrue(ShadowToast.showedToast("发布成功"));
        assertEquals(2, mySlots().size());
        // The store appends, so index 1 is the slot just published.
        Store.Slot added = mySlots().get(1);
        assertEquals(2 * 3600, added.end_time - added.begin_time);
        // A start within 120 seconds of now plus two hours passes, leaving room for time spent in
        // the test.
        assertTrue(Math.abs(added.begin_time - (System.currentTimeMillis() / 1000 + 2 * 3600)) < 120);
        // The slot takes the location set in setup.
        assertEquals(39.9138, added.latitude, 1e-9);
        assertEquals(116.4035, added.longitude, 1e-9);
        List<String> texts = slotTexts();
        assertEquals(2, texts.size());
        // the new one is the sooner
        assertTrue(texts.get(0).startsWith(start));

        // Row 0 is the new, sooner slot; deleting it must leave only the slot with id 2, checked
        // next.
        rows(screen.findViewById(R.id.rv_release_appoint)).get(0).findViewById(R.id.tv_delete_appoint).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertEquals(1, mySlots().size());
        assertEquals(2, mySlots().get(0).id);
        assertEquals(Arrays.asList("2030-03-02 09:00—11:00"), slotTexts());
    }

    /** Two free times deleted one right after the other, before either answer: both rows go. */
    @Test
    public void deletesTwoFreeTimesAtOnce() {
        wait(1000);
        click(screen, R.id.btn_release_appoint);
        // Both rows are captured from one layout, so the second delete is clicked before the first
        // reply arrives; settle then delivers both replies.
        List<View> rows = rows(screen.findViewById(R.id.rv_release_appoint));
        assertEquals(2, rows.size());
        rows.get(0).findViewById(R.id.tv_delete_appoint).performClick();
        rows.get(1).findViewById(R.id.tv_delete_appoint).performClick();
        settle();
        assertEquals(0, mySlots().size());
        assertEquals(new ArrayList<String>(), slotTexts());
    }

    /** The rows of the requests tab. */
    private List<View> requests() {
        return rows(screen.findViewById(R.id.rv_appoint_accepted));
    }

    /** The requests tab's row of the other side of that name (and, if given, that meeting time). */
    private View request(String name, String time) {
        // With time null only the name must match; otherwise the row's time label must also read
        // "会面时间：" plus time.
        for (View row : requests()) {
            if (text(row, R.id.tv_nick_name).equals(name)
                    && (time == null || text(row, R.id.tv_meeting_time).equals("会面时间：" + time))) {
                return row;
            }
        }
        return null;
    }

    private List<String> requestNames() {
        List<String> names = new ArrayList<>();
        for (View row : requests()) names.add(text(row, R.id.tv_nick_name));
        return names;
    }

    /** The requests between me and others, soonest first; I accept one, refuse one, cancel mine, and open a requester and a place. */
    @Test
    public void answersMeetingRequests() {
        click(screen, R.id.tv_tab_accepted);
        // Order of the five requests follows their meeting times, soonest first.
        assertEquals(Arrays.asList("李娜", "赵敏", "李明", "周婷", "郑雪"), requestNames());
        View fromLiMing = request("李明", null);
        assertEquals("待接收", text(fromLiMing, R.id.tv_meeting_status));
        assertEquals("会面时间：2030-03-02 19:00", text(fromLiMing, R.id.tv_meeting_time));
        assertEquals("会面地址：北京 海淀区 五道口 咖啡馆", text(fromLiMing, R.id.tv_address));
        // A pending request from someone else shows accept and refuse.
        assertEquals("接受", text(fromLiMing, R.id.tv_button_1));
        assertEquals("拒绝", text(fromLiMing, R.id.tv_button_2));
        View toZhengXue = request("郑雪", null);
        // My accepted meeting with 郑雪 shows cancel as its second button.
        assertEquals("已接受", text(toZhengXue, R.id.tv_meeting_status));
        assertEquals("取消", text(toZhengXue, R.id.tv_button_2));

        fromLiMing.findViewById(R.id.tv_user_detail).performClick();
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExploreDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(7, profile.getIntExtra("id", -1));
        fromLiMing.findViewById(R.id.ll_appoint_location).performClick();
        Intent place = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowLocationActivity.class.getName(), place.getComponent().getClassName());
        assertEquals(39.9925, place.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(116.3375, place.getDoubleExtra("longitude", 0), 1e-9);

        // Accepting moves order 7 from pending to status 2, and the row's first button turns into
        // 沟通.
        fromLiMing.findViewById(R.id.tv_button_1).performClick();
        settle();
        assertEquals(2, server.store().engagementOrderById(7).status);
        assertEquals("已接受", text(request("李明", null), R.id.tv_meeting_status));
        assertEquals("沟通", text(request("李明", null), R.id.tv_button_1));

        request("周婷", null).findViewById(R.id.tv_button_2).performClick();
        settle();
        // Refusing closes order 9 with status -1 and fail_type 3.
        assertEquals(-1, server.store().engagementOrderById(9).status);
        assertEquals(3, server.store().engagementOrderById(9).fail_type);

        request("郑雪", null).findViewById(R.id.tv_button_2).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("取消申请成功"));
        // Cancelling my own closes order 8 with status -1 and fail_type 4; the refused and the
        // cancelled rows both leave the list.
        assertEquals(-1, server.store().engagementOrderById(8).status);
        assertEquals(4, server.store().engagementOrderById(8).fail_type);
        assertEquals(Arrays.asList("李娜", "赵敏", "李明"), requestNames());
    }

    /** Cancelling less than an hour before the meeting is refused by the server (1042) and the row stays. */
    @Test
    public void refusesLateCancel() {
        // Thirty minutes ahead, in the format the store keeps meeting_time, falls inside the
        // server's one-hour cutoff.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 30 * 60 * 1000));
        // The store is edited before the tab loads, so the row shows the new time; finding the row
        // by that time shows this.
        server.store().engagementOrderById(8).meeting_time = soon;
        click(screen, R.id.tv_tab_accepted);
        request("郑雪", soon).findViewById(R.id.tv_button_2).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("无法在会面开始1小时前取消"));
        // Status 2, accepted, is kept, and the tab still shows all five rows.
        assertEquals(2, server.store().engagementOrderById(8).status);
        assertEquals(5, requests().size());
    }

    /** A request already answered elsewhere can't be accepted again (1022); the row keeps its buttons. */
    @Test
    public void refusesAnsweredRequest() {
        click(screen, R.id.tv_tab_accepted);
        // Closed after the tab loaded, so the row still offers accept while the server sees the
        // order as no longer pending.
        server.store().engagementOrderById(7).status = -1;
        request("李明", null).findViewById(R.id.tv_button_1).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("会面订单不可执行该操作"));
        assertEquals("待接收", text(request("李明", null), R.id.tv_meeting_status));
    }

    /** An end picked now makes the start two hours before it, in the past: the server refuses the free time (1027). */
    @Test
    public void refusesFreeTimeStartingInThePast() {
        wait(1000);
        click(screen, R.id.btn_end_time);
        // The end picker is confirmed without a change, so the end is now and the start, two hours
        // before it, has already passed.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        click(screen, R.id.btn_release_appoint);
        assertTrue(ShadowToast.showedToast("约会时间有误！"));
        // Only the seeded slot remains.
        assertEquals(1, mySlots().size());
    }

    /** A free time someone booked can't be deleted (1028); it stays listed. */
    @Test
    public void refusesDeletingBookedFreeTime() {
        // A booking of slot 2 by user 2 in status 1 is what the server checks before a delete; it
        // is added before the list loads.
        Store.EngagementOrder booking = new Store.EngagementOrder();
        booking.id = 99;
        booking.buy_id = 2;
        booking.put_id = me.id;
        booking.slot_id = 2;
        booking.status = 1;
        booking.meeting_time = "2030-03-02 10:00";
        server.store().engagement_orders.add(booking);
        wait(1000);
        // Row 0 is slot 2, the only free time listed.
        rows(screen.findViewById(R.id.rv_release_appoint)).get(0).findViewById(R.id.tv_delete_appoint).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("约会已被拍，不可删除！"));
        assertEquals(1, mySlots().size());
        assertEquals(Arrays.asList("2030-03-02 09:00—11:00"), slotTexts());
    }
}
