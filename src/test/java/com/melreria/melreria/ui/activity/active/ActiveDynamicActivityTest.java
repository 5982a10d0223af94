package com.melreria.melreria.ui.activity.active;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ActiveDynamicActivityTest extends ServerTestBase {

    /** The texts of the rows' views of that id, top down, the list laid out tall. */
    private static List<String> texts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The activities nearest first on the first page, the posts newest first on the second, ten a page. */
    @Test
    public void browsesActivitiesAndPosts() {
        // my fix: Tian'anmen
        locateAt(39.9087, 116.3975);
        signInAtHome("13800000001");
        // opened from the map tab's list button, which is not in the app yet
        ActiveDynamicActivity screen = Robolectric.buildActivity(ActiveDynamicActivity.class).setup().visible().get();
        settle();
        assertEquals(Arrays.asList("国贸读书会", "三里屯桌游之夜", "香山红叶徒步", "新年滑雪之旅"),
                texts(screen.findViewById(R.id.rv_active_list), R.id.tv_active_title));

        click(screen, R.id.tv_enter_dynamic);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_fragment_pager)).getCurrentItem());
        RecyclerView posts = screen.findViewById(R.id.rv_dynamic_list);
        List<String> contents = texts(posts, R.id.tv_dynamic_content);
        assertEquals(10, contents.size());
        assertEquals("下个月周六一起爬百望山，有人吗？", contents.get(0));
        ((SmartRefreshLayout) screen.findViewById(R.id.rl_dynamic_list)).autoLoadMore();
        settle();
        assertEquals(14, texts(posts, R.id.tv_dynamic_content).size());
    }
}
