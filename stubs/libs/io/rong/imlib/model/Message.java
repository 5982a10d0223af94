package io.rong.imlib.model;

/**
 * Stand-in for RongIM's Message: a body addressed to a conversation. The stand-in's store fills
 * in the id, sender and time when the message is sent or received.
 */
public class Message {
    private int messageId;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final MessageContent content;
    private String senderUserId;
    private long sentTime;

    private Message(String targetId, Conversation.ConversationType conversationType, MessageContent content) {
        this.targetId = targetId;
        this.conversationType = conversationType;
        this.content = content;
    }

    /**
     * A message for the conversation of the given type with targetId (the other user's id for a
     * private chat, the group's or room's id otherwise).
     */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        return new Message(targetId, type, content);
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", " + conversationType + ", targetId=" + targetId
                + ", sender=" + senderUserId + ", content=" + content + "}";
    }
}
