/*
 * Tests the extra plugins of the chat input panel in a private chat opened from a user's profile.
 * Setup sets a location fix, signs user one in, opens user two's profile, lays out its list so the
 * chat button is bound, and builds the conversation activity from the intent that button starts.
 * Each test taps a plugin by its title, then checks the popup, dialog, picker result or toast it
 * leads to. Sent messages are read back from the IM client's latest messages, and stored meetings
 * and alarms from the server store.
 */
package com.melreria.melreria.ui.main.news.conversation;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.location.SelectLocationActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.vondear.rxui.view.dialog.RxDialogEditSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MyExtensionModuleTest extends ServerTestBase {
    private ConversationActivity chat;
    private View screen;

    /** Signed in as 张伟, who has a meeting with 李娜: the home screen right after signing in, then 李娜's chat from her profile. */
    @Before
    public void openChatWithLina() {
        // my fix: Guomao
        locateAt(39.9096, 116.4605);
        HomeActivity home = signInAtHome("13800000001");

        // The profile of user id 2, the partner whose conversation target is "2" in kept().
        Intent intent = new Intent(home, ExploreDetailActivity.class).putExtra("id", 2);
        ExploreDetailActivity profile = Robolectric.buildActivity(ExploreDetailActivity.class, intent)
                .setup().visible().get();
        settle();
        View list = profile.findViewById(R.id.list);
        // The profile list is laid out by hand at 480 by 8000 so its rows, including the chat
        // button, are bound before the click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        click(profile, R.id.tv_chat_ta);
        chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(profile).getNextStartedActivity())
                .setup().visible().get();
        // The activity's content root, searched by text for plugin titles and for sent messages.
        screen = chat.findViewById(android.R.id.content);
    }

    private void plugin(String title) {
        // Plugins are found by their visible title, so the title strings used by the tests must
        // match the panel's.
        findText(screen, title).performClick();
        settle();
    }

    /** The messages of my chat with 李娜, oldest first. */
    private static List<Message> kept() {
        final List<Message> kept = new ArrayList<>();
        // Asks the IM client for up to 10 latest messages of the private conversation with target
        // "2".
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "2", 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        kept.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        // The list is returned as soon as the call returns, so it holds only the messages
        // delivered to onSuccess by then.
        return kept;
    }

    /** The canned replies slide up from the panel; the one tapped is sent without its number. */
    @Test
    public void sendsCannedReply() {
        plugin("预定回复");
        // The canned replies are read from the latest popup window the application showed.
        PopupWindow replies = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = replies.getContentView().findViewById(R.id.rv_due_to_reply);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // All eight canned replies are bound, each shown with a number prefix such as "6.".
        assertEquals(8, list.getChildCount());
        TextView fine = list.getChildAt(5).findViewById(R.id.tv_reply);
        assertEquals("6.没问题！", fine.getText().toString());

        // Tapping row 5 closes the popup and sends its text without the "6." prefix.
        list.getChildAt(5).performClick();
        assertFalse(replies.isShowing());
        assertNotNull(findText(screen, "张伟: 没问题！"));
        assertEquals("没问题！", ((TextMessage) kept().get(0).getContent()).getContent());
    }

    /** My location, picked by name with SelectLocationActivity, goes to the chat as a location message. */
    @Test
    public void sendsPickedLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A GPS fix with 30 m accuracy, set below as the last known location, for the picker to
        // start from.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9138);
        fix.setLongitude(116.4035);
        fix.setAccuracy(30);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        plugin("发送位置");
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(SelectLocationActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectLocationActivity picker = Robolectric.buildActivity(SelectLocationActivity.class, started.intent)
                .setup().visible().get();
        settle();
        // A search keyword is typed before tapping search, and the first result is picked.
        type(picker, R.id.tv_search_key, "书");
        click(picker, R.id.tv_search);
        RecyclerView places = picker.findViewById(R.id.rv_poi_list);
        places.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        places.layout(0, 0, 480, 4000);
        places.getChildAt(0).performClick();
        click(picker, R.id.tv_sure);

        // Hands the picker's own result code and intent back to the chat under the request it
        // started, as the system would.
        shadowOf(chat).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        LocationMessage sent = (LocationMessage) kept().get(0).getContent();
        assertEquals("北京市 东城区 东四书店", sent.getPoi());
        // The latitude is the picked place's, not the device fix of 39.9138, compared with zero
        // tolerance.
        assertEquals(39.931, sent.getLat(), 0);
        assertNotNull(findText(screen, "张伟: [位置] 北京市 东城区 东四书店"));
    }

    /** 李娜's meeting code checks me in at our meeting on the server; a second time is refused. */
    @Test
    public void checksInWithOthersMeetingCode() {
        plugin("输入见面码");
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        // The code typed is user id 2, the partner's meeting code, since showsMyMeetingCode shows
        // that a user's code is the user id.
        dialog.getEditText().setText("2");
        dialog.getSureView().performClick();
        settle();
        assertEquals("ok", ShadowToast.getTextOfLatestToast());
        Store.EngagementOrder meeting = server.store().engagement_orders.get(0);
        // Only the buy_checkin_status side is set for this meeting; put_checkin_status stays 0 and
        // status becomes 2.
        assertEquals(1, meeting.buy_checkin_status);
        assertEquals(0, meeting.put_checkin_status);
        assertEquals(2, meeting.status);

        // Submitting the same dialog and code again gets the server's already-checked-in toast.
        dialog.getSureView().performClick();
        settle();
        assertEquals("已签到", ShadowToast.getTextOfLatestToast());
    }

    /** A code that is not the other side's of an accepted meeting (赵敏's request is not accepted yet) shows its error. */
    @Test
    public void refusesWrongMeetingCode() {
        plugin("输入见面码");
        RxDialogEditSureCancel dialog = (RxDialogEditSureCancel) ShadowDialog.getLatestDialog();
        // Code 6 belongs to a request that has not been accepted, so neither check-in flag changes
        // on either meeting.
        dialog.getEditText().setText("6");
        dialog.getSureView().performClick();
        settle();
        assertEquals("见面码不正确，请重试！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.store().engagement_orders.get(1).put_checkin_status);
        assertEquals(0, server.store().engagement_orders.get(0).buy_checkin_status);
    }

    /** My own meeting code is my user id. */
    @Test
    public void showsMyMeetingCode() {
        plugin("获取见面码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searched in the dialog's decor view; the code shown is 1, user one's id.
        assertNotNull(findText(dialog.getWindow().getDecorView(), "您的见面码为：1"));
    }

    /** The alarm is raised at once with my position and stored on the server. */
    @Test
    public void raisesEmergencyAlarm() {
        plugin("紧急报警");
        // No dialog comes first: the toast follows the tap and the settle.
        assertEquals("紧急报警成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.store().alarms.size());
        Store.Alarm alarm = server.store().alarms.get(0);
        assertEquals(1, alarm.user_id);
        // The alarm stores exactly the position set in setup, not the GPS fix used in
        // sendsPickedLocation.
        assertEquals(39.9096, alarm.latitude, 0);
        assertEquals(116.4605, alarm.longitude, 0);
    }
}
