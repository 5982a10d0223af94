package com.melreria.melreria.entity;

/**
 * One entry of my black list: its id and the blocked user.
 */
public class BlackListBean {
    public int id;
    public UserBean user;

    /**
     * The blocked user.
     */
    public static class UserBean {
        public String nick_name;
        public String avatar;
    }
}
