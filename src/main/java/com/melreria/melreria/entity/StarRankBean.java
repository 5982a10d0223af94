package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/star/leaderBoard: the users ranked by stars sent or received.
 */
public class StarRankBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user of the ranking.
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private int amount;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAmount() {
            return amount;
        }
    }
}
