/*
 * Checks the star hub. The test opens it from the Mine tab and expects the same star count there
 * as in Mine. It then taps each of the hub's five rows in turn and checks which screen each tap
 * starts; the rows and screens arrays are paired by index.
 */
package com.melreria.melreria.ui.activity.star;

import android.content.Intent;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.exchange.ExchangeCodeActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.ui.main.mine.HistoryRecordActivity;
import com.melreria.melreria.ui.main.mine.StarRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StarDetailActivityTest extends ServerTestBase {

    /** Mine's star row opens the star hub with my stars; its rows open records, buying, history, ranks, codes. */
    @Test
    public void opensStarHubFromMine() {
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_mine);
        // The Mine tab already shows the 600 stars before the hub opens.
        assertEquals("600", ((TextView) home.findViewById(R.id.tv_start_number)).getText().toString());
        click(home, R.id.ll_star_detail);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(StarDetailActivity.class.getName(), open.getComponent().getClassName());

        StarDetailActivity hub = Robolectric.buildActivity(StarDetailActivity.class, open).setup().get();
        assertEquals("600", ((TextView) hub.findViewById(R.id.tv_start_number)).getText().toString());
        int[] rows = {R.id.ll_star_record, R.id.bt_start_buy, R.id.ll_history_income, R.id.ll_buy_ranking,
                R.id.ll_exchange_code};
        Class<?>[] screens = {StarRecordActivity.class, StarBuyActivity.class, HistoryRecordActivity.class,
                StarRankActivity.class, ExchangeCodeActivity.class};
        // getNextStartedActivity consumes each recorded start, so every row's assertion sees only
        // the intent from its own tap.
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
