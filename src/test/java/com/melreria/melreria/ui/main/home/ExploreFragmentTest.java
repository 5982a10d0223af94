package com.melreria.melreria.ui.main.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.NumberPicker;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.danmaku.ExploreDanmakuActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxui.view.RxSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ExploreFragmentTest extends ServerTestBase {
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openExploreTab() {
        // my fix: Tian'anmen
        locateAt(39.9087, 116.3975);
        home = signInAtHome("13800000001");
        list = home.findViewById(R.id.rv_explore_list);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /** Women for a man, two columns, ten a page with their comments as a barrage; load-more, sex switch, refresh. */
    @Test
    public void browsesFeedOfOtherSex() {
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(10, count());
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        settle();
        BarrageView barrage = list.getChildAt(0).findViewById(R.id.view_danmaku_barrage);
        assertNotNull(findText(barrage, "周末一起去爬香山吗？"));

        ((SmartRefreshLayout) home.findViewById(R.id.rl_explore_list)).autoLoadMore();
        settle();
        assertEquals(11, count());

        click(home, R.id.tv_sex_icon);
        assertEquals(4, count());
        ((SmartRefreshLayout) home.findViewById(R.id.rl_explore_list)).autoRefresh();
        settle();
        assertEquals(4, count());
    }

    /** A page that scrolling asked for before a sex switch does not reach the new list. */
    @Test
    public void sexSwitchDropsPageAskedBefore() {
        synchronized (server.store()) {
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            list.scrollBy(0, 100000);
            home.findViewById(R.id.tv_sex_icon).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
        assertEquals(4, count());
    }

    /** Scrolling while a load-more is under way does not ask for the same page again. */
    @Test
    public void scrollDuringLoadMoreAsksOnce() {
        synchronized (server.store()) {
            ((SmartRefreshLayout) home.findViewById(R.id.rl_explore_list)).autoLoadMore();
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            list.scrollBy(0, 100000);
        }
        settle();
        assertEquals(11, count());
    }

    /** Only the users I follow. */
    @Test
    public void showsOnlyFollowedUsers() {
        click(home, R.id.tv_attention_list);
        assertEquals(3, count());
        click(home, R.id.tv_attention_list);
        assertEquals(10, count());
    }

    /** The search dialog's ranges and pickers narrow the feed to matching users. */
    @Test
    public void searchesByFilters() {
        click(home, R.id.tv_user_search);
        Dialog search = ShadowDialog.getLatestDialog();
        ((RxSeekBar) search.findViewById(R.id.rsb_distance)).setValue(0, 15);
        ((RxSeekBar) search.findViewById(R.id.rsb_age)).setValue(25, 40);
        search.findViewById(R.id.tv_overseas_experience).performClick();
        pick(2);
        search.findViewById(R.id.tv_in_industry).performClick();
        pick(1);
        search.findViewById(R.id.btn_search).performClick();
        settle();
        // within 15 km, 25 to 40, returned from abroad, internet: 赵敏 only
        assertEquals(1, count());
    }

    /** A picker set back to "不限" no longer narrows the search: all four such pickers find the same women as none. */
    @Test
    public void searchesWithPickersSetBackToUnlimited() {
        click(home, R.id.tv_user_search);
        Dialog search = ShadowDialog.getLatestDialog();
        int[][] pickers = {{R.id.tv_work_situation, 1}, {R.id.tv_overseas_experience, 2},
                {R.id.tv_mini_education, 5}, {R.id.tv_free_time, 1}};
        for (int[] picker : pickers) {
            search.findViewById(picker[0]).performClick();
            pick(picker[1]);
            search.findViewById(picker[0]).performClick();
            pick(0);
        }
        search.findViewById(R.id.btn_search).performClick();
        settle();
        assertEquals(6, count());
    }

    /** Picks the index'th row of the picker on screen and confirms it. */
    private void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        findText(picker.getWindow().getDecorView(), "确定").performClick();
    }

    /** A card opens that user's barrage card. */
    @Test
    public void opensUserCard() {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).findViewById(R.id.ll_root_view).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(ExploreDanmakuActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(2, card.getIntExtra(ExploreDanmakuActivity.EXTRA_USER_ID, -1));
    }

    /** A search with the distance slider left at its 30 km finds the women within 30 km. */
    @Test
    public void searchesWithinSliderDistanceLeftAlone() {
        click(home, R.id.tv_user_search);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_search).performClick();
        settle();
        // the women in Beijing but 周婷, 35 km north
        assertEquals(6, count());
    }
}
