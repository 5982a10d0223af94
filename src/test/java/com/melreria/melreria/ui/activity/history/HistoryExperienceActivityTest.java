package com.melreria.melreria.ui.activity.history;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.fragment.dynamic.DynamicHistoryFragment;
import com.melreria.melreria.ui.fragment.dynamic.PriActiveHistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class HistoryExperienceActivityTest extends ServerTestBase {

    /** The texts of the rows' views of that id, top down, the list laid out tall. */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The list of the posts tab's page of that type (0 my posts, 1 the ones I joined). */
    private static RecyclerView postPage(HistoryExperienceActivity screen, int type) {
        for (Fragment tab : screen.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof DynamicHistoryFragment)) continue;
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof PriActiveHistoryFragment && page.getArguments().getInt("type") == type) {
                    return page.getView().findViewById(R.id.rv_dynamic_list);
                }
            }
        }
        throw new AssertionError("no posts page of type " + type);
    }

    /** The official activities I was at that are over; the posts tab: my past activity posts and the ones I joined. */
    @Test
    public void looksBackAtPastActivities() {
        signIn("13800000001");
        // opened from the mine tab's history row, which is not in the app yet
        HistoryExperienceActivity screen = Robolectric.buildActivity(HistoryExperienceActivity.class).setup().visible().get();
        settle();
        RecyclerView activities = screen.findViewById(R.id.rv_active_list);
        assertEquals(Collections.singletonList("香山红叶徒步"), texts(activities, R.id.tv_active_title));
        assertEquals("已结束", texts(activities, R.id.tv_active_status).get(0));

        // The 动态 page is built beside the first one. Selecting it would build the TA page, whose past-meeting
        // fragments have no ButterKnife bindings yet and fail, so its lists are read unselected.
        RecyclerView mine = postPage(screen, 0);
        assertEquals(Collections.singletonList("夜游"), texts(mine, R.id.tv_active_tag));
        assertEquals("下下周六去古北水镇夜游，看长城脚下的灯，拼车走。", texts(mine, R.id.tv_dynamic_content).get(0));
        RecyclerView joined = postPage(screen, 1);
        assertEquals(Collections.singletonList("弹唱"), texts(joined, R.id.tv_active_tag));
        assertEquals("主人请客", texts(joined, R.id.tv_dynamic_pay).get(0));
    }
}
