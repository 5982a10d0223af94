package com.melreria.melreria.entity;

/**
 * Answer of /v2/friends_circle/applyFee: the fee to join a user's activity.
 */
public class ActivteFeeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The fee, in fen.
     */
    public static class DataBean {
        private int fee;

        public int getFee() {
            return fee;
        }
    }
}
