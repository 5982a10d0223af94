package com.melreria.melreria.entity;

/**
 * Answer of /v201/home/userInfo: a user's card with the comments that run over it as a barrage.
 */
public class DanmakuDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The user of the card: a user of the explore feed with where they are and whether I follow them.
     */
    public static class DataBean extends ExploreListBean.DataBean {
        private String location;
        /**
         * Distance from me, in metres.
         */
        private double distance;
        private int is_attention;

        public String getLocation() {
            return location;
        }

        public double getDistance() {
            return distance;
        }

        public int getIs_attention() {
            return is_attention;
        }
    }
}
