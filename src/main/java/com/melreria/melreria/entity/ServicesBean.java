/*
 * Extends ResultBean, so the code and message sit beside the list of accounts. Callers check for
 * code 0 before they read data.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/home/customerServices: the customer-service accounts.
 */
public class ServicesBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One customer-service account.
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        /**
         * Both statuses are ints here, unlike the String video_status in UserEntity.
         */
        private int real_name_status;
        private int video_status;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getReal_name_status() {
            return real_name_status;
        }

        public int getVideo_status() {
            return video_status;
        }
    }
}
