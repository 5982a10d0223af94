/*
 * Drives the system-message screen against the test server. Setup signs user one in, taps the
 * message button on the Mine tab and builds the activity from the intent the home screen fired, so
 * each test begins on a settled, visible list. titles() lays the list out so its rows are bound
 * and reads each row's title, and tapRow() clicks a row and returns the intent it started. One
 * test checks listing order, read marking and the screen each row and avatar open. The other adds
 * a notice to the store and checks pull-to-refresh and loading past the end.
 */
package com.melreria.melreria.ui.main.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;
import com.melreria.melreria.ui.activity.active.ActiveJoinActivity;
import com.melreria.melreria.ui.activity.dynamic.DynamicManageActivity;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.history.HistoryExperienceActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushMessagesActivityTest extends ServerTestBase {
    private PushMessagesActivity messages;
    private RecyclerView list;

    /** 张伟 opens his system messages with Mine's message button. */
    @Before
    public void openFromMine() {
        // The read check below takes this account to be user id 1, the to_id its notices carry.
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_mine);
        click(home, R.id.iv_user_message);
        // The click only records the intent; the activity is built from that same intent, so it
        // sees the extras the home screen put in.
        Intent intent = shadowOf(home).getNextStartedActivity();
        messages = Robolectric.buildActivity(PushMessagesActivity.class, intent).setup().visible().get();
        // Settling here means the list read by the tests already holds the first loaded page.
        settle();
        list = messages.findViewById(R.id.rv_system_note);
    }

    private List<String> titles() {
        // The RecyclerView is measured and laid out by hand at 480 by 8000 pixels so it binds
        // rows; the tall height lets every loaded row become a child, which is why child count
        // serves as row count.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The cast assumes every child is a message row carrying a tv_user_name view.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_user_name)).getText().toString());
        }
        return titles;
    }

    /** The screen a row's tap opens. */
    private Intent tapRow(int position) {
        // Positions are child indexes, so they are valid only after titles() has laid the list
        // out; the click goes to the row's rl_root_view.
        list.getChildAt(position).findViewById(R.id.rl_root_view).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by the latest tap.
        return shadowOf(messages).getNextStartedActivity();
    }

    /** My system messages, newest first, are read once listed; each row opens its subject by type, the avatar its sender. */
    @Test
    public void readsMessagesAndOpensSubjects() {
        // Five messages for user one in the fixture store, newest first.
        assertEquals(Arrays.asList("活动开始啦", "李娜报名了你的活动", "你参加的活动有新消息", "郑雪申请加入你的活动", "活动已结束"),
                titles());
        assertEquals("李娜报名了「爬山」，去看看吧",
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_push_content)).getText().toString());
        // Listing alone must have marked every notice addressed to user id 1 as read; notices for
        // other users are not checked.
        for (Store.Notice notice : server.store().notices) {
            assertTrue(notice.to_id != 1 || notice.read);
        }

        // The screen opened depends on the message type: row 0 a detail screen with
        // extra_active_id 3, row 1 the join screen, and rows 2 and 3 the manage screen on fragment
        // index 1 and 0.
        Intent official = tapRow(0);
        assertEquals(ActiveDetailActivity.class.getName(), official.getComponent().getClassName());
        assertEquals(3, official.getIntExtra("extra_active_id", -1));
        Intent hosted = tapRow(1);
        assertEquals(ActiveJoinActivity.class.getName(), hosted.getComponent().getClassName());
        assertEquals(3, hosted.getIntExtra(ActiveJoinActivity.EXTRA_DYNAMIC_ID, -1));
        Intent joined = tapRow(2);
        assertEquals(DynamicManageActivity.class.getName(), joined.getComponent().getClassName());
        assertEquals(1, joined.getIntExtra("skipFragmentIndex", -1));
        Intent mine = tapRow(3);
        assertEquals(DynamicManageActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(0, mine.getIntExtra("skipFragmentIndex", -1));
        assertEquals(HistoryExperienceActivity.class.getName(), tapRow(4).getComponent().getClassName());

        // The avatar is its own click target and opens the sender's profile; row 1's sender is
        // user id 2.
        list.getChildAt(1).findViewById(R.id.iv_push_avatar).performClick();
        Intent sender = shadowOf(messages).getNextStartedActivity();
        assertEquals(ExploreDetailActivity.class.getName(), sender.getComponent().getClassName());
        assertEquals(2, sender.getIntExtra("id", -1));
    }

    /** A pull reloads from the start, with a message that came meanwhile on top; loading more past the end adds nothing. */
    @Test
    public void refreshesAndPages() {
        // A notice for user 1 whose created_at, in seconds, is the current time, so it is newer
        // than every fixture notice and sorts to the top on reload.
        Store.Notice notice = new Store.Notice();
        notice.id = 99;
        notice.to_id = 1;
        notice.from_id = 12;
        notice.type = 23;
        notice.title = "郑雪付款了";
        notice.content = "郑雪已支付「夜游」的费用";
        notice.trigger_id = 13;
        notice.created_at = System.currentTimeMillis() / 1000;
        server.store().notices.add(notice);

        ((SmartRefreshLayout) messages.findViewById(R.id.rl_refresh_list)).autoRefresh();
        settle();
        // Six rows rather than eleven show the pull replaced the list instead of appending to it:
        // the five fixture rows plus the new one.
        assertEquals(6, titles().size());
        assertEquals("郑雪付款了", titles().get(0));

        ((SmartRefreshLayout) messages.findViewById(R.id.rl_refresh_list)).autoLoadMore();
        settle();
        assertEquals(6, titles().size());
    }
}
