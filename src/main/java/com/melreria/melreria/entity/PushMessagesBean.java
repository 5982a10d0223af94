/*
 * A read-only page of push messages, filled by deserialization. The data list is null when the
 * answer carries none, and each entry exposes its fields only through getters.
 */
package com.melreria.melreria.entity;

import java.util.List;

/**
 * Answer of /v2/home/pushList: a page of my push messages.
 */
public class PushMessagesBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One push message.
     */
    public static class DataBean {
        /**
         * A numeric kind code; its values are not defined in this class.
         */
        private int type;
        private String title;
        private String content;
        private String avatar;
        /**
         * Unix seconds.
         */
        private int created_at;
        private int from_id;
        /**
         * An int id, kept apart from from_id; this class gives it no further meaning.
         */
        private int trigger_id;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCreated_at() {
            return created_at;
        }

        public int getFrom_id() {
            return from_id;
        }

        public int getTrigger_id() {
            return trigger_id;
        }
    }
}
