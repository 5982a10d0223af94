package io.rong.imlib.model;

/**
 * Stand-in for RongIM's Conversation: one chat as the conversation list shows it, with its
 * unread count and latest message, as kept by the stand-in's in-memory store.
 */
public class Conversation {

    /**
     * The kinds of chat: one other user, a group, an activity's chat room, system notices.
     */
    public enum ConversationType {
        PRIVATE, GROUP, CHATROOM, SYSTEM
    }

    private final ConversationType conversationType;
    private final String targetId;
    private final int unreadMessageCount;
    private final Message latestMessage;

    /**
     * A snapshot made by the store; later messages do not change it.
     */
    public Conversation(ConversationType conversationType, String targetId, int unreadMessageCount,
                        Message latestMessage) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.unreadMessageCount = unreadMessageCount;
        this.latestMessage = latestMessage;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    /**
     * The other user's id for a private chat, otherwise the group's or room's id.
     */
    public String getTargetId() {
        return targetId;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    /**
     * The body of the latest message, or null in a conversation without messages.
     */
    public MessageContent getLatestMessage() {
        return latestMessage == null ? null : latestMessage.getContent();
    }

    /**
     * When the latest message was sent or received (milliseconds), 0 without messages.
     */
    public long getSentTime() {
        return latestMessage == null ? 0 : latestMessage.getSentTime();
    }

    @Override
    public String toString() {
        return "Conversation{" + conversationType + ", targetId=" + targetId
                + ", unread=" + unreadMessageCount + ", latest=" + getLatestMessage() + "}";
    }
}
