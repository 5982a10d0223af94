/*
 * Tests the activity detail screen against the test server's store. The detail is opened with an
 * activity id, and the tests check its texts, images and member list, following, and free sign-up.
 * They also cover paying with stars through PayMoneyActivity, including feeding the pay result
 * back into the detail, and sharing to WeChat. The shared detail and payRequest fields carry state
 * from the open and pay helpers into each test's assertions.
 */
package com.melreria.melreria.ui.activity.active;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.ThumbnailRequestCoordinator;
import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.dynamic.OfficialActiveMemberActivity;
import com.melreria.melreria.ui.activity.pay.PayMoneyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActiveDetailActivityTest extends ServerTestBase {
    /**
     * Set by open() or openPayScreen() and read by text(), so a test must open a detail before
     * calling text().
     */
    private ActiveDetailActivity detail;
    /** What the detail started the pay screen with. */
    private Intent payRequest;

    /** Opens the activity's detail as a row of the activity list does. */
    private ActiveDetailActivity open(int activeId) {
        // The cast to Serializable selects the putExtra(String, Serializable) overload, so the id
        // travels as a serializable Integer rather than an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailActivity.class)
                .putExtra(ActiveDetailActivity.EXTRA_FRIEND_ID, (java.io.Serializable) activeId);
        // setup().visible() attaches the window so that clicks and lookups behave as they do on
        // screen.
        ActiveDetailActivity activity = Robolectric.buildActivity(ActiveDetailActivity.class, intent)
                .setup().visible().get();
        settle();
        return activity;
    }

    private String text(int id) {
        // Reads from the current detail field, not from whichever screen the test is on.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private Store.Activity stored(int id) {
        // Reads the server's store directly, so changes made by requests show up without another
        // fetch.
        return server.store().activityById(id);
    }

    /** The address Glide was asked to load into the view (the model of its full-size request). */
    private static Object loaded(ImageView view) throws ReflectiveOperationException {
        // Glide keeps its request in the view's tag. When a thumbnail is attached, the tag is a
        // coordinator and the full-size request sits in its "full" field.
        Object request = view.getTag();
        if (request instanceof ThumbnailRequestCoordinator) request = field(request, "full");
        return field(request, "model");
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The banner, the information, the pictures and the members; the members row opens them all. */
    @Test
    public void showsActivity() throws ReflectiveOperationException {
        signIn("13800000001");
        detail = open(1);
        assertEquals("http://img.example/a1-banner.png", loaded((ImageView) detail.findViewById(R.id.iv_active_banner)));
        assertEquals("香山红叶徒步", text(R.id.tv_active_name));
        assertEquals("北京·香山公园", text(R.id.tv_active_location));
        assertEquals("跟着向导走香山北线，看红叶、拍秋景，下山一起吃农家菜。", text(R.id.tv_active_introduction));
        // this opening is counted
        assertEquals("浏览  357", text(R.id.tv_page_view));
        // The store's count equals the shown 357, so the number on screen already includes this
        // visit.
        assertEquals(357, stored(1).pageviews);
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.ll_active_photo)).getChildCount());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_active_member)).getAdapter().getItemCount());
        assertEquals("取消报名", text(R.id.tv_attend_active));
        // The disabled "取消报名" button shows the signed-in user is already a member of activity 1.
        assertFalse(detail.findViewById(R.id.tv_attend_active).isEnabled());

        // The members row starts the member screen, which is built from the recorded intent.
        click(detail, R.id.ll_active_member);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(OfficialActiveMemberActivity.class.getName(), intent.getComponent().getClassName());
        OfficialActiveMemberActivity members = Robolectric.buildActivity(OfficialActiveMemberActivity.class, intent)
                .setup().visible().get();
        settle();
        RecyclerView list = members.findViewById(R.id.rv_active_member);
        // The list is measured and laid out with exact sizes, 480 by 4000, because RecyclerView
        // has no child views to read until it has been laid out; the large height keeps all three
        // rows on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.iv_active_name)).getText().toString());
        }
        // Checks both the members and their order.
        assertEquals(Arrays.asList("张伟", "李娜", "郑雪"), names);
    }

    /** The follow button follows the activity and, tapped again, stops following it. */
    @Test
    public void followsActivity() {
        signIn("13800000001");
        detail = open(4);
        // Activity 4 starts unfollowed; each tap toggles both the button text and the store's
        // follow record.
        assertEquals(detail.getString(R.string.un_collection), text(R.id.tv_active_collection));
        click(detail, R.id.tv_active_collection);
        // A non-null follow record for this user and activity means the follow reached the server.
        assertNotNull(server.store().follow(1, 0, 4));
        assertEquals(detail.getString(R.string.collection), text(R.id.tv_active_collection));
        click(detail, R.id.tv_active_collection);
        assertNull(server.store().follow(1, 0, 4));
        assertEquals(detail.getString(R.string.un_collection), text(R.id.tv_active_collection));
    }

    /** A free activity signs me up at once. */
    @Test
    public void signsUpForFreeActivity() {
        // User 2 is not yet a member of activity 3.
        signIn("13800000002");
        // the board-game night made free for this test
        stored(3).current_price = 0;
        detail = open(3);
        click(detail, R.id.tv_attend_active);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertEquals("取消报名", text(R.id.tv_attend_active));
        // After signing up, the button switches to "取消报名" and is disabled, the same state shown
        // for an existing member.
        assertFalse(detail.findViewById(R.id.tv_attend_active).isEnabled());
        // The member is added on the server at once, with no pay step, because the price is 0.
        assertTrue(stored(3).members.contains(2));
    }

    /** Taps sign-up on a paid activity and opens the pay screen it asks for, with my stars as the app knows them. */
    private PayMoneyActivity openPayScreen(Store.User me) {
        // Activity 4 is paid, 499 as shown below, so signing up starts the pay screen for a result
        // instead of joining.
        detail = open(4);
        click(detail, R.id.tv_attend_active);
        // Stored in the field so the test can later hand the pay screen's result back to the
        // detail for this same request.
        payRequest = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(PayMoneyActivity.class.getName(), payRequest.getComponent().getClassName());
        PayMoneyActivity screen = Robolectric.buildActivity(PayMoneyActivity.class, payRequest).setup().visible().get();
        assertEquals("499.0元", ((TextView) screen.findViewById(R.id.tv_pay_number)).getText().toString());
        // The stars shown must match the store's current value for this user.
        assertEquals(String.valueOf(me.stars), ((TextView) screen.findViewById(R.id.tv_start_number)).getText().toString());
        // The WeChat pay row is hidden, which leaves stars as the way to pay here.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_pay_wechat).getVisibility());
        return screen;
    }

    /** A paid activity is paid with stars on the pay screen; my stars go down and I'm a member. */
    @Test
    public void paysActivityWithStars() {
        signInAtHome("13800000001");
        // me is the store's own object: the asserts below read its stars after the server has
        // changed them.
        Store.User me = server.store().userByPhone("86", "13800000001");
        PayMoneyActivity pay = openPayScreen(me);
        click(pay, R.id.bt_pay_confirm);
        // 600 stars before the payment minus the price of 499 leaves 101.
        assertEquals(600 - 499, me.stars);
        assertTrue(stored(4).members.contains(1));
        assertTrue(pay.isFinishing());
        // Robolectric does not return results on its own, so the result code and intent are read
        // here and passed to the detail below.
        assertEquals(PayMoneyActivity.RESULT_PAY_SUCCESS_CODE, shadowOf(pay).getResultCode());

        // Once the success result is delivered, the detail shows the joined state without being
        // reopened.
        shadowOf(detail).receiveResult(payRequest, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("取消报名", text(R.id.tv_attend_active));
        assertFalse(detail.findViewById(R.id.tv_attend_active).isEnabled());
    }

    /** With too few stars the pay screen shows the server's error and nothing is paid. */
    @Test
    public void refusesPaymentWithTooFewStars() {
        // This user has 30 stars, less than the 499 price, so the server refuses the payment.
        signInAtHome("13700000006");
        Store.User me = server.store().userByPhone("86", "13700000006");
        PayMoneyActivity pay = openPayScreen(me);
        click(pay, R.id.bt_pay_confirm);
        assertEquals("金额不足！", ShadowToast.getTextOfLatestToast());
        assertEquals(30, me.stars);
        assertFalse(stored(4).members.contains(6));
        // The pay screen stays open after the error, and no stars are taken and no membership is
        // added.
        assertFalse(pay.isFinishing());
    }

    /** Sharing sends the activity's web page to WeChat. */
    @Test
    public void sharesActivity() {
        signIn("13800000001");
        detail = open(4);
        // Wechat.lastShared() exposes the parameters the share passed to the platform.
        click(detail, R.id.tv_active_share);
        Platform.ShareParams shared = Wechat.lastShared();
        assertEquals(Platform.SHARE_WEBPAGE, shared.getShareType());
        assertEquals("新年滑雪之旅", shared.getTitle());
        assertEquals("两天一夜南山滑雪，含雪票、教练和住宿，零基础也能学会。", shared.getText());
        assertEquals("http://img.example/a4.png", shared.getImageUrl());
        // The page URL carries the activity id as its query, id=4 for this activity.
        assertEquals("http://share.example/applyDetail.html?id=4", shared.getUrl());
    }
}
