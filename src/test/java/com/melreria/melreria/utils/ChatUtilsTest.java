package com.melreria.melreria.utils;

import android.content.Intent;
import android.view.View;

import com.melreria.melreria.R;
import com.melreria.melreria.ServerTestBase;
import com.melreria.melreria.ui.main.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.rong.imkit.ConversationActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChatUtilsTest extends ServerTestBase {

    /**
     * The room chat of a user-hosted activity: what I say is listed, and so is what another member says; the
     * meeting plugins of private chats are not offered. Started as the room button of ActiveJoinActivity starts it,
     * with the room id that the activity's detail carries.
     */
    @Test
    public void chatsInActivityRoom() {
        HomeActivity home = signInAtHome("13800000001");

        ChatUtils.startRoomChat(home, "user_activity_1");
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("CHATROOM", intent.getStringExtra(ConversationActivity.EXTRA_TYPE));
        ConversationActivity room = Robolectric.buildActivity(ConversationActivity.class, intent).setup().visible().get();
        View screen = room.findViewById(android.R.id.content);
        assertNotNull(findText(screen, "聊天室"));
        assertNull(findText(screen, "输入见面码"));

        type(room, R.id.rc_edit_text, "我带了相机");
        findText(screen, "发送").performClick();
        RongIMClient.receiveMessage(Conversation.ConversationType.CHATROOM, "user_activity_1", "12",
                TextMessage.obtain("我开车，能捎两个人"));
        assertNotNull(findText(screen, "张伟: 我带了相机"));
        assertNotNull(findText(screen, "12: 我开车，能捎两个人"));
    }
}
