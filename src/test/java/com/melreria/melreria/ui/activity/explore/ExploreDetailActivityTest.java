/*
 * Tests the user profile screen against the test server as user 1, placed at a fixed location. The
 * tests cover the header and paged posts, the rewarders row, the geocoded address with its
 * distance, and impression tags. They also cover report and blacklist, sharing a card image,
 * giving stars, and a private chat. Each test opens a profile by user id through open, which
 * settles and lays the single list out tall so that rows exist. Checks read both the views and
 * server.store(), showing that a UI action reaches the stored data. One test swaps Android's
 * Geocoder for the nested shadow through @Config.
 */
package com.melreria.melreria.ui.activity.explore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.activity.star.StarRankActivity;
import com.melreria.melreria.ui.activity.user.RewardStartListActivity;
import com.melreria.melreria.ui.fragment.star.SendStarFragment;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.ui.main.mine.StarRecordActivity;
import com.melreria.melreria.utils.ShareUserImageUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backend.Store;
import cn.sharesdk.framework.Platform;
import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExploreDetailActivityTest extends ServerTestBase {
    /**
     * Set by each test through open; text reads from it, so it must be assigned before text is
     * called.
     */
    private ExploreDetailActivity profile;

    @Before
    public void signInAsUser1() {
        // my fix, in Shanghai
        locateAt(31.2286, 121.448);
        // The fix from locateAt is the origin for the distance that showsAddressAndDistance
        // expects.
        signInAtHome("13800000001");
    }

    /** Opens the profile of the user, as a card or a list would, and lays its list out tall. */
    private ExploreDetailActivity open(int userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExploreDetailActivity.class)
                .putExtra("id", userId);
        ExploreDetailActivity activity = Robolectric.buildActivity(ExploreDetailActivity.class, intent)
                .setup().visible().get();
        settle();
        // Runs after settle, so the rows are bound from the loaded data rather than from an empty
        // adapter.
        layOut(activity);
        return activity;
    }

    private static void layOut(Activity activity) {
        // The profile's single list, header and posts together, has the id R.id.list; exact
        // 480x8000 specs give the header and a page of posts room to be created.
        View list = activity.findViewById(R.id.list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Takes, for each child, the TextView that the base class's find returns; both the profile's
     * tag chips and the tag screen's entries are read this way.
     */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(find(group.getChildAt(i), TextView.class).getText().toString());
        }
        return texts;
    }

    /**
     * Tag contents addressed to the user, in store order, with repeats listed once.
     */
    private List<String> storedTags(int userId) {
        List<String> tags = new ArrayList<>();
        for (Store.Tag tag : server.store().tags) {
            if (tag.to_id == userId && !tags.contains(tag.content)) tags.add(tag.content);
        }
        return tags;
    }

    /** The header (name, photos, impression tags, follow label, approval) and the posts, five a page. */
    @Test
    public void showsProfileAndPosts() {
        profile = open(2);
        assertEquals("李娜", text(R.id.tv_title_name));
        assertEquals("李娜", text(R.id.tv_nick_name));
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.rv_explore_detail_photo)).getAdapter().getItemCount());
        assertEquals(Arrays.asList("爱笑", "摄影达人", "温柔"), texts(profile.findViewById(R.id.impression_tags)));
        assertEquals(profile.getString(R.string.collection), text(R.id.tv_is_collection));
        ImageView approval = profile.findViewById(R.id.iv_approve_logo);
        // The approval badge is checked by the resource it was created from, not by its pixels.
        assertEquals(R.mipmap.icon_user_approve, shadowOf(approval.getDrawable()).getCreatedFromResId());

        RecyclerView list = profile.findViewById(R.id.list);
        // One header plus five posts; the second load adds the sixth, and a third autoLoadMore
        // call returns false, so no further load starts.
        assertEquals(1 + 5, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "第一场雪。"));
        SmartRefreshLayout refresh = profile.findViewById(R.id.smart_refresh_layout);
        assertTrue(refresh.autoLoadMore());
        settle();
        assertEquals(1 + 6, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
    }

    /** The rewarders row shows the biggest givers and their number; a giver opens that user, the number the list. */
    @Test
    public void rewardersRowOpensGiverAndRewardList() {
        profile = open(2);
        GridView row = profile.findViewById(R.id.gv_start_user);
        // three givers (李明 100, 张伟 70, 王强 30) and a cell with the number of givers, 4
        assertEquals(4, row.getAdapter().getCount());
        // The cell at position 3, after the three givers, shows 4, the total number of givers, one
        // more than the cells show.
        View more = row.getAdapter().getView(3, null, row);
        assertEquals("4", ((TextView) more.findViewById(R.id.tv_enter_number)).getText().toString());

        // The top giver opens user 7's profile; the count cell opens the reward list keyed by the
        // profile's user id, 2.
        row.performItemClick(row.getAdapter().getView(0, null, row), 0, 0);
        Intent giver = shadowOf(profile).getNextStartedActivity();
        assertEquals(ExploreDetailActivity.class.getName(), giver.getComponent().getClassName());
        assertEquals(7, giver.getIntExtra("id", -1));

        row.performItemClick(more, 3, 3);
        Intent rewards = shadowOf(profile).getNextStartedActivity();
        assertEquals(RewardStartListActivity.class.getName(), rewards.getComponent().getClassName());
        assertEquals(2, rewards.getIntExtra("rewardId", -1));
    }

    /** Android's Geocoder for the distance test: the one address it knows, found at its own point. */
    @Implements(Geocoder.class)
    public static class ShadowKnownAddressGeocoder {
        /**
         * Static, so the test can set it before the profile creates its Geocoder; each shadowed
         * Geocoder reads the same value.
         */
        static Address known;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Exact double equality: only a lookup at the known address's own coordinates gets an
            // answer, and any other point gets an empty list.
            if (known != null && known.getLatitude() == latitude && known.getLongitude() == longitude) {
                return Collections.singletonList(known);
            }
            return Collections.emptyList();
        }
    }

    /** The header shows the user's street and district and the km from my last fix. */
    @Test
    @Config(shadows = ShadowKnownAddressGeocoder.class)
    public void showsAddressAndDistance() throws InterruptedException {
        Address address = new Address(Locale.CHINA);
        address.setLatitude(39.9219);
        address.setLongitude(116.4436);
        address.setThoroughfare("建国路");
        address.setSubLocality("朝阳区");
        ShadowKnownAddressGeocoder.known = address;
        profile = open(2);
        TextView location = profile.findViewById(R.id.tv_location);
        // the address is looked up on a worker thread
        for (int i = 0; i < 200 && location.getText().length() == 0; i++) {
            Thread.sleep(10);
            settle();
        }
        // Thoroughfare, then sub-locality, then whole km from the Shanghai fix: about 8.7 degrees
        // of latitude and 5 of longitude apart, which gives 1066 km.
        assertEquals("建国路朝阳区(1066km)", location.getText().toString());
    }

    /** A written tag is stored and shown, also after a reload; an empty one is not sent. */
    @Test
    public void writesImpressionTag() {
        profile = open(2);
        // Count taken before writing, so the new tag is found at index stored.
        int stored = server.store().tags.size();
        click(profile, R.id.tv_to_write_tag);
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.tv_check_send_content).performClick();
        settle();
        assertEquals(stored, server.store().tags.size());
        // The empty send keeps the dialog open and the store unchanged.
        assertTrue(input.isShowing());

        ((EditText) input.findViewById(R.id.et_input_content)).setText("健身");
        input.findViewById(R.id.tv_check_send_content).performClick();
        settle();
        Store.Tag tag = server.store().tags.get(stored);
        assertEquals(1, tag.user_id);
        assertEquals(2, tag.to_id);
        assertEquals("健身", tag.content);
        assertEquals(Arrays.asList("爱笑", "摄影达人", "温柔", "健身"), texts(profile.findViewById(R.id.impression_tags)));

        // Reopening reloads the profile from the server, which shows the tag was stored and not
        // only added to the view.
        profile = open(2);
        assertEquals(Arrays.asList("爱笑", "摄影达人", "温柔", "健身"), texts(profile.findViewById(R.id.impression_tags)));
    }

    /** On my own profile the tag list removes a tag and saves; the profile reloads with the server's tags. */
    @Test
    public void removesOwnTagInTagList() {
        profile = open(1);
        assertEquals(Arrays.asList("幽默", "户外达人"), texts(profile.findViewById(R.id.impression_tags)));
        click(profile, R.id.rl_impression_tag);
        // The tag list is started for a result; the same request intent is handed back in
        // receiveResult below, so the profile can match the reply.
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(1, intent.getIntExtra(ExploreTagsActivity.EXTRA_USER_ID, -1));
        ExploreTagsActivity tags = Robolectric.buildActivity(ExploreTagsActivity.class, intent).setup().get();
        ViewGroup layout = tags.findViewById(R.id.tags_laypout);
        assertEquals(Arrays.asList("幽默", "户外达人"), texts(layout));

        // Clicking a chip removes it from the screen; the store shows the change after save.
        layout.getChildAt(0).performClick();
        assertEquals(Collections.singletonList("户外达人"), texts(layout));
        click(tags, R.id.tv_save);
        assertTrue(tags.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tags).getResultCode());
        assertEquals(Collections.singletonList("户外达人"), storedTags(1));

        // Feeds the tag screen's result back to the profile, which then shows the stored list.
        shadowOf(profile).receiveResult(intent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        settle();
        assertEquals(Collections.singletonList("户外达人"), texts(profile.findViewById(R.id.impression_tags)));
    }

    /** The report and the blacklist entry are stored, and the user leaves my explore feed. */
    @Test
    public void reportsAndBlacklistsUser() {
        profile = open(2);
        click(profile, R.id.iv_user_report);
        // The report menu is a PopupWindow, read through the application's shadow as the latest
        // one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_report).performClick();
        settle();
        Store.Report report = server.store().reports.get(0);
        assertEquals(1, report.user_id);
        assertEquals(2, report.to_id);
        // The first stored report goes from user 1 to user 2 with is_hide 1, and choosing it
        // closes the popup.
        assertEquals(1, report.is_hide);
        assertFalse(popup.isShowing());

        click(profile, R.id.iv_user_report);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_blacklist).performClick();
        settle();
        assertTrue(server.store().blacklisted(1, 2));

        // A newly built home screen loads the explore feed; its load-more fetches the next page
        // before the count is taken.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        settle();
        ((SmartRefreshLayout) home.findViewById(R.id.rl_explore_list)).autoLoadMore();
        settle();
        RecyclerView feed = home.findViewById(R.id.rv_explore_list);
        // UNSPECIFIED measure, then a tall layout box so the whole feed can be searched by
        // findText.
        feed.measure(0, 0);
        feed.layout(0, 0, 480, 8000);
        // the eleven women but her
        assertEquals(10, feed.getAdapter().getItemCount());
        assertNull(findText(feed, "李娜"));
    }

    /** Sharing draws the user's card into a picture and shares it to WeChat. */
    @Test
    public void sharesUserCard() {
        profile = open(2);
        click(profile, R.id.tv_user_share);
        // lastShared gives the parameters of the latest share to WeChat, so the share type, title
        // and image file can be checked.
        Platform.ShareParams shared = Wechat.lastShared();
        assertEquals(Platform.SHARE_IMAGE, shared.getShareType());
        assertEquals("李娜", shared.getTitle());
        File card = new File(shared.getImagePath());
        // The card image is written under the app's cache dir and is not empty.
        assertTrue(card.getPath().startsWith(profile.getCacheDir().getPath()));
        assertTrue(card.length() > 0);
    }

    /** Opens the reward dialog of the profile shown, types the amount and confirms it. */
    private Dialog reward(String amount) {
        // Opens the dialog, fills in the amount, confirms and settles; the dialog is returned so
        // callers can check whether it closed.
        click(profile, R.id.tv_reward_start);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_start)).setText(amount);
        input.findViewById(R.id.tv_reward_confirm).performClick();
        settle();
        return input;
    }

    /** 50 of my stars go to her: I lead her rewarders and show in my star records and on the givers' board. */
    @Test
    public void rewardsUserWithStars() {
        Store.User me = server.store().userById(1);
        Store.User her = server.store().userById(2);
        profile = open(2);
        Dialog input = reward("50");
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isShowing());
        // 600 before and 50 given: the sender has 550 left and the receiver goes from 0 to 50.
        assertEquals(600 - 50, me.stars);
        assertEquals(50, her.stars);
        // 张伟 has given her 120 now, more than 李明's 100
        GridView row = profile.findViewById(R.id.gv_start_user);
        // User 1 was at 70 in the row before and now reaches 120, so the first cell opens user 1.
        row.performItemClick(row.getAdapter().getView(0, null, row), 0, 0);
        assertEquals(1, shadowOf(profile).getNextStartedActivity().getIntExtra("id", -1));

        StarRecordActivity records = Robolectric.buildActivity(StarRecordActivity.class).setup().get();
        settle();
        // The reward shows as the first record, named after the receiver, with the amount as a
        // negative two-decimal figure.
        assertEquals("打赏 李娜", rowTexts(records.findViewById(R.id.rv_history), R.id.tv_item_name).get(0));
        assertEquals("-50.00", rowTexts(records.findViewById(R.id.rv_history), R.id.tv_money_pay).get(0));
        StarRankActivity rank = Robolectric.buildActivity(StarRankActivity.class).setup().visible().get();
        settle();
        // Switches the rank screen to the givers' page, then finds the SendStarFragment among the
        // attached fragments to read its list.
        click(rank, R.id.tv_meeting_self);
        View givers = null;
        for (Fragment page : rank.getSupportFragmentManager().getFragments()) {
            if (page instanceof SendStarFragment) givers = page.getView().findViewById(R.id.rv_history);
        }
        assertEquals(Arrays.asList("王强", "李明", "张伟"), rowTexts(givers, R.id.iv_reward_name).subList(0, 3));
        // The third row on the board, user 1, now totals 140.
        assertEquals("140", rowTexts(givers, R.id.iv_reward_number).get(2));
    }

    /** More stars than I have: the server's error, none moved; an empty or zero amount: the dialog's refusal. */
    @Test
    public void refusesRewardBeyondMyStars() {
        // Signs in as a user with 30 stars before opening the profile, so the reward comes from
        // this user.
        Store.User me = signIn("13700000006");
        int rewards = server.store().rewards.size();
        profile = open(2);
        Dialog input = reward("100");
        // 100 of 30 is refused by the server: the dialog stays, no stars move and no reward is
        // stored.
        assertEquals("金额不足！", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        assertEquals(30, me.stars);
        assertEquals(0, server.store().userById(2).stars);
        assertEquals(rewards, server.store().rewards.size());

        // Closed before the next attempt, which opens the dialog again through the reward button.
        input.dismiss();
        reward("0");
        assertEquals("请输入正确数量", ShadowToast.getTextOfLatestToast());
        // Closes the dialog left from the zero attempt before the empty one; neither attempt adds
        // a reward.
        ShadowDialog.getLatestDialog().dismiss();
        reward("");
        assertEquals("数量不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(rewards, server.store().rewards.size());
    }

    /** The chat button opens a private chat with the user; what I send is kept and listed, their answer arrives in the open chat. */
    @Test
    public void chatsPrivatelyFromProfile() {
        profile = open(2);
        click(profile, R.id.tv_chat_ta);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the intent the chat button started; the conversation screen shows her name.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, intent).setup().visible().get();
        View screen = chat.findViewById(android.R.id.content);
        assertNotNull(findText(screen, "李娜"));

        type(chat, R.id.rc_edit_text, "你好，周末有空吗？");
        findText(screen, "发送").performClick();
        // The sent text shows prefixed with the sender's nickname, and the input field is cleared.
        assertNotNull(findText(screen, "张伟: 你好，周末有空吗？"));
        assertEquals("", ((EditText) chat.findViewById(R.id.rc_edit_text)).getText().toString());
        final List<Message> kept = new ArrayList<>();
        // kept is read right after this call, so the test expects the callback to have run by
        // then; it holds the one message sent by user 1.
        RongIMClient.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "2", 10,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        kept.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).getSenderUserId());
        assertEquals("你好，周末有空吗？", ((TextMessage) kept.get(0).getContent()).getContent());

        // A text from sender 2 in the private conversation with user 2 shows in the open chat.
        RongIMClient.receiveMessage(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("有空，去看展吧"));
        assertNotNull(findText(screen, "2: 有空，去看展吧"));
    }

    /** The shared card carries her follow and post counts (1, 6), as my own card carries mine. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharesUserCardWithHerCounts() throws IOException {
        profile = open(2);
        click(profile, R.id.tv_user_share);
        // The image that the share button wrote, read as raw bytes.
        byte[] shared = Files.readAllBytes(new File(Wechat.lastShared().getImagePath()).toPath());
        // Draws the card again with the counts 1 and 6 and compares the bytes, so the shared
        // picture matches one drawn from those counts.
        ShareUserImageUtils.shareUserCard(profile, null, "李娜", 1, 6);
        assertArrayEquals(Files.readAllBytes(new File(Wechat.lastShared().getImagePath()).toPath()), shared);
    }
}
