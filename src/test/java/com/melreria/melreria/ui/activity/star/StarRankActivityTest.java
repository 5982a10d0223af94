/*
 * Tests the star ranking screen's two leaderboards, each a fragment page holding an rv_history
 * list. The screen is opened from the hub's ranking row. The received page should list two users,
 * most stars first, with the rank medal visible on the top row. After the header tab switches the
 * pager to page 1, the given page should list five users with no medal on its first row. Tapping
 * that first row should open the giver's profile with id 3.
 */
package com.melreria.melreria.ui.activity.star;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.fragment.star.AcceptStarFragment;
import com.melreria.melreria.ui.fragment.star.SendStarFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StarRankActivityTest extends ServerTestBase {

    /** The list of the ranking screen's page of that fragment class. */
    private static View list(StarRankActivity rank, Class<? extends Fragment> page) {
        for (Fragment fragment : rank.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) return fragment.getView().findViewById(R.id.rv_history);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** The leaderboards of stars received and given, most first, with medals on the received one's top three. */
    @Test
    public void showsReceivedAndGivenLeaderboards() {
        signIn("13800000001");
        StarDetailActivity hub = Robolectric.buildActivity(StarDetailActivity.class).setup().get();
        click(hub, R.id.ll_buy_ranking);
        Intent open = shadowOf(hub).getNextStartedActivity();
        StarRankActivity rank = Robolectric.buildActivity(StarRankActivity.class, open).setup().visible().get();
        settle();

        View received = list(rank, AcceptStarFragment.class);
        // Both lists are ordered by star count, largest first: 310 before 210 here.
        assertEquals(Arrays.asList("郑雪", "李娜"), rowTexts(received, R.id.iv_reward_name));
        assertEquals(Arrays.asList("310", "210"), rowTexts(received, R.id.iv_reward_number));
        View top = ((ViewGroup) received).getChildAt(0);
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_reward_rank).getVisibility());

        click(rank, R.id.tv_meeting_self);
        // The tv_meeting_self tab moves the ViewPager to page 1, where the given page lives.
        assertEquals(1, ((ViewPager) rank.findViewById(R.id.vp_fragment_pager)).getCurrentItem());
        View given = list(rank, SendStarFragment.class);
        assertEquals(Arrays.asList("王强", "李明", "张伟", "孙丽", "郑雪"), rowTexts(given, R.id.iv_reward_name));
        assertEquals(Arrays.asList("230", "150", "90", "40", "10"), rowTexts(given, R.id.iv_reward_number));
        View first = ((ViewGroup) given).getChildAt(0);
        // Unlike the received page, the given page hides the medal even on its top row.
        assertEquals(View.GONE, first.findViewById(R.id.iv_reward_rank).getVisibility());

        first.findViewById(R.id.ll_root_reward).performClick();
        Intent profile = shadowOf(rank).getNextStartedActivity();
        assertEquals(ExploreDetailActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the row's user id in the int extra "id"; -1 would mean it is
        // missing.
        assertEquals(3, profile.getIntExtra("id", -1));
    }
}
