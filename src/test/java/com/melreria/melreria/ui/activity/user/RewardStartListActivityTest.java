/*
 * Tests the list of users who rewarded a profile with stars. The store is first given eight extra
 * small rewards to user 2, so there are more rewarders than one page. The test opens user 2's
 * profile, taps the grid's last cell to reach the full list and checks the first page of ten,
 * ranked by total stars. Loading more should bring the count to twelve, and tapping the top row
 * should open that giver's profile.
 */
package com.melreria.melreria.ui.activity.user;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RewardStartListActivityTest extends ServerTestBase {

    /** The rewarders of a profile, biggest total first, ten a page; a row opens that user's profile. */
    @Test
    public void listsRewardersBiggestFirst() {
        signInAtHome("13800000001");
        // eight more users give 李娜 fewer stars than her four givers: 9, 8, ... 2
        int[] givers = {4, 5, 6, 8, 9, 10, 11, 13};
        // Changes to the store are made while holding the store's own lock, since the server may
        // read it during the test.
        synchronized (server.store()) {
            for (int i = 0; i < givers.length; i++) {
                Store.Reward reward = new Store.Reward();
                reward.user_id = givers[i];
                reward.to_id = 2;
                reward.amount = 9 - i;
                // Each reward gets a distinct creation time, one second apart.
                reward.created_at = 1797000000L + i;
                server.store().rewards.add(reward);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreDetailActivity.class).putExtra("id", 2);
        ExploreDetailActivity profile = Robolectric.buildActivity(ExploreDetailActivity.class, intent).setup().visible().get();
        settle();
        GridView row = profile.findViewById(R.id.gv_start_user);
        // The last grid cell is the one that opens the full list, so its index is the count minus
        // one.
        int more = row.getAdapter().getCount() - 1;
        row.performItemClick(row.getAdapter().getView(more, null, row), more, more);
        Intent list = shadowOf(profile).getNextStartedActivity();
        assertEquals(RewardStartListActivity.class.getName(), list.getComponent().getClassName());

        RewardStartListActivity activity = Robolectric.buildActivity(RewardStartListActivity.class, list).setup().get();
        settle();
        RecyclerView rows = activity.findViewById(R.id.rv_reward_start);
        // One page holds ten rows: the four existing givers and six of the eight new ones.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Laying the list out is what creates the child rows, so getChildAt can read them.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        assertEquals("李明", text(rows.getChildAt(0), R.id.iv_reward_name));
        // The top row shows the largest total, 100, ahead of 70 in the second row.
        assertEquals("给新豆 100", text(rows.getChildAt(0), R.id.iv_reward_number));
        assertEquals("张伟", text(rows.getChildAt(1), R.id.iv_reward_name));
        assertEquals("给新豆 70", text(rows.getChildAt(1), R.id.iv_reward_number));

        ((SmartRefreshLayout) activity.findViewById(R.id.rl_refresh_list)).autoLoadMore();
        settle();
        // Loading more appends the last two givers, so 4 + 8 = 12 rows in all.
        assertEquals(12, rows.getAdapter().getItemCount());

        rows.getChildAt(0).findViewById(R.id.ll_root_reward).performClick();
        Intent giver = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExploreDetailActivity.class.getName(), giver.getComponent().getClassName());
        // The top row belongs to user 7, so their profile opens.
        assertEquals(7, giver.getIntExtra("id", -1));
    }

    /**
     * Reads a TextView inside a list row as a plain String.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
