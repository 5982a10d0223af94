/*
 * Drives the activities tab of the home screen against the test server. Before each test, the user
 * signs in with a fix at Tian'anmen and the tab is opened; the tests then read rows from the list
 * RecyclerView. Tag taps and load-more are checked by the row titles. The follow dialog and a row
 * tap are checked by what the store holds and which intent was started. titles() must run before
 * any row is touched, since its layout pass is what creates the row views.
 */
package com.melreria.melreria.ui.fragment.active;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.active.ActiveDetailActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ActiveFragmentTest extends ServerTestBase {
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openActivitiesTab() {
        // my fix: Tian'anmen
        locateAt(39.9087, 116.3975);
        home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_active);
        list = home.findViewById(R.id.rv_active_list);
    }

    /** The titles of the rows, top down. */
    private List<String> titles() {
        // A fixed 480 by 8000 pixel layout makes the RecyclerView bind the rows as children in one
        // pass, so getChildCount covers the list rather than only a first screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_active_title)).getText().toString());
        }
        return titles;
    }

    private void tag(String text) {
        findText(home.findViewById(R.id.ll_tag_group), text).performClick();
        settle();
    }

    /** All activities, latest first; each tag filters or sorts, a second tap lifts it; the last page ends the list. */
    @Test
    public void browsesActivitiesByTag() {
        assertEquals(Arrays.asList("新年滑雪之旅", "三里屯桌游之夜", "国贸读书会", "香山红叶徒步"), titles());
        View skiing = list.getChildAt(0);
        assertEquals("599.0元起", ((TextView) skiing.findViewById(R.id.tv_active_money)).getText().toString());
        assertEquals("未开始", ((TextView) skiing.findViewById(R.id.tv_active_status)).getText().toString());
        assertEquals("未报名", ((TextView) skiing.findViewById(R.id.tv_enter_status)).getText().toString());
        assertEquals("已报名", ((TextView) list.getChildAt(1).findViewById(R.id.tv_enter_status)).getText().toString());

        tag("附近");
        // 附近 reorders the same four rows by distance from the Tian'anmen fix.
        assertEquals(Arrays.asList("国贸读书会", "三里屯桌游之夜", "香山红叶徒步", "新年滑雪之旅"), titles());
        // Status tags replace one another: each shows only its own rows, not a narrowing of the
        // rows the previous tag left.
        tag("进行中");
        assertEquals(Collections.singletonList("三里屯桌游之夜"), titles());
        tag("未开始");
        assertEquals(Collections.singletonList("新年滑雪之旅"), titles());
        tag("已结束");
        assertEquals(Arrays.asList("国贸读书会", "香山红叶徒步"), titles());
        // Tapping the active tag a second time lifts it, bringing back all four rows.
        tag("已结束");
        assertEquals(4, titles().size());

        ((SmartRefreshLayout) home.findViewById(R.id.sl_refresh_list)).autoLoadMore();
        settle();
        assertEquals(4, titles().size());
    }

    /** A row's follow dialog follows the activity; a row opens the activity's detail. */
    @Test
    public void followsAndOpensActivityFromList() {
        // Called only for its layout pass, so that row 0 exists as a child before its buttons are
        // clicked.
        titles();
        list.getChildAt(0).findViewById(R.id.iv_enter_active).performClick();
        TextView follow = ShadowDialog.getLatestDialog().findViewById(R.id.tv_active_collection);
        assertEquals(home.getString(R.string.un_collection), follow.getText().toString());
        follow.performClick();
        settle();
        // The stored follow has user 1 and id 4, the same id the first row's detail intent carries
        // below. The dialog's label then flips from un_collection to collection.
        assertNotNull(server.store().follow(1, 0, 4));
        assertEquals(home.getString(R.string.collection), follow.getText().toString());

        list.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra(ActiveDetailActivity.EXTRA_FRIEND_ID, -1));
    }
}
