/*
 * Drives the activity-manager screen against the test server. It signs in with a fixed phone
 * number, opens the activities tab on the home screen, and takes the intent the manage button
 * started to build ActiveManagerActivity. It then checks the rows and the intent that a row's
 * detail area starts. The list is measured and laid out by hand, because RecyclerView creates its
 * child views only during layout.
 */
package com.melreria.melreria.ui.activity.active;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActiveManagerActivityTest extends ServerTestBase {

    /**
     * Reads the shown text of the view with the given id inside a row; the cast fails the test if
     * that id names a view that is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The activities tab's manage button lists the activities I signed up for; a row opens its sign-ups. */
    @Test
    public void listsMySignUps() {
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_active);
        click(home, R.id.tv_active_manager);
        // Robolectric records the intent the home screen tried to start instead of launching it,
        // so the manager is built from that same intent to keep its extras.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ActiveManagerActivity.class.getName(), intent.getComponent().getClassName());
        ActiveManagerActivity manager = Robolectric.buildActivity(ActiveManagerActivity.class, intent).setup().visible().get();
        settle();

        RecyclerView list = manager.findViewById(R.id.rv_active_list);
        // Exact 480x4000 specs give the list room for both rows; only rows that fit during layout
        // become children that getChildCount and getChildAt can see.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("三里屯桌游之夜", text(row, R.id.tv_active_title));
        assertEquals("进行中", text(row, R.id.tv_active_status));
        assertEquals("已报名", text(row, R.id.tv_enter_status));
        assertEquals("香山红叶徒步", text(list.getChildAt(1), R.id.tv_active_title));

        row.findViewById(R.id.ll_detail_active).performClick();
        Intent signUps = shadowOf(manager).getNextStartedActivity();
        assertEquals(ActiveEnterListActivity.class.getName(), signUps.getComponent().getClassName());
        // The row passes the activity id, 3, and its sign-up count, 2, as extras; the -1 defaults
        // make a missing extra fail the assert.
        assertEquals(3, signUps.getIntExtra(ActiveEnterListActivity.KEY_ACTIVE_ID, -1));
        assertEquals(2, signUps.getIntExtra(ActiveEnterListActivity.KEY_ENTER_COUNT, -1));
    }
}
