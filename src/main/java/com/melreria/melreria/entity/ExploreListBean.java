/*
 * Holds a page of users of the explore feed, each with the comments shown on their card.
 * DanmakuDetailBean.DataBean extends DataBean, so any field added here also appears on the
 * single-card answer. Only getters exist; every value comes from the parsed answer.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v201/home/userList: a page of users of the explore feed with their comments.
 */
public class ExploreListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One user of the feed.
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private int be_attention_count;
        /**
         * May be empty or null for a user nobody has commented on, so readers check it before
         * walking it.
         */
        private List<CommentsBean> comments;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getBe_attention_count() {
            return be_attention_count;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        /**
         * One comment on the user's card.
         */
        public static class CommentsBean {
            /**
             * The commenter's id, not the card owner's, which is the outer user_id.
             */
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
