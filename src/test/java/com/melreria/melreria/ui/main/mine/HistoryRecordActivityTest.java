package com.melreria.melreria.ui.main.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.star.StarDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryRecordActivityTest extends ServerTestBase {
    private HistoryRecordActivity history;

    @Before
    public void signInAsUser1() {
        signIn("13800000001");
    }

    /** Opens the history screen from the star hub's row. */
    private void open() {
        StarDetailActivity hub = Robolectric.buildActivity(StarDetailActivity.class).setup().get();
        click(hub, R.id.ll_history_income);
        Intent open = shadowOf(hub).getNextStartedActivity();
        history = Robolectric.buildActivity(HistoryRecordActivity.class, open).setup().visible().get();
        settle();
    }

    /** The profiles my stored viewing history holds, the latest first. */
    private List<Integer> storedViews() {
        List<Store.View> views = new ArrayList<>(server.store().views);
        views.sort((a, b) -> Long.compare(b.viewed_at, a.viewed_at));
        List<Integer> viewed = new ArrayList<>();
        for (Store.View view : views) {
            if (view.user_id == 1) viewed.add(view.info_id);
        }
        return viewed;
    }

    /** My account records, newest first: what each was, signed amounts in yuan, record numbers and times. */
    @Test
    public void showsAccountRecords() {
        open();
        View list = history.findViewById(R.id.rv_history_record);
        assertEquals(Arrays.asList("用户信息", "服务费退还", "会面服务费", "余额充值"),
                rowTexts(list, R.id.tv_item_name));
        assertEquals(Arrays.asList("-10.00", "+50.00", "-50.00", "+300.00"), rowTexts(list, R.id.tv_money_pay));
        assertEquals("流水单号：1004", rowTexts(list, R.id.tv_order_id).get(0));
        assertEquals("2026-09-21 22:13", rowTexts(list, R.id.tv_push_time).get(0));
    }

    /** The second tab shows the profiles I viewed; removing one takes it off the list and off the server. */
    @Test
    public void removesEntryFromViewingHistory() {
        open();
        click(history, R.id.tv_tab_viewed);
        assertEquals(View.GONE, history.findViewById(R.id.refresh_history_record).getVisibility());
        View list = history.findViewById(R.id.rv_view_history);
        assertEquals(Arrays.asList("赵敏", "郑雪", "李娜"), rowTexts(list, R.id.tv_item_name));

        ((ViewGroup) list).getChildAt(1).findViewById(R.id.tv_move).performClick();
        settle();
        assertEquals(Arrays.asList("赵敏", "李娜"), rowTexts(list, R.id.tv_item_name));
        assertEquals(Arrays.asList(6, 2), storedViews());
    }

    /** Opening a profile puts it first in my viewing history, once however often I open it. */
    @Test
    public void keepsOpenedProfilesInViewingHistory() {
        for (int i = 0; i < 2; i++) {
            Intent profile = new Intent(RuntimeEnvironment.getApplication(), ExploreDetailActivity.class)
                    .putExtra("id", 7);
            Robolectric.buildActivity(ExploreDetailActivity.class, profile).setup();
            settle();
        }
        open();
        click(history, R.id.tv_tab_viewed);
        View list = history.findViewById(R.id.rv_view_history);
        assertEquals(Arrays.asList("李明", "赵敏", "郑雪", "李娜"), rowTexts(list, R.id.tv_item_name));
        assertEquals(Arrays.asList(7, 6, 12, 2), storedViews());
    }
}
