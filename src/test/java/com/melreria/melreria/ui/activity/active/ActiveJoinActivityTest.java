/*
 * Tests the join screen of a hosted post, which is opened as its map marker does after permissions
 * are granted and a user is signed in at home. It covers several things: the texts, member list
 * and chat lines shown, and applying. It also covers the host refusing an applicant and inviting a
 * user, the ended state's sheet, and the server's rules for apply, refuse and invite. Screen
 * results are checked against the store's applications, invites, follows and post members.
 */
package com.melreria.melreria.ui.activity.active;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class ActiveJoinActivityTest extends ServerTestBase {

    /** Opens the join screen of a post as its map marker does, signed in as the user. */
    private ActiveJoinActivity open(String phone, int postId) {
        // Location and storage permissions are granted before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signInAtHome(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveJoinActivity.class)
                .putExtra(ActiveJoinActivity.EXTRA_DYNAMIC_ID, postId);
        ActiveJoinActivity screen = Robolectric.buildActivity(ActiveJoinActivity.class, intent).setup().visible().get();
        settle();
        return screen;
    }

    private static String text(ActiveJoinActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows of a horizontal list, laid out wide. */
    private static RecyclerView laidOut(ActiveJoinActivity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        // Exact sizes, 4000 wide by 200 high, give the horizontal list room to lay out every row,
        // so getChildAt can reach each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 200);
        return list;
    }

    /**
     * A hosted activity shows its information, its members, the room's chat lines and "去报名"; applying sends
     * an Alipay order, which stays unpaid, so I am not a member, while the screen says "报名成功" as its code does.
     */
    @Test
    public void showsActivityAndApplies() {
        // User 7 is not a member of post 3, so the button offers to apply.
        ActiveJoinActivity screen = open("13700000007", 3);
        assertEquals("下个月周六一起爬百望山，有人吗？", text(screen, R.id.tv_dynamic_content));
        assertEquals("爬山", text(screen, R.id.tv_active_tag));
        assertEquals("北京·百望山森林公园", text(screen, R.id.active_addr));
        assertEquals("性别：男女不限", text(screen, R.id.sex));
        assertEquals("消费分摊：AA制", text(screen, R.id.pay_type));
        assertEquals("参加人数：6", text(screen, R.id.join_num));
        // Two members are shown, matching the store's [2, 12].
        assertEquals(2, laidOut(screen, R.id.join_people_recycleView).getAdapter().getItemCount());
        assertNotNull(findText(screen.findViewById(R.id.tv_chat_least), "【张伟】 : 周六早上八点地铁站集合"));
        assertEquals("去报名", text(screen, R.id.tv_attend_active));

        click(screen, R.id.tv_attend_active);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The newest application is the last one in the store's list.
        Store.Application order = server.store().applications.get(server.store().applications.size() - 1);
        assertEquals(7, order.user_id);
        assertEquals(1, order.activity_id);
        // The order is recorded with status 0, while membership stays unchanged below, even though
        // the toast reports success.
        assertEquals(0, order.status);
        assertEquals(Arrays.asList(2, 12), server.store().postById(3).activity.members);
        // After applying, the member list on screen still has two rows.
        assertEquals(2, laidOut(screen, R.id.join_people_recycleView).getAdapter().getItemCount());
    }

    /** The host refuses an applicant, who is no member any more, and invites a user who likes the post. */
    @Test
    public void hostRefusesAndInvites() {
        signIn("13700000007");
        // Sets up, as user 7, a reply on post 3, and user 7 is then the one listed as interested
        // and invited below.
        request("POST", "/v2/friends_circle/reply", "{\"id\":3,\"type\":0}");
        ActiveJoinActivity screen = open("13800000001", 3);
        RecyclerView applicants = laidOut(screen, R.id.join_people_recycleView);
        // The delete button shows for the host on the second applicant's row.
        assertEquals(View.VISIBLE, applicants.getChildAt(1).findViewById(R.id.iv_del).getVisibility());
        applicants.getChildAt(1).findViewById(R.id.iv_del).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        assertEquals("拒绝郑雪的报名", ((TextView) refuse.findViewById(R.id.tv_title)).getText().toString());
        refuse.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        // Refusing sets application 2's status to 3 and drops that user from the members.
        assertEquals(3, server.store().applicationById(2).status);
        assertEquals(Arrays.asList(2), server.store().postById(3).activity.members);

        RecyclerView interested = laidOut(screen, R.id.like_people_recycleView);
        // Exactly one interested user is listed, the one to be invited.
        assertEquals(1, interested.getAdapter().getItemCount());
        interested.getChildAt(0).findViewById(R.id.iv_add).performClick();
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("邀请李明参加活动", ((TextView) invite.findViewById(R.id.tv_title)).getText().toString());
        invite.findViewById(R.id.tv_confirm).performClick();
        settle();
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        Store.Invite stored = server.store().invites.get(0);
        assertEquals(1, stored.activity_id);
        // The invite is stored for activity 1 and user 7.
        assertEquals(7, stored.user_id);
    }

    /** An ended activity says so; its sheet follows the host. */
    @Test
    public void endedActivityShowsSheet() {
        // Post 14 has ended, so the button shows "已结束" and the report entry is visible.
        ActiveJoinActivity screen = open("13700000006", 14);
        assertEquals("已结束", text(screen, R.id.tv_attend_active));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_aready_report).getVisibility());
        click(screen, R.id.tv_aready_report);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.follow_TA).performClick();
        settle();
        // Following from the sheet creates a follow record for these ids, and the sheet then
        // closes.
        assertNotNull(server.store().follow(6, 2, 7));
        assertFalse(sheet.isShowing());
    }

    /** The rules of applying and hosting: not my own, not twice, an ended one, and only the host refuses or invites. */
    @Test
    public void applyAndHostRules() {
        signIn("13800000001");
        // request returns the HTTP status and body joined by a space, so each refusal is checked
        // by both code and message.
        assertEquals("400 {\"Code\":1000,\"Msg\":\"不能报名自己的活动\"}",
                request("POST", "/v2/friends_circle/apply", "{\"id\":3,\"pay_method\":\"alipay\"}"));
        signIn("13800000002");
        // User 2 is already a member of post 3, so applying again returns code 1025.
        assertEquals("400 {\"Code\":1025,\"Msg\":\"不允许再次购买\"}",
                request("POST", "/v2/friends_circle/apply", "{\"id\":3,\"pay_method\":\"alipay\"}"));
        assertEquals("400 {\"Code\":1000,\"Msg\":\"只有活动发起人可以拒绝报名\"}",
                request("POST", "/v2/friends_circle/refuse", "{\"id\":2}"));
        assertEquals("400 {\"Code\":1000,\"Msg\":\"只有活动发起人可以邀请\"}",
                request("POST", "/v2/friends_circle/invite", "{\"id\":1,\"ids\":[7]}"));
        signIn("13700000007");
        // Post 13's activity has ended, so applying to it is refused.
        assertEquals("400 {\"Code\":1000,\"Msg\":\"活动已结束\"}",
                request("POST", "/v2/friends_circle/apply", "{\"id\":13,\"pay_method\":\"alipay\"}"));
        // Only "wxpay" here is turned away, with code 1020.
        assertEquals("400 {\"Code\":1020,\"Msg\":\"支付方式错误\"}",
                request("POST", "/v2/friends_circle/apply", "{\"id\":3,\"pay_method\":\"wxpay\"}"));
        // Checks that the store holds six applications once these refused requests have been made.
        assertEquals(6, server.store().applications.size());
    }
}
