/*
 * Drives the publish flow against the test server from ServerTestBase. Before each test it grants
 * storage, camera and location permissions, signs in, and records how many posts the store holds;
 * every store assertion compares against that count. Tests click through PublishManageActivity and
 * the screens it starts for a result, checking each started intent and then building that screen
 * from it or answering it with a hand-made Intent. awaitPost waits in real time for the new post,
 * because uploads finish off the main thread. One test calls the server's create endpoint directly
 * to check its refusals, and one recreates the publish screen.
 */
package com.melreria.melreria.ui.fragment.dynamic;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.dynamic.DynamiceInvitePageActivity;
import com.melreria.melreria.ui.activity.dynamic.PublishManageActivity;
import com.melreria.melreria.ui.activity.location.SelectLocationActivity;
import com.melreria.melreria.ui.main.HomeActivity;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishDynamicFragmentTest extends ServerTestBase {
    /**
     * Post count in the server store just after sign-in. awaitPost waits for it to grow by one and
     * reads the new post at this index.
     */
    private int posts;
    private HomeActivity home;

    @Before
    public void signInWithPermissions() {
        // Granted on the shadow application before any screen is built, so the screens under test
        // find these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Every test in this class acts as this one signed-in account, starting from its home
        // screen.
        home = signInAtHome("13800000001");
        posts = server.store().posts.size();
    }

    /** Waits, in real time, until the post is stored (the pictures go up on Qiniu's own threads first). */
    private Store.Post awaitPost() {
        // Up to 500 rounds of 10 ms each, about five seconds plus settling time. The loop stops as
        // soon as the store holds a post beyond the baseline.
        for (int i = 0; i < 500 && server.store().posts.size() == posts; i++) {
            // Settling each round lets main-thread work queued by the upload threads run between
            // sleeps.
            settle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed, since the wait cannot
                // go on.
                throw new IllegalStateException(e);
            }
        }
        // One last settle, so screen work queued after the store write has run before the caller
        // asserts on toasts or finishing.
        settle();
        // Exactly one new post is expected. Zero means the wait timed out; two means the post was
        // submitted twice.
        assertEquals(posts + 1, server.store().posts.size());
        // Reads the post at the baseline index, the one after the earlier ones. For example, with
        // 12 posts before, this is get(12).
        return server.store().posts.get(posts);
    }

    /**
     * Writes a real 8x8 JPEG into the app cache, so the gallery answer points at a file that
     * decodes and uploads with a nonzero size. Each call overwrites the same file name.
     */
    private static File photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.jpg");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A post with text and a photo from the gallery: the photo is uploaded, the post stored and first in the feed. */
    @Test
    public void publishesPostWithPhoto() throws IOException {
        click(home, R.id.tv_tab_dynamic);
        click(home, R.id.tv_public_dynamic);
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PublishManageActivity.class.getName(), open.intent.getComponent().getClassName());
        PublishManageActivity publish = Robolectric.buildActivity(PublishManageActivity.class, open.intent)
                .setup().visible().get();
        settle();

        type(publish, R.id.et_dynamic_content, "今天的晚霞");
        GridView photos = publish.findViewById(R.id.gv_hand_photo);
        // Clicks the grid's first cell, which starts the gallery request checked on the next
        // lines.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answers the gallery request as if the user had chosen the file written by photo().
        shadowOf(publish).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The grid shows two cells once one photo has been picked.
        assertEquals(2, photos.getAdapter().getCount());

        click(publish, R.id.tv_public_dynamic);
        Store.Post post = awaitPost();
        assertEquals("今天的晚霞", post.content);
        assertEquals(0, post.type);
        assertEquals(1, post.pictures.size());
        // The stored picture URL is the image host prefix plus the upload key. Stripping the
        // prefix must therefore give the key of the first recorded upload.
        String key = post.pictures.get(0).substring("http://images.example/".length());
        assertEquals(key, server.store().uploads.get(0).key);
        assertTrue(server.store().uploads.get(0).size > 0);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Publishing finishes the screen. Its result is handed back to home further down.
        assertTrue(publish.isFinishing());

        // Robolectric does not deliver a finished activity's result to the activity that started
        // it, so the test forwards the publish screen's result code and intent to home by hand.
        shadowOf(home).receiveResult(open.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        settle();
        RecyclerView feed = home.findViewById(R.id.rv_dynamic_list);
        // The feed is measured and laid out at a fixed 480x8000 so the RecyclerView creates child
        // views. Without this layout pass, getChildAt(0) would return null.
        feed.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 480, 8000);
        View first = feed.getChildAt(0);
        assertEquals("今天的晚霞", ((TextView) first.findViewById(R.id.tv_dynamic_content)).getText().toString());
        // A post with one picture shows it in the single-photo view of the first feed row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_single_photo).getVisibility());
    }

    /**
     * A post carrying an activity: label, place and invitees picked on their screens; without a place the
     * fragment refuses it itself; then it is stored with its activity and invitees.
     */
    @Test
    public void publishesActivityPost() {
        // The publish screen is built directly here, without going through the home tab.
        PublishManageActivity publish = Robolectric.buildActivity(PublishManageActivity.class).setup().visible().get();
        settle();
        type(publish, R.id.et_dynamic_content, "周五晚上国贸聚餐，AA");
        ((SwitchButton) publish.findViewById(R.id.switch_is_active)).setChecked(true);
        // the switch moves its thumb in an animation and is on when that ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((SwitchButton) publish.findViewById(R.id.switch_is_active)).isChecked());

        click(publish, R.id.tv_public_dynamic);
        // With the activity switch on and no place chosen, publishing stops in the app. The toast
        // appears and the store count stays unchanged.
        assertEquals("请选择活动地址", ShadowToast.getTextOfLatestToast());
        assertEquals(posts, server.store().posts.size());

        click(publish, R.id.ll_dynamic_label);
        // The label picker's confirm button may sit in the activity's own window or in a dialog,
        // so both are searched.
        TextView submit = findText(publish.getWindow().getDecorView(), "确定");
        if (submit == null) submit = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        submit.performClick();
        // Confirming without choosing anything leaves this label in the field.
        assertEquals("聚餐", ((TextView) publish.findViewById(R.id.tv_dynamic_label)).getText().toString());

        click(publish, R.id.ll_dynamic_address);
        ShadowActivity.IntentForResult place = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(SelectLocationActivity.class.getName(), place.intent.getComponent().getClassName());
        // Answers the location screen directly with latitude, longitude and address extras. The
        // stored activity later carries these same values.
        shadowOf(publish).receiveResult(place.intent, Activity.RESULT_OK, new Intent()
                .putExtra("latitude", 39.9086).putExtra("longitude", 116.4665).putExtra("address", "北京市 朝阳区 国贸桥东健身房"));

        click(publish, R.id.ll_dynamic_invite);
        ShadowActivity.IntentForResult invite = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(DynamiceInvitePageActivity.class.getName(), invite.intent.getComponent().getClassName());
        // The invite page is built from the intent the publish screen started, so it gets whatever
        // extras that intent carries.
        DynamiceInvitePageActivity invitePage = Robolectric.buildActivity(DynamiceInvitePageActivity.class, invite.intent)
                .setup().visible().get();
        settle();
        // the people I follow: 李娜, 赵敏, 郑雪, 李明
        RecyclerView following = invitePage.findViewById(R.id.rv_history);
        // Laid out so the four rows exist as children; child 3 is the last of them.
        following.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        following.layout(0, 0, 480, 4000);
        assertEquals(4, following.getAdapter().getItemCount());
        ((CheckBox) following.getChildAt(3).findViewById(R.id.checkbox)).setChecked(true);
        // Closing the invite page sets its result. As with the other finished screens here, the
        // test forwards that result to the publish screen by hand.
        click(invitePage, R.id.tv_activity_close);
        shadowOf(publish).receiveResult(invite.intent, shadowOf(invitePage).getResultCode(), shadowOf(invitePage).getResultIntent());

        click(publish, R.id.tv_public_dynamic);
        Store.Post post = awaitPost();
        // Type 1 marks a post with an activity; the plain photo post above was type 0.
        assertEquals(1, post.type);
        assertNotNull(post.activity);
        assertEquals("聚餐", post.activity.context);
        assertEquals("北京市 朝阳区 国贸桥东健身房", post.activity.address);
        assertEquals(39.9086, post.activity.latitude, 0);
        // The duration, sex_type, max_expend and payment_type fields were never set by the test,
        // so these values come from the form's defaults.
        assertEquals(1800, post.activity.duration);
        assertEquals(1, post.activity.sex_type);
        assertEquals(10000, post.activity.max_expend);
        assertEquals(0, post.activity.payment_type);
        // The activity gets id 4, and the single invite row links it to user 7, the row checked on
        // the invite page.
        assertEquals(4, post.activity.id);
        Store.Invite invited = server.store().invites.get(0);
        assertEquals(4, invited.activity_id);
        assertEquals(7, invited.user_id);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** The publishing rules: an empty post, a picture that was not uploaded, an activity starting in the past. */
    @Test
    public void publishRules() {
        // Posts straight to the create endpoint, bypassing the app, to check the server's own
        // rules. Each refusal is a 400 with Code 1000 and a message. Content of a single space
        // counts as empty.
        assertEquals("400 {\"Code\":1000,\"Msg\":\"动态内容不能为空\"}",
                request("POST", "/v2/friends_circle/create", "{\"content\":\" \",\"type\":0}"));
        // A picture URL on the image host with no matching upload is refused.
        assertEquals("400 {\"Code\":1000,\"Msg\":\"图片未上传：http://images.example/nothing\"}",
                request("POST", "/v2/friends_circle/create",
                        "{\"content\":\"看图\",\"type\":0,\"pictures\":[\"http://images.example/nothing\"]}"));
        // A start_time of 1000 lies in the past, so this activity post is refused.
        assertEquals("400 {\"Code\":1000,\"Msg\":\"开始时间已过\"}", request("POST", "/v2/friends_circle/create",
                "{\"content\":\"昨天的局\",\"type\":1,\"user_activity\":{\"context\":\"聚餐\",\"address\":\"国贸\","
                        + "\"latitude\":39.9,\"longitude\":116.4,\"start_time\":1000,\"duration\":3600,\"people_no\":4,"
                        + "\"sex_type\":2,\"skill_level\":2,\"min_expend\":0,\"max_expend\":10000,\"payment_type\":0}}"));
        // None of the refusals left a post or an invite behind.
        assertEquals(posts, server.store().posts.size());
        assertNull(server.store().postById(15));
        assertEquals(Collections.emptyList(), server.store().invites);
    }

    /** The publish screen holds one form, also after it is made again (a rotation). */
    @Test
    public void keepsOneFormWhenRecreated() {
        // setup runs the activity through create, start and resume. recreate then destroys it and
        // builds it again, as a configuration change would.
        org.robolectric.android.controller.ActivityController<PublishManageActivity> controller =
                Robolectric.buildActivity(PublishManageActivity.class).setup();
        controller.recreate();
        settle();
        int forms = 0;
        // Counts the form fragments in the rebuilt screen. A screen that adds the fragment again
        // on create would hold two.
        for (android.support.v4.app.Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PublishDynamicFragment) forms++;
        }
        assertEquals(1, forms);
    }
}
