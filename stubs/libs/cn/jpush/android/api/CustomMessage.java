package cn.jpush.android.api;

/**
 * Stand-in for JPush's CustomMessage: a pushed message that shows no notification, as the
 * receiver's onMessage gets it.
 */
public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    /** The sender's extra fields as JSON text, or null. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId=" + messageId + ", title=" + title + ", message=" + message
                + ", contentType=" + contentType + ", extra=" + extra + "}";
    }
}
