package com.melreria.melreria.ui.fragment.dynamic;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.entity.FriendCircleBean;
import com.melreria.melreria.ui.activity.explore.ExploreDetailActivity;
import com.melreria.melreria.ui.activity.pay.PayActiveActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DynamicFragmentTest extends ServerTestBase {
    private HomeActivity home;
    /** The posts tab's views (other tabs hold views of the same ids). */
    private View tab;
    private RecyclerView list;

    @Before
    public void openPostsTab() {
        // my fix: Tian'anmen
        locateAt(39.9087, 116.3975);
        home = signInAtHome("13800000001");
        click(home, R.id.tv_tab_dynamic);
        tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_3").getView();
        list = tab.findViewById(R.id.rv_dynamic_list);
    }

    /** The rows, laid out tall, top down. */
    private List<View> rows() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    private List<String> contents() {
        List<String> contents = new ArrayList<>();
        for (View row : rows()) contents.add(text(row, R.id.tv_dynamic_content));
        return contents;
    }

    /** The row of the post with that text. */
    private View row(String content) {
        for (View row : rows()) {
            if (content.equals(text(row, R.id.tv_dynamic_content))) return row;
        }
        throw new AssertionError("no row " + content);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void tap(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    private void tag(String text) {
        findText(tab.findViewById(R.id.ll_tag_group), text).performClick();
        settle();
    }

    /** The texts of the comment rows under a post: "name：content". */
    private static List<String> comments(View row) {
        LinearLayout box = row.findViewById(R.id.ll_dynamic_interactive);
        List<String> comments = new ArrayList<>();
        for (int i = 0; i < box.getChildCount(); i++) {
            View line = box.getChildAt(i);
            if (line.findViewById(R.id.tv_interactive_name) != null) {
                comments.add(text(line, R.id.tv_interactive_name) + text(line, R.id.tv_interactive_content));
            }
        }
        return comments;
    }

    /** The feed newest first, ten a page; the nearby tag sorts by distance from my fix; an avatar opens its author. */
    @Test
    public void browsesFeedByTag() {
        assertEquals(Arrays.asList("下个月周六一起爬百望山，有人吗？", "年底冲业绩，周末也在公司。", "第一场雪。"),
                contents().subList(0, 3));
        assertEquals(10, contents().size());
        ((SmartRefreshLayout) tab.findViewById(R.id.rl_dynamic_list)).autoLoadMore();
        settle();
        assertEquals(14, contents().size());

        tag("附近");
        // 金融街 (about 2.7 km), then 东城 and 朝阳
        assertEquals(Arrays.asList("年底冲业绩，周末也在公司。", "午休在金融街溜达。", "新买的机械键盘到了，敲代码都带劲。"),
                contents().subList(0, 3));
        tag("附近");
        assertEquals("下个月周六一起爬百望山，有人吗？", contents().get(0));

        tap(row("第一场雪。"), R.id.ll_friend_info);
        Intent author = shadowOf(home).getNextStartedActivity();
        assertEquals(ExploreDetailActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(2, author.getIntExtra("id", -1));
    }

    /**
     * An activity post shows its label and "去参加", which asks the fee and opens the payment of the activity; an
     * ended one's "已结束" opens nothing.
     */
    @Test
    public void activityPostOpensItsPayment() {
        View hike = row("这周六晚上五道口弹唱，我请大家喝东西。");
        assertEquals("弹唱", text(hike, R.id.tv_active_tag));
        assertEquals("已结束", text(hike, R.id.tv_apply_active));
        tap(hike, R.id.tv_apply_active);
        assertNull(shadowOf(home).getNextStartedActivity());
        View post = row("下个月周六一起爬百望山，有人吗？");
        assertEquals("去参加", text(post, R.id.tv_apply_active));
        tap(post, R.id.tv_apply_active);
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals(PayActiveActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, ((FriendCircleBean.DataBean) pay.getSerializableExtra("orderBean")).getId());
        // AA: 100 yuan at most shared by 6
        assertEquals(16.66, pay.getDoubleExtra("orderMoney", 0), 0.001);
    }

    /** A like raises the count and is stored; a second tap takes it back. */
    @Test
    public void likesAndUnlikesPost() {
        View post = row("下个月周六一起爬百望山，有人吗？");
        assertEquals(" 2", text(post, R.id.tv_dynamic_like));
        tap(post, R.id.ll_dynamic_like);
        assertEquals(" 3", text(row("下个月周六一起爬百望山，有人吗？"), R.id.tv_dynamic_like));
        assertTrue(server.store().postById(3).likes.contains(1));
        tap(row("下个月周六一起爬百望山，有人吗？"), R.id.ll_dynamic_like);
        assertEquals(" 2", text(row("下个月周六一起爬百望山，有人吗？"), R.id.tv_dynamic_like));
        assertFalse(server.store().postById(3).likes.contains(1));
    }

    /** Sends the text in the input dialog that is showing. */
    private void send(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_content)).setText(text);
        input.findViewById(R.id.tv_check_send_content).performClick();
        settle();
    }

    /** A comment on a post without comments shows under it; an empty one is not sent. */
    @Test
    public void commentsOnPost() {
        tap(row("年底冲业绩，周末也在公司。"), R.id.ll_dynamic_comment);
        Dialog input = ShadowDialog.getLatestDialog();
        send("");
        assertTrue(input.isShowing());
        assertTrue(server.store().postById(12).replies.isEmpty());

        send("加油！");
        Store.Reply reply = server.store().postById(12).replies.get(0);
        assertEquals(1, reply.user_id);
        assertEquals("加油！", reply.content);
        View post = row("年底冲业绩，周末也在公司。");
        assertEquals(Arrays.asList("张伟：加油！"), comments(post));
        assertEquals(" 1", text(post, R.id.tv_dynamic_comment));
    }

    /** A reply to someone's comment is stored to that user; "more comments" loads the rest, the reply among them. */
    @Test
    public void repliesToCommentAndLoadsMore() {
        View post = row("双十一又买了一台相机，钱包空了。");
        assertEquals(Arrays.asList("张伟：什么型号？", "李娜@张伟：富士的旁轴", "李明：求带去扫街"), comments(post));
        LinearLayout box = post.findViewById(R.id.ll_dynamic_interactive);
        box.getChildAt(2).performClick();
        assertEquals("回复李明：", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_content))
                .getHint().toString());
        send("周末一起");
        Store.Reply reply = server.store().postById(8).replies.get(4);
        assertEquals(7, reply.reply_id);
        assertEquals(" 5", text(row("双十一又买了一台相机，钱包空了。"), R.id.tv_dynamic_comment));

        View more = findText(row("双十一又买了一台相机，钱包空了。"), "展开更多评论");
        more.performClick();
        settle();
        post = row("双十一又买了一台相机，钱包空了。");
        assertEquals(Arrays.asList("张伟：什么型号？", "李娜@张伟：富士的旁轴", "李明：求带去扫街", "郑雪：羡慕了",
                "张伟@李明：周末一起"), comments(post));
        assertNotNull(findText(post, "已加载全部评论"));
    }

    /** My own post has a delete button; confirmed, it leaves the feed and the store; others' posts have none. */
    @Test
    public void deletesMyPost() {
        assertEquals(View.GONE, row("第一场雪。").findViewById(R.id.tv_dynamic_delete).getVisibility());
        View mine = row("下个月周六一起爬百望山，有人吗？");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_dynamic_delete).getVisibility());
        tap(mine, R.id.tv_dynamic_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        settle();
        assertNull(server.store().postById(3));
        assertFalse(contents().contains("下个月周六一起爬百望山，有人吗？"));
        assertEquals("年底冲业绩，周末也在公司。", contents().get(0));
    }

    /** Following from the feed flips the label and stores the follow (type 1, the post); a second tap undoes it. */
    @Test
    public void followsFromFeed() {
        View post = row("年底冲业绩，周末也在公司。");
        assertEquals(home.getString(R.string.un_collection), text(post, R.id.tv_dynamic_collection));
        tap(post, R.id.tv_dynamic_collection);
        assertNotNull(server.store().follow(1, 1, 12));
        assertEquals(home.getString(R.string.collection), text(row("年底冲业绩，周末也在公司。"), R.id.tv_dynamic_collection));
        tap(row("年底冲业绩，周末也在公司。"), R.id.tv_dynamic_collection);
        assertNull(server.store().follow(1, 1, 12));
    }

    /** The rules: only my own post can be deleted; an empty comment is refused; replies page after last_id. */
    @Test
    public void postRules() {
        assertEquals("400 {\"Code\":1000,\"Msg\":\"只能删除自己的动态\"}", request("POST", "/v2/friends_circle/delete", "{\"id\":9}"));
        assertNotNull(server.store().postById(9));
        assertEquals("400 {\"Code\":1000,\"Msg\":\"评论内容不能为空\"}",
                request("POST", "/v2/friends_circle/reply", "{\"id\":9,\"type\":1,\"content\":\"  \"}"));
        assertTrue(server.store().postById(9).replies.isEmpty());
        assertEquals("400 {\"Code\":1000,\"Msg\":\"动态不存在\"}", request("POST", "/v2/friends_circle/reply", "{\"id\":99,\"type\":0}"));
        String page = request("POST", "/v2/friends_circle/replyList", "{\"id\":8,\"count\":2,\"last_id\":4}");
        assertTrue(page, page.startsWith("200 ") && page.contains("富士的旁轴") && page.contains("求带去扫街")
                && !page.contains("羡慕了"));
    }
}
