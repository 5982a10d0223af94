/*
 * Tests the post-list screen, reached two ways: from another user's profile and from the Mine tab.
 * It also tests deleting posts from one's own list. Each path takes the intent the previous screen
 * started, builds DynamicDetailActivity from it, and lays the RecyclerView out tall so that all
 * rows exist as children. Item counts are one header plus the posts: position 0 is the author
 * header, and positions from 1 up are posts. The delete helper lays the list out again after every
 * deletion, because child views reflect the adapter only after layout.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.dialog.InfoPreviewBackDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class DynamicDetailActivityTest extends ServerTestBase {

    /** The profile's "TA的动态" opens the user's posts, newest first, five a page. */
    @Test
    public void showsUsersPosts() {
        signInAtHome("13800000001");
        // Opens user 2's profile through its "id" extra; that profile's check-posts control is
        // what starts the post list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreDetailActivity.class).putExtra("id", 2);
        ExploreDetailActivity profile = Robolectric.buildActivity(ExploreDetailActivity.class, intent).setup().visible().get();
        settle();
        click(profile, R.id.tv_check_dynamic);
        Intent posts = shadowOf(profile).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), posts.getComponent().getClassName());

        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, posts).setup().visible().get();
        settle();
        assertEquals("李娜的动态", ((TextView) activity.findViewById(R.id.tv_activity_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.rv_dynamic_list);
        // One header plus a first page of five posts; the load-more below adds one, so user 2 has
        // six posts in all.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        assertEquals("李娜", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertNotNull(findText(list.getChildAt(1), "第一场雪。"));

        ((SmartRefreshLayout) activity.findViewById(R.id.rl_dynamic_list)).autoLoadMore();
        settle();
        assertEquals(1 + 6, list.getAdapter().getItemCount());
    }

    /** My posts, opened from Mine's "动态", laid out tall. */
    private RecyclerView myPosts() {
        com.melreria.melreria.ui.main.HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_mine);
        click(home, R.id.ll_user_dynamic);
        Intent posts = shadowOf(home).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), posts.getComponent().getClassName());

        // Built from the intent the Mine tab started, so the screen receives the same extras the
        // tab sends for the signed-in user.
        DynamicDetailActivity activity = Robolectric.buildActivity(DynamicDetailActivity.class, posts).setup().visible().get();
        settle();
        RecyclerView list = activity.findViewById(R.id.rv_dynamic_list);
        // measure(0, 0) gives UNSPECIFIED specs, and the 8000-pixel layout box is what lets all
        // five items become children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        return list;
    }

    /** Mine's "动态" opens all my posts, newest first. */
    @Test
    public void showsMyPostsFromMine() {
        RecyclerView list = myPosts();
        // the header and my four posts
        assertEquals(1 + 4, list.getAdapter().getItemCount());
        assertNotNull(findText(list.getChildAt(1), "下个月周六一起爬百望山，有人吗？"));
    }

    /** Deleting two of my posts, the second by a row not bound again since the first, takes each one's own row away. */
    @Test
    public void deletesTwoOfMyPosts() {
        RecyclerView list = myPosts();
        // Keeps the View object at position 4 (the fourth post) across the first deletion, so the
        // second delete goes through a row whose binding predates the removal.
        View last = list.getChildAt(4);
        // Deletes the post at position 3; the two asserts after it show that the later rows moved
        // up one place.
        delete(list, list.getChildAt(3));
        assertNotNull(findText(list.getChildAt(2), "下下周六去古北水镇夜游，看长城脚下的灯，拼车走。"));
        assertNotNull(findText(list.getChildAt(3), "周末去了香山，红叶还没红，人倒是不少。"));
        delete(list, last);
        // Four posts minus two leaves the header and two posts, and the two left are the first and
        // the third.
        assertEquals(1 + 2, list.getAdapter().getItemCount());
        assertNotNull(findText(list.getChildAt(1), "下个月周六一起爬百望山，有人吗？"));
        assertNotNull(findText(list.getChildAt(2), "下下周六去古北水镇夜游，看长城脚下的灯，拼车走。"));
    }

    /**
     * Clicks the row's delete control, confirms through the most recently shown dialog, settles,
     * then measures and lays out again so getChildAt reflects the shrunken adapter.
     */
    private void delete(RecyclerView list, View row) {
        row.findViewById(R.id.tv_dynamic_delete).performClick();
        ((InfoPreviewBackDialog) ShadowDialog.getLatestDialog()).getSureView().performClick();
        settle();
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
    }
}
