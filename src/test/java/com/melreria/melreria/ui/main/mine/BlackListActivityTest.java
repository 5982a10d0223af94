/*
 * Exercises the blacklist screen against the server behind `ServerTestBase`. `open` signs in, taps
 * through the Mine tab's fragment and builds `BlackListActivity` from the intent the home screen
 * tried to start. `names` reads the name in each laid-out row. The test removes the first entry,
 * then checks four things: the toast, the shrunken list, the server store and a freshly opened
 * screen.
 */
package com.melreria.melreria.ui.main.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BlackListActivityTest extends ServerTestBase {

    /** Signs the user in and opens the blacklist from the Mine tab. */
    private BlackListActivity open(String phone) {
        HomeActivity home = signInAtHome(phone);
        click(home, R.id.tv_tab_mine);
        // The Mine tab's fragment is found by its tag "home_tab_4"; if that tag changes,
        // `findFragmentByTag` returns null and `getView` throws.
        home.getSupportFragmentManager().findFragmentByTag("home_tab_4").getView().findViewById(R.id.ll_black_list).performClick();
        // Robolectric records a started activity instead of launching it, so the intent is
        // captured here and the activity is built from it by hand.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BlackListActivity.class.getName(), intent.getComponent().getClassName());
        BlackListActivity blackList = Robolectric.buildActivity(BlackListActivity.class, intent).setup().visible().get();
        settle();
        return blackList;
    }

    private static List<String> names(BlackListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_black_list);
        // A RecyclerView makes no child views until it is measured and laid out. At 480 by 4000
        // pixels, every row fits as long as the rows fit in 4000 pixels, so `getChildCount`
        // matches the number of entries.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** 李明 sees the users he blacklisted, the latest first, and takes one off the list; the server forgets it. */
    @Test
    public void showsAndRemovesBlacklistedUser() {
        BlackListActivity blackList = open("13700000007");
        assertEquals(Arrays.asList("陈浩", "杨帆"), names(blackList));

        RecyclerView list = blackList.findViewById(R.id.rv_black_list);
        // Child 0 is the top row, the latest blacklisting, so its remove button is the one tapped.
        list.getChildAt(0).findViewById(R.id.tv_remove).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("已移出黑名单"));
        assertEquals(Arrays.asList("杨帆"), names(blackList));
        // The store pair (7, 11) is the entry just removed and must be gone; (7, 15) is the one
        // kept.
        assertFalse(server.store().blacklisted(7, 11));
        assertTrue(server.store().blacklisted(7, 15));

        // A second screen fetches the list anew, so this shows the removal is kept by the server
        // and not just in the first screen's adapter.
        assertEquals(Arrays.asList("杨帆"), names(open("13700000007")));
    }
}
