package cn.jpush.android.api;

/**
 * Stand-in for JPush's NotificationMessage: a pushed notification, as the receiver's
 * onNotifyMessageArrived and onNotifyMessageOpened get it.
 */
public class NotificationMessage {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The sender's extra fields as JSON text, or null. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId=" + msgId + ", notificationId=" + notificationId
                + ", notificationTitle=" + notificationTitle + ", notificationContent=" + notificationContent
                + ", notificationExtras=" + notificationExtras + "}";
    }
}
