package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v201/home/userInfo: a user's card with the comments that run over it as a barrage.
 */
public class DanmakuDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The user of the card.
     */
    public static class DataBean {
        private String nick_name;
        private String avatar;
        private String location;
        /**
         * Distance from me, in metres.
         */
        private double distance;
        private int is_attention;
        private List<CommentsBean> comments;

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLocation() {
            return location;
        }

        public double getDistance() {
            return distance;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * One comment on the card.
         */
        public static class CommentsBean {
            private int user_id;
            private String avatar;
            private String content;

            public int getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
