/*
 * Walks the manager screen of the posts tab for user 1. The pager's first page lists the
 * activities user 1 hosts, and its second page lists the ones they joined. From the first hosted
 * row it follows three intents in turn: to the applicants' orders, to the full member list and to
 * the take-part detail. Each of those screens is built from the intent the manager started. A
 * second test calls the order endpoint directly to check who may read an activity's orders. Lists
 * are laid out at 480x8000 before rows are read, so every row exists as a child view.
 */
package com.melreria.melreria.ui.activity.dynamic;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DynamicManageActivityTest extends ServerTestBase {

    /**
     * Exact 480x8000 specs; only rows that fit during layout become children, and the readers
     * below see only children.
     */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    /** The texts of a view id in each row of the list. */
    private static List<String> texts(RecyclerView list, int id) {
        // Lays out first so the children match the adapter's current data; a row lacking the id
        // makes findViewById return null and the call throws.
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** The list of a page of the manager, by page number. */
    private static RecyclerView page(DynamicManageActivity manager, int index) {
        // Collects each pager child's list in child order and indexes into that, so it assumes the
        // children are attached in page order and that both pages have been created.
        ViewPager pager = manager.findViewById(R.id.vp_fragment_pager);
        List<RecyclerView> lists = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            lists.add((RecyclerView) pager.getChildAt(i).findViewById(R.id.rv_dynamic_list));
        }
        return lists.get(index);
    }

    /**
     * From the posts tab, my hosted activities and the ones I joined; for one of mine, its applicants'
     * orders, its members and its take-part detail.
     */
    @Test
    public void managesMyActivities() {
        HomeActivity home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_dynamic);
        click(home, R.id.tv_dynamic_manager);
        Intent intent = shadowOf(home).getNextStartedActivity();
        DynamicManageActivity manager = Robolectric.buildActivity(DynamicManageActivity.class, intent)
                .setup().visible().get();
        settle();
        RecyclerView mine = page(manager, 0);
        // Two hosted activities, with the hike first; the joined page holds one.
        assertEquals(Arrays.asList("下个月周六一起爬百望山，有人吗？", "下下周六去古北水镇夜游，看长城脚下的灯，拼车走。"),
                texts(mine, R.id.tv_dynamic_content));
        assertEquals(Arrays.asList("这周六晚上五道口弹唱，我请大家喝东西。"), texts(page(manager, 1), R.id.tv_dynamic_content));

        // This first hosted row is reused for all three navigations below, each read back through
        // getNextStartedActivity on the manager.
        View hike = mine.getChildAt(0);
        hike.findViewById(R.id.ll_detail_active).performClick();
        Intent enter = shadowOf(manager).getNextStartedActivity();
        assertEquals(DynamicEnterListActivity.class.getName(), enter.getComponent().getClassName());
        DynamicEnterListActivity orders = Robolectric.buildActivity(DynamicEnterListActivity.class, enter)
                .setup().visible().get();
        settle();
        RecyclerView orderList = orders.findViewById(R.id.rv_enter_list);
        // Two applicants, both with paid orders, in the order the server returns them.
        assertEquals(Arrays.asList("李娜", "郑雪"), texts(orderList, R.id.tv_nick_name));
        assertEquals(Arrays.asList("已付款", "已付款"), texts(orderList, R.id.tv_content));
        // two members and the cell with their number
        assertEquals(3, ((GridView) orders.findViewById(R.id.rv_active_member)).getAdapter().getCount());

        GridView members = hike.findViewById(R.id.gv_enter_user);
        // Position 2 comes right after the two members; performItemClick needs a view, so the
        // adapter builds a fresh one, and the click starts the member screen.
        members.performItemClick(members.getAdapter().getView(2, null, members), 2, 2);
        Intent all = shadowOf(manager).getNextStartedActivity();
        assertEquals(PrivateActiveMemberActivity.class.getName(), all.getComponent().getClassName());
        PrivateActiveMemberActivity memberScreen = Robolectric.buildActivity(PrivateActiveMemberActivity.class, all)
                .setup().visible().get();
        settle();
        RecyclerView memberList = memberScreen.findViewById(R.id.rv_active_member);
        assertEquals(Arrays.asList("李娜", "郑雪"), texts(memberList, R.id.iv_active_name));

        // The info area of the same row starts the take-part detail, which lists the same two
        // members by nickname.
        hike.findViewById(R.id.ll_dynamic_info).performClick();
        Intent detail = shadowOf(manager).getNextStartedActivity();
        DynamicTakePartDetailActivity takePart = Robolectric.buildActivity(DynamicTakePartDetailActivity.class, detail)
                .setup().visible().get();
        settle();
        assertEquals(Arrays.asList("李娜", "郑雪"),
                texts((RecyclerView) takePart.findViewById(R.id.rv_dynamic_list), R.id.tv_nick_name));
    }

    /** The orders of an activity are for its host and members only. */
    @Test
    public void ordersAreForHostAndMembers() {
        signIn("13700000007");
        // A user who is neither host nor member gets a 400 with Code 1000; request returns the
        // status and the body as one string, so the whole string is compared.
        assertEquals("400 {\"Code\":1000,\"Msg\":\"无权查看报名\"}",
                request("POST", "/v2/friends_circle/activityOrder", "{\"id\":1,\"offset\":0,\"count\":10}"));
        signIn("13800000002");
        // User 2 is let through with the extra filter fields; only the 200 prefix and a member's
        // name in the body are checked.
        String orders = request("POST", "/v2/friends_circle/activityOrder",
                "{\"id\":1,\"offset\":0,\"count\":10,\"is_rui\":1,\"status\":[\"1\",\"2\"]}");
        assertEquals(true, orders.startsWith("200 ") && orders.contains("郑雪"));
    }
}
