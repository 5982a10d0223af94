package com.melreria.melreria.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserAttentionActivityTest extends ServerTestBase {
    private UserAttentionActivity attention;

    /** 李明 opens what he follows from the Mine tab. */
    @Before
    public void openFromMineTab() {
        HomeActivity home = signInAtHome("13700000007");
        click(home, R.id.tv_tab_mine);
        // The Mine tab's fragment is found by its tag "home_tab_4" so its row can be tapped
        // directly.
        home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView().findViewById(R.id.ll_user_attention).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(UserAttentionActivity.class.getName(), intent.getComponent().getClassName());
        attention = Robolectric.buildActivity(UserAttentionActivity.class, intent).setup().visible().get();
        settle();
    }

    /** The list of a tab (0 activities, 1 posts), laid out tall. */
    private RecyclerView list(int tab) {
        // Setting the current item and settling before reading makes sure the tab's page and its
        // data exist.
        ViewPager pager = attention.findViewById(R.id.vp_fragment_pager);
        pager.setCurrentItem(tab);
        settle();
        View page = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(tab).getView();
        return layOut(page.findViewById(R.id.rv_attention_list));
    }

    /** The list of people on the TA tab: page 0 whom I follow, 1 my followers. */
    private RecyclerView people(int page) {
        // Page 2 of the main pager is the people tab, which holds its own nested pager.
        ViewPager pager = attention.findViewById(R.id.vp_fragment_pager);
        pager.setCurrentItem(2);
        settle();
        Fragment ta = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(2);
        // Each tab header switches the nested pager, so it has to be tapped before the page's
        // fragment is looked up.
        ta.getView().findViewById(page == 0 ? R.id.tv_my_attention : R.id.tv_attention_myself).performClick();
        settle();
        // the pages of the tab's own pager, by the tags FragmentPagerAdapter gives them
        Fragment people = ta.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_fragment_pager + ":" + page);
        return layOut(people.getView().findViewById(R.id.rv_attention_list));
    }

    /**
     * A fixed 480 x 8000 layout is tall enough for every row to be laid out as a child, since a
     * RecyclerView only creates views for rows that fit.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /**
     * Collects the text of one view from each laid-out row, in the order the rows appear.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The official activities and the posts I follow, the latest followed first. */
    @Test
    public void showsFollowedActivitiesAndPosts() {
        assertEquals(Arrays.asList("三里屯桌游之夜", "香山红叶徒步"), texts(list(0), R.id.tv_active_title));
        assertEquals(Arrays.asList("年底冲业绩，周末也在公司。", "国贸的晚霞，下班路上随手拍。"),
                texts(list(1), R.id.tv_dynamic_content));
    }

    /** Whom I follow and my followers; unfollowing one I follow takes the row away, following a follower back. */
    @Test
    public void followsAndUnfollowsPeople() {
        RecyclerView following = people(0);
        assertEquals(Arrays.asList("郑雪", "李娜"), texts(following, R.id.tv_friend_name));
        following.getChildAt(1).findViewById(R.id.tv_is_collection).performClick();
        settle();
        // A null lookup means the follow record for target user 2, the second row, is gone from
        // the store.
        assertNull(server.store().follow(7, 2, 2));
        // The list is laid out again after the change, so the removed row no longer appears among
        // the children.
        assertEquals(Arrays.asList("郑雪"), texts(layOut(following), R.id.tv_friend_name));

        RecyclerView followers = people(1);
        assertEquals(Arrays.asList("张伟", "刘洋"), texts(followers, R.id.tv_friend_name));
        TextView followBack = followers.getChildAt(0).findViewById(R.id.tv_is_collection);
        // Before following back, the follower's button shows the un_collection label; afterwards
        // it shows collection.
        assertEquals(attention.getString(R.string.un_collection), followBack.getText().toString());
        followBack.performClick();
        settle();
        // The follow record with user 1, the first follower, now exists in the store.
        assertNotNull(server.store().follow(7, 2, 1));
        assertEquals(attention.getString(R.string.collection), followBack.getText().toString());
    }

    /** Unfollowing two in a row, the second by a row not bound again since the first, takes each one's own row away. */
    @Test
    public void unfollowsTwoInARow() {
        RecyclerView following = people(0);
        // This row view is kept from before the first unfollow and is tapped without being bound
        // again. Its tap must still remove its own user, 2, not whichever row now sits at its old
        // position.
        View second = following.getChildAt(1);
        following.getChildAt(0).findViewById(R.id.tv_is_collection).performClick();
        settle();
        layOut(following);
        second.findViewById(R.id.tv_is_collection).performClick();
        settle();
        assertNull(server.store().follow(7, 2, 12));
        assertNull(server.store().follow(7, 2, 2));
        // Both unfollows must take effect, leaving no rows at all.
        assertEquals(new ArrayList<String>(), texts(layOut(following), R.id.tv_friend_name));
    }

    /** A follower's row reports the user and puts the user on my blacklist. */
    @Test
    public void reportsAndBlacklistsFollower() {
        RecyclerView followers = people(1);
        followers.getChildAt(1).findViewById(R.id.iv_user_report).performClick();
        // The report menu is a PopupWindow, which Robolectric exposes as the application's latest
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_report).performClick();
        settle();
        Store.Report report = server.store().reports.get(0);
        assertEquals(7, report.user_id);
        // The second follower row is user 5, who is the one reported and later blacklisted.
        assertEquals(5, report.to_id);

        // The popup is opened again for the blacklist entry, because picking report used up the
        // first one.
        followers.getChildAt(1).findViewById(R.id.iv_user_report).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_blacklist).performClick();
        settle();
        assertTrue(server.store().blacklisted(7, 5));
    }

    /**
     * A row's reward button asks for the number of stars; an empty or zero number is refused by the dialog
     * itself and nothing is given.
     */
    @Test
    public void rewardDialogRefusesEmptyAndZero() {
        RecyclerView following = people(0);
        following.getChildAt(0).findViewById(R.id.tv_reward_start).performClick();
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.tv_reward_confirm).performClick();
        // The empty-field check runs inside the dialog, with no request and so no settle needed.
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) reward.findViewById(R.id.et_input_start)).setText("0");
        reward.findViewById(R.id.tv_reward_confirm).performClick();
        settle();
        assertEquals("请输入正确数量", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after both refusals so the amount can be corrected.
        assertTrue(reward.isShowing());
        // The store still holds its nine rewards, so no reward was made by either attempt.
        assertEquals(9, server.store().rewards.size());
    }
}
