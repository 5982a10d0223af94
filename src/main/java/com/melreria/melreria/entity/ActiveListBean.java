/*
 * Holds a page of official activities on top of ResultBean. DataBean has only getters except for
 * is_apply and is_attention, whose setters let those two flags be changed on a held item without a
 * new answer. Because DataBean is passed whole as a Serializable extra, its fields stay Strings,
 * Lists of Strings and primitives; a field of a type that is not Serializable would make passing
 * it throw.
 */
package com.melreria.melreria.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of /v2/home/activityList and the other activity lists: a page of official activities.
 */
public class ActiveListBean extends ResultBean {
    /**
     * Null when the answer carries no data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One official activity; ActiveDetailActivity gets it whole as a Serializable extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String avatar;
        private String address;
        private String introduction;
        private List<String> banner;
        private List<String> pictures;
        /**
         * Prices are in fen (hundredths of a yuan).
         */
        private int original_price;
        /**
         * Also in fen, like original_price; 1990 fen is 19.90 yuan, so showing it as yuan divides
         * by 100.
         */
        private int current_price;
        /**
         * Times are Unix seconds.
         */
        private int begin_time;
        /**
         * Held as int seconds; turning it into milliseconds needs a long, as in end_time * 1000L,
         * because int arithmetic overflows once the seconds pass 2147483.
         */
        private int end_time;
        private double latitude;
        private double longitude;
        private int status;
        private int type;
        /**
         * An int flag, not a boolean, so code compares it with numbers; setIs_apply changes it on
         * the held item.
         */
        private int is_apply;
        /**
         * An int flag like is_apply; setIs_attention changes it on the held item.
         */
        private int is_attention;
        private int apply_count;
        private int attention_count;
        private int pageviews;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduction() {
            return introduction;
        }

        public List<String> getBanner() {
            return banner;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public int getOriginal_price() {
            return original_price;
        }

        public int getCurrent_price() {
            return current_price;
        }

        public int getBegin_time() {
            return begin_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getIs_apply() {
            return is_apply;
        }

        public void setIs_apply(int is_apply) {
            this.is_apply = is_apply;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public int getApply_count() {
            return apply_count;
        }

        public int getAttention_count() {
            return attention_count;
        }

        public int getPageviews() {
            return pageviews;
        }
    }
}
