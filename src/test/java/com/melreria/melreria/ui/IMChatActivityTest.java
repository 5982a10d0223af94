/*
 * Tests the chat screen that the explore tab's chat button opens, starting from the home screen
 * each test signs into. A helper clicks the button, checks the started intent and builds
 * IMChatActivity from it. The tests then inspect the conversation list rows and their
 * click-through to a Rong conversation. They also count the list fragments after the activity is
 * recreated.
 */
package com.melreria.melreria.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;
import com.melreria.melreria.ui.main.news.FriendFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class IMChatActivityTest extends ServerTestBase {
    /**
     * Set before every test by openHome, which the helper needs for the click and for reading the
     * started intent.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        home = signInAtHome("13800000001");
    }

    /** The screen the chat button of the explore tab opens. */
    private ActivityController<IMChatActivity> openFromExploreTab() {
        // Clicking only records the start request, so the intent is read back and the activity is
        // built from it by hand.
        click(home, R.id.tv_im_friend);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(IMChatActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the captured intent so the chat screen receives the same extras the tab sent.
        ActivityController<IMChatActivity> controller = Robolectric.buildActivity(IMChatActivity.class, intent)
                .setup().visible();
        settle();
        return controller;
    }

    /** The chat button of a tab opens my conversations, latest first, with their unread counts; a row opens its chat. */
    @Test
    public void opensMyConversationsFromTab() {
        // Three incoming messages from two senders: sender "2" sends two messages and sender "7"
        // sends one.
        RongIMClient.receiveMessage(Conversation.ConversationType.PRIVATE, "7", "7", TextMessage.obtain("周六弹唱来吗？"));
        RongIMClient.receiveMessage(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("晚上一起吃饭吗？"));
        RongIMClient.receiveMessage(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("七点国贸见"));

        IMChatActivity chats = openFromExploreTab().get();
        View list = chats.findViewById(R.id.fl_conversation_list);
        // A row reads target, unread count in brackets, then the last text, so sender "2" shows
        // "(2)" with its latest message.
        TextView latest = findText(list, "2 (2): 七点国贸见");
        assertNotNull(latest);
        assertNotNull(findText(list, "7 (1): 周六弹唱来吗？"));

        // Tapping the row is expected to start Rong's ConversationActivity for that target, not
        // open anything inside this screen.
        latest.performClick();
        Intent chat = shadowOf(chats).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation type goes as the enum's name, "PRIVATE", in a string extra.
        assertEquals("PRIVATE", chat.getStringExtra(ConversationActivity.EXTRA_TYPE));
        assertEquals("2", chat.getStringExtra(ConversationActivity.EXTRA_TARGET_ID));
    }

    /** The screen shows one conversation list, also after it is made again (a rotation). */
    @Test
    public void keepsOneListWhenRecreated() {
        ActivityController<IMChatActivity> controller = openFromExploreTab();
        // recreate() runs the save and restore path as a rotation would; adding the fragment again
        // without checking restored state would make the count 2.
        controller.recreate();
        settle();
        int lists = 0;
        // Only FriendFragment instances are counted, so any other fragments the manager holds do
        // not affect the result.
        for (android.support.v4.app.Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FriendFragment) lists++;
        }
        assertEquals(1, lists);
    }
}
