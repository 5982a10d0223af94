package com.melreria.melreria.ui.activity.location;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melreria.melreria.ChinaTime;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.entity.MeetingOrderBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.main.home.myappointment.AppointmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderLocationActivityTest extends ServerTestBase {
    @Rule
    public final ChinaTime chinaTime = new ChinaTime();
    private Store.User me;

    @Before
    public void signInAndLocate() {
        // right after signing in, no other tab opened: the profile's invite button compares my id
        locateAt(39.9138, 116.4035);
        signInAtHome("13800000001");
        me = server.store().userByPhone("86", "13800000001");
    }

    /** Opens the profile of the user and taps its invite button, which shows the time picker over the screen. */
    private ExploreDetailActivity inviteFromProfile(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreDetailActivity.class).putExtra("id", userId);
        ExploreDetailActivity profile = Robolectric.buildActivity(ExploreDetailActivity.class, intent).setup().visible().get();
        settle();
        View list = profile.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        profile.findViewById(R.id.iv_to_see).performClick();
        settle();
        return profile;
    }

    /** The picker's wheels: year, month, day, hour, minute. */
    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, wheels);
        return wheels;
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), wheels);
        }
    }

    /** Turns a wheel as a finger would. */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /**
     * From a profile, a time (the picker keeps it at least an hour ahead: an earlier one goes back to the
     * earliest), then a place near me → the invitation is stored and shows in her requests.
     */
    @Test
    public void invitesUserToMeet() {
        ExploreDetailActivity profile = inviteFromProfile(6);
        View content = profile.findViewById(android.R.id.content);
        List<NumberPicker> wheels = wheels(content);
        assertEquals(5, wheels.size());
        Calendar earliest = Calendar.getInstance();
        earliest.add(Calendar.HOUR_OF_DAY, 1);
        turn(wheels.get(3), 0);
        turn(wheels.get(4), 0);
        assertEquals(earliest.get(Calendar.HOUR_OF_DAY), wheels.get(3).getValue());
        assertEquals(earliest.get(Calendar.MINUTE), wheels.get(4).getValue());

        // a year later, at that hour and minute
        turn(wheels.get(0), earliest.get(Calendar.YEAR) + 1);
        Calendar chosen = (Calendar) earliest.clone();
        chosen.add(Calendar.YEAR, 1);
        findText(content, "确定").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(chosen.getTime());
        assertEquals("会面时间：" + time, ((TextView) confirm.findViewById(R.id.tv_custom_time)).getText().toString());
        confirm.findViewById(R.id.btn_sure_time).performClick();
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(OrderLocationActivity.class.getName(), intent.getComponent().getClassName());
        MeetingOrderBean order = (MeetingOrderBean) intent.getSerializableExtra(ExploreDetailActivity.KEY_ORDER_BEAN);
        assertEquals(6, order.to_id);

        OrderLocationActivity place = Robolectric.buildActivity(OrderLocationActivity.class, intent).setup().visible().get();
        settle();
        RecyclerView places = place.findViewById(R.id.rv_poi_list);
        places.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 480, 4000);
        assertEquals("南池子咖啡馆", ((TextView) places.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        places.getChildAt(0).performClick();
        click(place, R.id.tv_sure);
        assertTrue(ShadowToast.showedToast("邀请成功，请等待对方确认"));
        assertTrue(place.isFinishing());

        List<Store.EngagementOrder> orders = server.store().engagement_orders;
        Store.EngagementOrder stored = orders.get(orders.size() - 1);
        assertEquals(me.id, stored.buy_id);
        assertEquals(6, stored.put_id);
        assertEquals(1, stored.status);
        assertEquals(time, stored.meeting_time);
        assertEquals("北京市 东城区 南池子咖啡馆 南池子大街15号", stored.address);
        assertEquals(39.9138, stored.latitude, 1e-9);

        // 赵敏's requests (我的约会, from her explore tab) show it, for her to answer
        signIn("13700000006");
        AppointmentActivity hers = Robolectric.buildActivity(AppointmentActivity.class).setup().visible().get();
        settle();
        click(hers, R.id.tv_tab_accepted);
        RecyclerView requests = hers.findViewById(R.id.rv_appoint_accepted);
        requests.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        requests.layout(0, 0, 480, 4000);
        // after the one she asked of him, which is sooner
        assertEquals(2, requests.getChildCount());
        View row = requests.getChildAt(1);
        assertEquals("张伟", ((TextView) row.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("待接收", ((TextView) row.findViewById(R.id.tv_meeting_status)).getText().toString());
        assertEquals("会面时间：" + time, ((TextView) row.findViewById(R.id.tv_meeting_time)).getText().toString());
        assertEquals("接受", ((TextView) row.findViewById(R.id.tv_button_1)).getText().toString());
    }

    /** Opens the place screen with an order to the user at a time this many seconds ahead, and sends the first place. */
    private OrderLocationActivity sendPlace(int toId, long secondsAhead) {
        MeetingOrderBean order = new MeetingOrderBean();
        order.to_id = toId;
        order.meeting_time = System.currentTimeMillis() / 1000 + secondsAhead;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderLocationActivity.class)
                .putExtra(ExploreDetailActivity.KEY_ORDER_BEAN, order);
        OrderLocationActivity place = Robolectric.buildActivity(OrderLocationActivity.class, intent).setup().visible().get();
        settle();
        RecyclerView places = place.findViewById(R.id.rv_poi_list);
        places.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 480, 4000);
        places.getChildAt(0).performClick();
        click(place, R.id.tv_sure);
        return place;
    }

    /** An invitation to someone I already have a meeting with, its place set, is refused (1041); nothing is stored. */
    @Test
    public void refusesSecondInvitationToSameUser() {
        int before = server.store().engagement_orders.size();
        OrderLocationActivity place = sendPlace(12, 24 * 3600);
        assertTrue(ShadowToast.showedToast("对方已经确定会面位置，不可更改地址！！"));
        assertEquals(before, server.store().engagement_orders.size());
        assertFalse(place.isFinishing());
    }

    /** A time less than an hour ahead (an order kept too long) is refused by the server too (1027). */
    @Test
    public void refusesTimeLessThanAnHourAhead() {
        int before = server.store().engagement_orders.size();
        sendPlace(2, 1800);
        assertTrue(ShadowToast.showedToast("约会时间有误！"));
        assertEquals(before, server.store().engagement_orders.size());
    }

    /** My own profile's invite button stops at the app's own check. */
    @Test
    public void refusesInvitingMyself() {
        ExploreDetailActivity profile = inviteFromProfile(me.id);
        assertTrue(ShadowToast.showedToast("您无法邀约自己"));
        assertEquals(0, wheels(profile.findViewById(android.R.id.content)).size());
    }
}
