package io.rong.imlib;

import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for RongIM's RongIMClient: the connection to the IM cloud, which cannot run here. It
 * keeps every message in memory, per signed-in user and conversation: sent messages are kept and
 * reported sent; messages from other users come in through {@link #receiveMessage}, the
 * stand-in's delivery point, are counted unread until cleared and go to the receive listener.
 * Callbacks run at once on the caller's thread; call it from the main thread.
 */
public class RongIMClient {

    /**
     * Why a call failed.
     */
    public enum ErrorCode {
        /** No user is connected. */
        NOT_CONNECTED,
        /** No target id or no message body. */
        PARAMETER_ERROR
    }

    /**
     * The result of a call: onSuccess with the value, or onError.
     */
    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    /**
     * The result of connect: onSuccess with the user id, or onTokenIncorrect for an empty token.
     */
    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    /**
     * Hears each message that another user sends to the connected user. left: how many more
     * messages are on their way, always 0 here. The return value is not used.
     */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    /** Conversations by owner, type and target id, in the order they began. */
    private static final Map<String, Record> STORE = new LinkedHashMap<>();
    private static final List<Runnable> CHANGE_LISTENERS = new ArrayList<>();
    private static OnReceiveMessageListener receiveListener;
    private static String currentUserId;
    private static int nextMessageId = 1;

    /** One conversation of one user: its messages, oldest first, and how many are unread. */
    private static class Record {
        final String owner;
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Record(String owner, Conversation.ConversationType type, String targetId) {
            this.owner = owner;
            this.type = type;
            this.targetId = targetId;
        }

        Conversation snapshot() {
            Message latest = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            return new Conversation(type, targetId, unread, latest);
        }
    }

    private RongIMClient() {
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Connects as the user the token names: any non-empty token succeeds and its text is the
     * user id. An empty token: onTokenIncorrect.
     */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        currentUserId = token;
        if (callback != null) {
            callback.onSuccess(token);
        }
        notifyChanged();
        return INSTANCE;
    }

    /**
     * The one listener for incoming messages; a new one replaces the old, null removes it.
     */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    /**
     * The stand-in's delivery point, not an SDK member: a message that user senderUserId sends to
     * the connected user, as the IM cloud would deliver it. For a private chat targetId is the
     * sender's id; for a group or room it is the group's or room's id. The message is kept,
     * counted unread in its conversation, and handed to the receive listener.
     *
     * @return the kept message
     * @throws IllegalStateException when no user is connected
     */
    public static Message receiveMessage(Conversation.ConversationType type, String targetId,
                                         String senderUserId, MessageContent content) {
        if (currentUserId == null) {
            throw new IllegalStateException("RongIMClient: no user is connected");
        }
        Message message = Message.obtain(targetId, type, content);
        Record record = keep(message, senderUserId);
        record.unread++;
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        notifyChanged();
        return message;
    }

    /**
     * Stand-in plumbing, not an SDK member: the kit (RongIM and its screens) hears through this
     * that the kept messages or counts changed.
     */
    public static void addChangeListener(Runnable listener) {
        if (!CHANGE_LISTENERS.contains(listener)) {
            CHANGE_LISTENERS.add(listener);
        }
    }

    public static void removeChangeListener(Runnable listener) {
        CHANGE_LISTENERS.remove(listener);
    }

    /**
     * The connected user's id, or null.
     */
    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Disconnects; the kept messages stay for the user's next connect.
     */
    public void logout() {
        currentUserId = null;
        notifyChanged();
    }

    /**
     * Keeps the message as sent by the connected user and reports onAttached, then onSuccess.
     * pushContent and pushData (the offline notification's text and data) are not used.
     */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        ErrorCode error = null;
        if (currentUserId == null) {
            error = ErrorCode.NOT_CONNECTED;
        } else if (message == null || message.getConversationType() == null
                || TextUtils.isEmpty(message.getTargetId()) || message.getContent() == null) {
            error = ErrorCode.PARAMETER_ERROR;
        }
        if (error != null) {
            if (callback != null) {
                callback.onError(message, error);
            }
            return;
        }
        keep(message, currentUserId);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
        notifyChanged();
    }

    /**
     * The connected user's conversations that hold messages, latest message first.
     */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        for (Record record : STORE.values()) {
            if (record.owner.equals(currentUserId) && !record.messages.isEmpty()) {
                list.add(record.snapshot());
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    /**
     * Up to count latest messages of a conversation, oldest first.
     */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  ResultCallback<List<Message>> callback) {
        Record record = currentUserId == null ? null : STORE.get(key(currentUserId, type, targetId));
        List<Message> list = new ArrayList<>();
        if (record != null) {
            int from = Math.max(0, record.messages.size() - count);
            list.addAll(record.messages.subList(from, record.messages.size()));
        }
        callback.onSuccess(list);
    }

    /**
     * Unread messages over all of the connected user's conversations.
     */
    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        callback.onSuccess(countUnread(null, null));
    }

    /**
     * Unread messages in one conversation.
     */
    public void getUnreadCount(Conversation.ConversationType type, String targetId, ResultCallback<Integer> callback) {
        callback.onSuccess(countUnread(new Conversation.ConversationType[]{type}, targetId));
    }

    /**
     * Unread messages over the connected user's conversations of the given types.
     */
    public void getUnreadCount(ResultCallback<Integer> callback, Conversation.ConversationType... types) {
        callback.onSuccess(countUnread(types, null));
    }

    /**
     * Marks a conversation's messages read; reports true. The callback may be null.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          ResultCallback<Boolean> callback) {
        Record record = currentUserId == null ? null : STORE.get(key(currentUserId, type, targetId));
        boolean changed = record != null && record.unread > 0;
        if (record != null) {
            record.unread = 0;
        }
        if (callback != null) {
            callback.onSuccess(true);
        }
        if (changed) {
            notifyChanged();
        }
    }

    /**
     * Stamps the message with an id, the sender and the time, and adds it to its conversation.
     */
    private static Record keep(Message message, String senderUserId) {
        message.setMessageId(nextMessageId++);
        message.setSenderUserId(senderUserId);
        message.setSentTime(System.currentTimeMillis());
        String key = key(currentUserId, message.getConversationType(), message.getTargetId());
        Record record = STORE.get(key);
        if (record == null) {
            record = new Record(currentUserId, message.getConversationType(), message.getTargetId());
            STORE.put(key, record);
        }
        record.messages.add(message);
        return record;
    }

    /**
     * types null: all types; targetId null: all conversations of those types.
     */
    private static int countUnread(Conversation.ConversationType[] types, String targetId) {
        int count = 0;
        for (Record record : STORE.values()) {
            if (!record.owner.equals(currentUserId)) {
                continue;
            }
            if (types != null && !contains(types, record.type)) {
                continue;
            }
            if (targetId != null && !targetId.equals(record.targetId)) {
                continue;
            }
            count += record.unread;
        }
        return count;
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType type) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stand-in plumbing, not an SDK member: forgets every kept message, every change listener, the
     * receive listener and the connection, as a new IM cloud would.
     */
    public static void reset() {
        STORE.clear();
        CHANGE_LISTENERS.clear();
        receiveListener = null;
        currentUserId = null;
        nextMessageId = 1;
    }

    private static String key(String owner, Conversation.ConversationType type, String targetId) {
        return owner + "\n" + type + "\n" + targetId;
    }

    private static void notifyChanged() {
        for (Runnable listener : new ArrayList<>(CHANGE_LISTENERS)) {
            listener.run();
        }
    }
}
