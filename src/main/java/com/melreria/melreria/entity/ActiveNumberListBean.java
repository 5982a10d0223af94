package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/home/activityApplyUsers: the users who applied to an official activity.
 */
public class ActiveNumberListBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One applicant.
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
