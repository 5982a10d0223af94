package com.melreria.melreria.utils;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Opens the IM chat screens.
 */
public class ChatUtils {

    /**
     * 单聊: a private chat with a user, titled with their name.
     */
    public static void startPrivateChat(Context context, String targetId, String title) {
        RongIM.getInstance().startPrivateChat(context, targetId, title);
    }

    /**
     * 聊天室: the chat room of a hosted activity.
     */
    public static void startRoomChat(Context context, String roomId) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.CHATROOM, roomId, "聊天室");
    }
}
