package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/attention/users: the users I follow, or who follow me.
 */
public class AttentionUserBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user of the list; JoinOutTimeDialog also gets one built by hand.
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private int type;
        private int is_attention;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }
    }
}
