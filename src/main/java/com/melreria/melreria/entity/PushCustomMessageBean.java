/*
 * Holds a push notification's fields, its id, message id, app key, title, content, style and
 * priority numbers, plus a nested NotificationExtrasBean with a type and a user id, all as private
 * fields behind get/set pairs. The setters only store values and the getters return them, with no
 * checks or links between fields. Numeric fields read 0 and strings and the extras read null until
 * set, so callers must treat 0 and null as "not provided".
 */
package com.melreria.melreria.entity;

public class PushCustomMessageBean {

    private int notificationId;
    /**
     * A long while notificationId is an int, so the message id keeps 64-bit values that would
     * overflow an int; converting it with a cast would lose the high bits.
     */
    private long msgId;
    private String appkey;
    private String notificationContent;
    private int notificationAlertType;
    private String notificationTitle;
    /**
     * Null until setNotificationExtras is called, so reading type or user_id needs a null check on
     * the extras first.
     */
    private NotificationExtrasBean notificationExtras;
    private int notificationStyle;
    private int notificationBuilderId;
    private int notificationPriority;
    /**
     * platform, notificationType, notificationStyle and similar fields are bare ints with no
     * allowed range enforced here; any value the setter receives is kept.
     */
    private int platform;
    private int notificationType;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getNotificationContent() {
        return notificationContent;
    }

    public void setNotificationContent(String notificationContent) {
        this.notificationContent = notificationContent;
    }

    public int getNotificationAlertType() {
        return notificationAlertType;
    }

    public void setNotificationAlertType(int notificationAlertType) {
        this.notificationAlertType = notificationAlertType;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public NotificationExtrasBean getNotificationExtras() {
        return notificationExtras;
    }

    public void setNotificationExtras(NotificationExtrasBean notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public int getNotificationStyle() {
        return notificationStyle;
    }

    public void setNotificationStyle(int notificationStyle) {
        this.notificationStyle = notificationStyle;
    }

    public int getNotificationBuilderId() {
        return notificationBuilderId;
    }

    public void setNotificationBuilderId(int notificationBuilderId) {
        this.notificationBuilderId = notificationBuilderId;
    }

    public int getNotificationPriority() {
        return notificationPriority;
    }

    public void setNotificationPriority(int notificationPriority) {
        this.notificationPriority = notificationPriority;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Static nested, so extras can be built without a PushCustomMessageBean and attached later
     * with setNotificationExtras.
     */
    public static class NotificationExtrasBean {

        private String type;
        /**
         * A String, unlike the int user_id in the other beans, so matching it against those needs
         * parsing, and parsing fails on null or non-numeric text.
         */
        private String user_id;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
