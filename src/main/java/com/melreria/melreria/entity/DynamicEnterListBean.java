package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/friends_circle/activityOrder: the applications to one of my user activities.
 */
public class DynamicEnterListBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One application: who applied, when (seconds) and its status (1 paid, 2 joined).
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private int status;
        private long created_at;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getStatus() {
            return status;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
