/*
 * Checks the star-record list reached from the star hub. The test seeds twenty rewards to user
 * one, signs that user in, taps the hub's record row and builds the activity from the intent it
 * started. The first page must hold exactly those twenty, newest first, with signed amounts and
 * times. One load-more must then bring the older fixture records of stars that user gave, and a
 * second load-more must return false.
 */
package com.melreria.melreria.ui.main.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.star.StarDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StarRecordActivityTest extends ServerTestBase {

    /** My star records, newest first, twenty a page: stars I got and gave, with signed amounts and times. */
    @Test
    public void listsStarRecordsPaged() {
        Store.User me = server.store().userByPhone("86", "13800000001");
        // twenty rewards 李明 gave me one evening, one a minute, 1 star more each time
        for (int i = 0; i < 20; i++) {
            Store.Reward reward = new Store.Reward();
            reward.user_id = 7;
            reward.to_id = 1;
            // Amounts run 1 to 20 and times a minute apart, so the newest reward, i = 19, has 20
            // stars and created_at 1796990400 + 1140; that row leads the list as +20.00.
            reward.amount = i + 1;
            reward.created_at = 1796990400L + 60 * i;
            server.store().rewards.add(reward);
        }
        signInAtHome("13800000001");
        StarDetailActivity hub = Robolectric.buildActivity(StarDetailActivity.class).setup().get();
        click(hub, R.id.ll_star_record);
        Intent open = shadowOf(hub).getNextStartedActivity();
        StarRecordActivity records = Robolectric.buildActivity(StarRecordActivity.class, open).setup().get();
        settle();

        RecyclerView list = records.findViewById(R.id.rv_history);
        // The twenty seeded rewards fill one page of twenty exactly, so the fixture's own records
        // appear only on the next page.
        assertEquals(20, rowTexts(list, R.id.tv_item_name).size());
        assertEquals("收到 李明 的打赏", rowTexts(list, R.id.tv_item_name).get(0));
        // Stars received show with a plus sign and two decimals, and stars given show with a
        // minus, as in the second page below.
        assertEquals("+20.00", rowTexts(list, R.id.tv_money_pay).get(0));
        assertEquals("2026-12-11 20:19", rowTexts(list, R.id.tv_push_time).get(0));

        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        // autoLoadMore returns whether a load was started; the false from the second call below is
        // what shows the end was reached.
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(Arrays.asList("打赏 李娜", "打赏 郑雪", "打赏 李娜"),
                rowTexts(list, R.id.tv_item_name).subList(20, 23));
        assertEquals(Arrays.asList("-20.00", "-20.00", "-50.00"), rowTexts(list, R.id.tv_money_pay).subList(20, 23));
        assertEquals("2026-03-15 10:20", rowTexts(list, R.id.tv_push_time).get(22));
        assertFalse(refresh.autoLoadMore());
    }
}
