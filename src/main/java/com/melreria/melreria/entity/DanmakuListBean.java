package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/user/commentList: a page of the comments (danmaku) on my card.
 */
public class DanmakuListBean extends ResultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One comment: who wrote it, when (seconds) and what.
     */
    public static class DataBean {
        private int user_id;
        private String nick_name;
        private String avatar;
        private String content;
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

        public String getContent() {
            return content;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
