package com.melreria.melreria.entity;

/**
 * One message of a chat room, from /v1/get/message, with its sender.
 */
public class ChatListBean {
    private String content;
    private UserBean user;

    public String getContent() {
        return content;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The sender of the message.
     */
    public static class UserBean {
        private String nick_name;

        public String getNick_name() {
            return nick_name;
        }
    }
}
